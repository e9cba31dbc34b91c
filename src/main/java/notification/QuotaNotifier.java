package notification;

import android.content.Context;
import android.content.Intent;

import com.telvelix.dm_backupdrive.BackupConstants;
import com.telvelix.mybirds.R;

/**
 * Tells the user that pictures could not be backed up because Google Drive is full; the notice opens
 * Drive's help page on storage.
 */
public final class QuotaNotifier {

    private static final int NOTIFICATION_ID = 13;

    private QuotaNotifier() {
    }

    public static void sendNotification(Context context) {
        Intent help = new Intent(Intent.ACTION_VIEW, BackupConstants.DRIVE_HELP_CENTRE);
        NotificationPoster.post(context, NOTIFICATION_ID, context.getString(R.string.notification_quota_title),
                context.getString(R.string.notification_quota_text), NotificationPoster.openPage(context, NOTIFICATION_ID, help));
    }
}
