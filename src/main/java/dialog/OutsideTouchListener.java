/*
 * Finds whether a touch on a dialog's decor view lands outside its inset content frame. If it
 * does, a copied, rewritten event goes to the dialog's own touch handling.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
	private final Dialog dialog;
	private final int insetLeft;
	private final int insetTop;
	private final int touchSlop;
	
	public OutsideTouchListener(Dialog dialog, Rect insets) {
		this.dialog = dialog;
		this.insetLeft = insets.left;
		this.insetTop = insets.top;
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		View target = view.findViewById(android.R.id.content);
		// The inset offsets are added because MaterialDialogBuilder draws the window background
		// inset by these same values, which moves the visible frame.
		int left = insetLeft + target.getLeft();
		int right = target.getWidth() + left;
		int top = insetTop + target.getTop();
		int bottom = target.getHeight() + top;
		
		RectF contentFrame = new RectF(left, top, right, bottom);
		// Touches inside the frame return false, so the view hierarchy handles them as usual.
		if(contentFrame.contains(event.getX(), event.getY())) {
			return false;
		}
		
		MotionEvent modifiedEvent = MotionEvent.obtain(event);
		// A copy is changed rather than the event itself; an ACTION_UP becomes ACTION_OUTSIDE.
		if(event.getAction() == 1) {
			modifiedEvent.setAction(4);
		}
		
		// Below API 28 this overwrites the action with ACTION_DOWN and moves it one pixel past the
		// slop, up and to the left of the origin.
		if(Build.VERSION.SDK_INT < 28) {
			modifiedEvent.setAction(0);
			modifiedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
		}
		
		view.performClick();
		return dialog.onTouchEvent(modifiedEvent);
	}
}
