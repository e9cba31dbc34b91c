/*
 * Holds string resource identifiers as constants: one is a fixed literal, and the others alias
 * entries of the application's generated R.string class for dialog titles, dialog buttons, a
 * counter format and relative day names.
 */
package res.ids;

public abstract class StringIds {
    public static final int VALUE = 2132018381;
    public static final int okDialogTitle = com.telvelix.mybirds.R.string.title_message_dialog;
    public static final int okButton = com.telvelix.mybirds.R.string.ok;
    /**
     * positiveButton, okButton and viewDialogPositiveButton all resolve to R.string.ok, so
     * changing that one string changes all three labels.
     */
    public static final int positiveButton = com.telvelix.mybirds.R.string.ok;
    public static final int negativeButton = com.telvelix.mybirds.R.string.cancel;
    public static final int neutralButton = com.telvelix.mybirds.R.string.more;
    public static final int viewDialogPositiveButton = com.telvelix.mybirds.R.string.ok;
    public static final int counterFormat = com.telvelix.mybirds.R.string.counter_format;
    public static final int today = com.telvelix.mybirds.R.string.today;
    public static final int yesterday = com.telvelix.mybirds.R.string.yesterday;
    public static final int tomorrow = com.telvelix.mybirds.R.string.tomorrow;
}
