package sync;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.telvelix.mybirds.R;

import notification.NotificationPoster;

/**
 * What the app does when the picture sync has ended: it tells the user, unless the user turned that
 * notice off in the preferences (picture upload / download switches).
 */
public final class SyncActions {

    private static final int UPLOAD_NOTIFICATION_ID = 11;
    private static final int DOWNLOAD_NOTIFICATION_ID = 12;

    private SyncActions() {
    }

    public static void onUploadFinished(Context context) {
        notifyIfEnabled(context, R.string.preference_picture_upload_key, UPLOAD_NOTIFICATION_ID,
                R.string.notification_upload_finished_title, R.string.notification_upload_finished_text);
    }

    public static void onDownloadFinished(Context context) {
        notifyIfEnabled(context, R.string.preference_picture_download_key, DOWNLOAD_NOTIFICATION_ID,
                R.string.notification_download_finished_title, R.string.notification_download_finished_text);
    }

    private static void notifyIfEnabled(Context context, int keyRes, int id, int titleRes, int textRes) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(keyRes), true)) {
            NotificationPoster.post(context, id, context.getString(titleRes), context.getString(textRes),
                    NotificationPoster.openApp(context, id, "TO_PREF"));
        }
    }
}
