/*
 * Re-exports the DmViews attribute array and the position of each of its attributes, so styled
 * views can read their XML attributes through this class.
 */
package res;

import com.telvelix.mybirds.R;

/**
 * Attributes of the dmviews input fields and preferences (declare-styleable DmViews).
 */
public abstract class styleable {
    /**
     * The int array to pass to obtainStyledAttributes; the DmViews_ constants below are positions
     * in this array, not attribute ids.
     */
    public static final int[] DmViews = R.styleable.DmViews;
    /**
     * An index into the TypedArray obtained with DmViews, such as getString(DmViews_label); using
     * it with a TypedArray from another array reads the wrong attribute.
     */
    public static final int DmViews_label = R.styleable.DmViews_label;
    public static final int DmViews_labelColor = R.styleable.DmViews_labelColor;
    public static final int DmViews_iconColor = R.styleable.DmViews_iconColor;
    public static final int DmViews_errorColor = R.styleable.DmViews_errorColor;
    public static final int DmViews_nextFocusId = R.styleable.DmViews_nextFocusId;
    public static final int DmViews_previousFocusId = R.styleable.DmViews_previousFocusId;
    public static final int DmViews_errorEnabled = R.styleable.DmViews_errorEnabled;
    public static final int DmViews_clearEnabled = R.styleable.DmViews_clearEnabled;
    public static final int DmViews_maxLines = R.styleable.DmViews_maxLines;
    public static final int DmViews_labelTextSize = R.styleable.DmViews_labelTextSize;
    public static final int DmViews_editTextSize = R.styleable.DmViews_editTextSize;
    public static final int DmViews_clearTagOnClear = R.styleable.DmViews_clearTagOnClear;
    public static final int DmViews_imeOptions = R.styleable.DmViews_imeOptions;
    public static final int DmViews_emptyLabelText = R.styleable.DmViews_emptyLabelText;
    public static final int DmViews_iconTint = R.styleable.DmViews_iconTint;
    public static final int DmViews_checkedDefault = R.styleable.DmViews_checkedDefault;
    public static final int DmViews_checkedThumbColor = R.styleable.DmViews_checkedThumbColor;
    public static final int DmViews_uncheckedThumbColor = R.styleable.DmViews_uncheckedThumbColor;
    public static final int DmViews_checkedTrackColor = R.styleable.DmViews_checkedTrackColor;
    public static final int DmViews_uncheckedTrackColor = R.styleable.DmViews_uncheckedTrackColor;
    public static final int DmViews_storeSharedPreferencesName = R.styleable.DmViews_storeSharedPreferencesName;
    /**
     * An attribute added to the declare-styleable needs its own constant here before code can read
     * it through this class.
     */
    public static final int DmViews_maxLength = R.styleable.DmViews_maxLength;
}
