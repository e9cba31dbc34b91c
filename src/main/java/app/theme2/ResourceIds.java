/*
 * Maps short names onto generated R ids: drawables, and two styleable arrays with the indexes of
 * their attributes.
 */
package app.theme2;

import com.telvelix.mybirds.R;

/**
 * Drawables of the dmviews fields, and the Material attributes that the dialog builder and the
 * themed radio button read.
 */
public abstract class ResourceIds {

    public static final int chooserLayer = R.drawable.dm_chooser_background;

    public static final int editTextLayer = R.drawable.dm_edittext_background;

    /**
     * Refers to the same drawable as editTextLayer.
     */
    public static final int editTextFocusedLayer = R.drawable.dm_edittext_background;

    public static final int chooserIconEnabled = R.drawable.dm_chooser_icon;

    public static final int chooserIconDisabled = R.drawable.dm_chooser_icon_disabled;

    public static final int expandIcon = R.drawable.dm_expand;

    public static final int collapseIcon = R.drawable.dm_collapse;

    public static final int tintDrawable = R.drawable.dm_clear;

    /**
     * The array passed to obtainStyledAttributes; the four inset constants and the tint constant
     * below are indexes into the TypedArray it returns.
     */
    public static final int[] alertDialogAttrs = R.styleable.DmAlertDialog;

    public static final int alertDialogBackgroundTint = R.styleable.DmAlertDialog_backgroundTint;

    public static final int alertDialogInsetStart = R.styleable.DmAlertDialog_backgroundInsetStart;

    public static final int alertDialogInsetTop = R.styleable.DmAlertDialog_backgroundInsetTop;

    public static final int alertDialogInsetEnd = R.styleable.DmAlertDialog_backgroundInsetEnd;

    public static final int alertDialogInsetBottom = R.styleable.DmAlertDialog_backgroundInsetBottom;

    /**
     * The MaterialRadioButton styleable array; of the two indexes below, backgroundTint reads the
     * buttonTint attribute and useMaterialThemeColors reads its namesake.
     */
    public static final int[] MaterialButton = R.styleable.MaterialRadioButton;

    public static final int backgroundTint = R.styleable.MaterialRadioButton_buttonTint;

    public static final int useMaterialThemeColors = R.styleable.MaterialRadioButton_useMaterialThemeColors;
}
