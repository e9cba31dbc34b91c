/*
 * Exposes the app's R.styleable entries under short names, so that the form field, info text and
 * expander views can read their XML attributes through this class.
 */
package theme;

import com.telvelix.mybirds.R;

/**
 * Attributes of the dmviews form fields (FormField), info text (DmInfoTextView) and expander
 * (DmExpand).
 */
public abstract class StyleableIds {
    /**
     * The attribute-id array passed to obtainStyledAttributes. Each FormField_ constant below is
     * an index into that array, used with the TypedArray it returns.
     */
    public static final int[] FormField = R.styleable.FormField;
    /**
     * An index into FormField rather than an attribute id, like every other int constant here.
     */
    public static final int FormField_maxLength = R.styleable.FormField_maxLength;
    public static final int FormField_counter = R.styleable.FormField_counter;
    public static final int FormField_inputType = R.styleable.FormField_inputType;
    public static final int FormField_lines = R.styleable.FormField_lines;
    public static final int FormField_scrollable = R.styleable.FormField_scrollable;
    public static final int FormField_scrollOnTouch = R.styleable.FormField_scrollOnTouch;
    public static final int FormField_placeholder = R.styleable.FormField_placeholder;
    public static final int FormField_textColor = R.styleable.FormField_textColor;
    public static final int FormField_datePattern = R.styleable.FormField_datePattern;
    public static final int FormField_withTime = R.styleable.FormField_withTime;
    public static final int FormField_relativeLabels = R.styleable.FormField_relativeLabels;
    public static final int FormField_pickerTheme = R.styleable.FormField_pickerTheme;

    /**
     * Array and indices for the info text view; the constants drop the DmInfoTextView_ prefix but
     * point to the same entries.
     */
    public static final int[] infoTextView = R.styleable.DmInfoTextView;
    public static final int infoLabel = R.styleable.DmInfoTextView_infoLabel;
    public static final int infoText = R.styleable.DmInfoTextView_infoText;
    public static final int infoLabelSize = R.styleable.DmInfoTextView_infoLabelSize;
    public static final int infoTextSize = R.styleable.DmInfoTextView_infoTextSize;
    /**
     * Read through the TypedArray obtained with infoTextView, like the other info indices.
     */
    public static final int infoActionDrawable = R.styleable.DmInfoTextView_infoActionDrawable;

    /**
     * Array and indices for the expander; each index is valid only with a TypedArray obtained from
     * expand.
     */
    public static final int[] expand = R.styleable.DmExpand;
    public static final int expandDuration = R.styleable.DmExpand_expandDuration;
    public static final int expandLayout = R.styleable.DmExpand_expandLayout;
}
