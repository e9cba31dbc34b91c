/*
 * Animates a layout open from zero to its natural height, or shut from its current height to gone,
 * and sets the toggle icon's image before either starts.
 */
package app.media;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Shows or hides a layout by animating its height, and swaps the icon of the view that toggles it.
 */
public abstract class ExpandUtils {

    public static void expandWithIcon(final ViewGroup layout, int duration, ImageView icon, int iconRes) {
        icon.setImageResource(iconRes);
        // Measures at the parent's current width with no height limit to get the full content
        // height, so the parent must already be laid out.
        layout.measure(View.MeasureSpec.makeMeasureSpec(((View) layout.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = layout.getMeasuredHeight();
        // Zero height before making it visible keeps the layout from showing at full size for a
        // frame.
        layout.getLayoutParams().height = 0;
        layout.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With targetHeight 400, time 0.25 gives 100; the last frame switches to
                // wrap-content so later content changes still resize the layout.
                layout.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                layout.requestLayout();
            }
        };
        animation.setDuration(duration);
        layout.startAnimation(animation);
    }

    public static void collapseWithIcon(final ViewGroup layout, int duration, ImageView icon, int iconRes) {
        icon.setImageResource(iconRes);
        // This is the last measured height, so a layout never measured starts from zero.
        final int initialHeight = layout.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    layout.setVisibility(View.GONE);
                    layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // With initialHeight 400, time 0.25 gives 400 - 100 = 300; wrap-content is
                    // restored at the end so a later show is not stuck at zero.
                    layout.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                layout.requestLayout();
            }
        };
        animation.setDuration(duration);
        layout.startAnimation(animation);
    }
}
