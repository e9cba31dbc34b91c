/*
 * Builds a state-dependent tint from a theme color and two given colors, applies it to a mutated
 * copy of a fixed drawable, and sets that copy on the ImageView.
 */
package app.theme2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public abstract class ImageViewTint {

    public static void applyTint(ImageView selectableImage, int checkedColor, int notCheckedColor) {
        // Pressed and focused use the theme color, disabled and default use the given colors
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        // Colors match states by index, and ColorStateList takes the first matching state set, so
        // the empty set last is the fallback; a view both pressed and disabled gets the theme
        // color.
        int[] colors = new int[]{
                DrawableFactory.resolveColor(selectableImage.getContext(), ColorAttrIds.colorAttrId),
                DrawableFactory.resolveColor(selectableImage.getContext(), ColorAttrIds.colorAttrId),
                checkedColor,
                notCheckedColor
        };

        ColorStateList myList = new ColorStateList(states, colors);

        Drawable drawable = ContextCompat.getDrawable(selectableImage.getContext(), ResourceIds.tintDrawable);
        // mutate() keeps the tint from reaching other users of the same drawable resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, myList);
        // SRC_IN keeps the drawable's alpha shape and replaces its color with the tint.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        selectableImage.setImageDrawable(wrappedDrawable);
    }
}
