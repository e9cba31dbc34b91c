package resources;

import com.telvelix.mybirds.R;

/**
 * Theme attributes the Material dialog builder resolves.
 */
public abstract class Attrs {
    public static final int alertDialogStyle = R.attr.alertDialogStyle;
    public static final int alertDialogThemeOverlay = R.attr.materialAlertDialogTheme;
    public static final int defaultBackgroundColor = R.attr.colorSurface;
}
