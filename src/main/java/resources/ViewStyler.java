/*
 * Aliases the Material Components dimension ids for the start, top, end and bottom insets of an
 * alert dialog's background.
 */
package resources;

import com.telvelix.mybirds.R;

/**
 * Default insets of a Material dialog's background.
 */
public abstract class ViewStyler {
    public static final int defaultInsetStart = R.dimen.mtrl_alert_dialog_background_inset_start;
    public static final int defaultInsetTop = R.dimen.mtrl_alert_dialog_background_inset_top;
    public static final int defaultInsetEnd = R.dimen.mtrl_alert_dialog_background_inset_end;
    public static final int defaultInsetBottom = R.dimen.mtrl_alert_dialog_background_inset_bottom;
}
