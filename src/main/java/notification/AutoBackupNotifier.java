package notification;

import android.content.Context;

import com.telvelix.mybirds.R;

/**
 * Tells the user that auto backup was turned off because the app lost access to Google Drive; the
 * notice opens the preferences, where a manual backup turns it on again.
 */
public final class AutoBackupNotifier {

    private static final int NOTIFICATION_ID = 14;

    private AutoBackupNotifier() {
    }

    public static void notifyAutoBackupDisabled(Context context) {
        NotificationPoster.post(context, NOTIFICATION_ID, context.getString(R.string.notification_autobackup_disabled_title),
                context.getString(R.string.notification_autobackup_disabled_text),
                NotificationPoster.openApp(context, NOTIFICATION_ID, "TO_PREF"));
    }
}
