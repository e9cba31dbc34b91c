/*
 * A radio button that takes Material theming. The constructor wraps its context with the theme
 * overlay, reads the MaterialButton attributes, applies an explicit backgroundTint as the button
 * tint, and records whether theme colours are requested. When attached, theme colours are applied
 * only if no tint is set yet, so an explicit tint wins. setUseMaterialThemeColors turns the
 * theme-derived tint on or off; the tint is built lazily once and then reused.
 */
package ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import app.resources.MaterialAttrs;
import app.resources.MaterialStyles;
import app.theme2.ResourceIds;

public class MaterialThemeButton extends AppCompatRadioButton {

    /**
     * Order matters here: a ColorStateList picks the first row that matches the view's state, and
     * a negative id means that state must be absent. Rows pair by index with the colours built in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] TINT_STATES = {
            new int[]{
                    android.R.attr.state_enabled,
                    android.R.attr.state_checked},
            new int[]{
                    android.R.attr.state_enabled,
                    -android.R.attr.state_checked},
            new int[]{
                    -android.R.attr.state_enabled,
                    android.R.attr.state_checked},
            new int[]{
                    -android.R.attr.state_enabled,
                    -android.R.attr.state_checked},
    };
    private static final int DEFAULT_STYLE = MaterialStyles.buttonStyle;

    private ColorStateList materialThemeColors;
    private boolean useMaterialThemeColors;

    public MaterialThemeButton(Context context, AttributeSet attrs) {
        this(context, attrs, MaterialAttrs.buttonStyle);
    }

    public MaterialThemeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE),
                attrs,
                defStyleAttr);
        // getContext returns the overlay-wrapped context passed to super, so attributes and
        // colours resolve with the overlay applied.
        Context context2 = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        ResourceIds.MaterialButton,
                        defStyleAttr,
                        DEFAULT_STYLE);

        // The tint is set only when the attribute is present, which leaves the button tint null
        // otherwise; onAttachedToWindow relies on that.
        if (a.hasValue(ResourceIds.backgroundTint)) {
            CompoundButtonCompat.setButtonTintList(this, com.google.android.material.resources.MaterialResources.getColorStateList(context2, a, ResourceIds.backgroundTint));
        }

        // The flag defaults to false when the attribute is absent.
        useMaterialThemeColors = a.getBoolean(ResourceIds.useMaterialThemeColors, false);

        // Recycling hands the TypedArray back for reuse, so it must not be read after this.
        a.recycle();
    }

    /**
     * Returns the tint used when material theme colors are enabled, built once from the theme's
     * colors layered with alpha for the unchecked and disabled states.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused on later calls.
        if (materialThemeColors == null) {
            int[][] states = TINT_STATES;
            int[] colors = new int[states.length];

            // colorSurface here holds the theme's colorOnSurface, and colorControlNormal holds
            // colorSurface, which is the base that every colour below is layered on.
            int colorPrimary = com.google.android.material.color.MaterialColors.getColor(this, MaterialAttrs.colorPrimary);
            int colorSurface = com.google.android.material.color.MaterialColors.getColor(this, MaterialAttrs.colorOnSurface);
            int colorControlNormal = com.google.android.material.color.MaterialColors.getColor(this, MaterialAttrs.colorSurface);

            int i = 0;
            // layer draws the second colour over the first at the given alpha. Checked and enabled
            // is opaque primary, unchecked and enabled is on-surface at 0.54, and both disabled
            // rows are on-surface at 0.38.
            colors[i++] = com.google.android.material.color.MaterialColors.layer(colorControlNormal, colorPrimary, 1.0F);
            colors[i++] = com.google.android.material.color.MaterialColors.layer(colorControlNormal, colorSurface, 0.54F);
            colors[i++] = com.google.android.material.color.MaterialColors.layer(colorControlNormal, colorSurface, 0.38F);
            colors[i++] = com.google.android.material.color.MaterialColors.layer(colorControlNormal, colorSurface, 0.38F);

            materialThemeColors = new ColorStateList(states, colors);
        }
        return materialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The constructor only records the flag, so the tint is applied here at attach time; any
        // existing tint, such as one from backgroundTint, is kept.
        if (useMaterialThemeColors) {
            if (CompoundButtonCompat.getButtonTintList(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the option off clears the tint entirely rather than restoring a
            // backgroundTint from the layout.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
