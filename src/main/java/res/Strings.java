/*
 * Maps the names the spreadsheet export screens use to the app's string resources. Several point
 * at resources named differently, such as networkError at noconnection.
 */
package res;

import com.telvelix.mybirds.R;

/**
 * Texts of the spreadsheet export screens.
 */
public abstract class Strings {
    public static final int networkError = R.string.noconnection;
    public static final int introSuffix = R.string.spreadsheet_intro_suffix;
    public static final int permissionDialogTitle = R.string.permission_rationale_title;
    public static final int permissionDialogMessage = R.string.permission_rationale;
    /**
     * The positive button of the permission dialog uses the open_settings text.
     */
    public static final int permissionDialogPositive = R.string.open_settings;
    public static final int permissionDialogNegative = R.string.cancel;
    /**
     * Points at the shared error_play_services text rather than a spreadsheet-specific one.
     */
    public static final int accountPickerUnavailable = R.string.error_play_services;
    public static final int authorizationDenied = R.string.spreadsheet_authorization_denied;
    public static final int spreadsheetCreated = R.string.spreadsheet_created;
    public static final int creatingSpreadsheet = R.string.spreadsheet_creating;
    public static final int fillingSheets = R.string.spreadsheet_filling;
    public static final int unknownError = R.string.unknown_error;
    public static final int serverError = R.string.service_error;
    public static final int dateFormatPattern = R.string.date_time_pattern;
}
