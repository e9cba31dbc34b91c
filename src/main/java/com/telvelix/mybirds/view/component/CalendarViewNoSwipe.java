/*
 * Only ACTION_MOVE is intercepted: dispatchTouchEvent returns true before the base class sees it,
 * so drags reach no child or scroll handling, while down, up and cancel events still go to
 * CalendarView.
 */
package com.telvelix.mybirds.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kizitonwose.calendar.view.CalendarView;

/**
 * CalendarView that consumes move touch events so swiping does not scroll it.
 */
public class CalendarViewNoSwipe extends CalendarView {

    public CalendarViewNoSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
