package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the *_ViewBinding classes: ButterKnife's debouncing listener, so one tap
 * runs the bound method once. Bindings override either doClick or handleClick.
 */
public abstract class ClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        handleClick(v);
    }

    public void handleClick(View v) {
    }
}
