/*
 * Builds and posts notifications on a single channel, and makes the pending intents they open: one
 * launching the app's start screen with a flag extra, one wrapping a given view intent. Each post
 * first creates the channel, then notifies under the caller's id, so a later post with the same id
 * replaces the earlier notice.
 */
package notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telvelix.mybirds.R;

/**
 * Posts the app's notifications (backup, picture sync, egg reminders) on its one channel.
 */
public final class NotificationPoster {

    private static final String CHANNEL_ID = "mybirds";

    private NotificationPoster() {
    }

    public static void post(Context context, int id, String title, String text, PendingIntent contentIntent) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Creating a channel that already exists only updates its name, so doing it on every post
        // makes sure the channel is there before notify on Android 8 and later.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_name))
                .build());
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Opens the app's start screen with the given flag extra (TO_INCUBATION, TO_BANDING, TO_PREF),
     * which tells it what to show first.
     */
    public static PendingIntent openApp(Context context, int requestCode, String screenExtra) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra(screenExtra, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT overwrites the extras of an earlier pending intent with the same
        // request code, so each notification passes its own id to keep their extras apart.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens a web page.
     */
    public static PendingIntent openPage(Context context, int requestCode, Intent viewIntent) {
        return PendingIntent.getActivity(context, requestCode, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
