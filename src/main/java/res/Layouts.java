package res;

import com.telvelix.mybirds.R;

/**
 * Layouts of the spreadsheet export screens.
 */
public abstract class Layouts {
    public static final int fragmentIntroPermission = R.layout.fragment_intro_permission;
    public static final int fragmentSpreadsheetCreation = R.layout.fragment_spreadsheet_creation;
}
