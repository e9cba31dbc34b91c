/*
 * Wraps another click listener and forwards a click only if more than 500 ms have passed since the
 * last forwarded one, so quick repeat taps are dropped.
 */
package com.telvelix.dmviews.input;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private final View.OnClickListener delegate;

    DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
