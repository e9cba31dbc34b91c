/*
 * Re-exports the app's R.id values under the exact resource names the shared field and preference
 * layouts use, including the spelling of layput_input_container.
 */
package res;

import com.telvelix.mybirds.R;

/**
 * Views of the dmviews layouts.
 */
public abstract class id {
    public static final int layput_input_container = R.id.layput_input_container;
    public static final int dm_edittext = R.id.dm_edittext;
    public static final int label = R.id.label;
    public static final int clear = R.id.clear;
    public static final int error = R.id.error;
    public static final int clearIcon = R.id.clearIcon;
    public static final int switchView = R.id.switchView;
    public static final int editText = R.id.editText;
}
