/*
 * Gathers the R.attr ids of the radio button style attribute and three theme colour attributes
 * under one class.
 */
package app.resources;

import com.telvelix.mybirds.R;

/**
 * Theme attributes of the Material radio button.
 */
public abstract class MaterialAttrs {
    public static final int buttonStyle = R.attr.radioButtonStyle;
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;
}
