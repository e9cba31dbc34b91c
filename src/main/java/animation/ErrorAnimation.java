/*
 * Sets an error text, makes its view visible and builds a horizontal shake animation that the
 * caller must start.
 */
package animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Shows an error message and gives the field a short horizontal shake.
 */
public abstract class ErrorAnimation {

    public static Animation create(Context context, TextView errorView, CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
        // 8 dp converted to pixels: at density 2 the view moves up to 16 px.
        float distance = 8 * context.getResources().getDisplayMetrics().density;
        Animation shake = new TranslateAnimation(0, distance, 0, 0);
        shake.setDuration(300);
        // CycleInterpolator(3) makes three back-and-forth swings within the 300 ms.
        shake.setInterpolator(new CycleInterpolator(3));
        return shake;
    }
}
