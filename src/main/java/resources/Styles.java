package resources;

import com.telvelix.mybirds.R;

/**
 * Default style of the Material dialogs.
 */
public abstract class Styles {
    public static final int alertDialogDefaultStyle = R.style.MaterialAlertDialog_MaterialComponents;
}
