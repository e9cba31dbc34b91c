/*
 * Aliases the app's R.layout values for the input field, the clear and switch preferences and the
 * edit text dialog.
 */
package res;

import com.telvelix.mybirds.R;

/**
 * Layouts of the dmviews fields and preferences.
 */
public abstract class layout {
    public static final int view_input_layout = R.layout.view_input_layout;
    public static final int preference_clear = R.layout.preference_clear;
    public static final int preference_switch = R.layout.preference_switch;
    public static final int dialog_edit_text = R.layout.dialog_edit_text;
}
