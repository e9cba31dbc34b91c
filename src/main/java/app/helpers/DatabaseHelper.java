package app.helpers;

import android.content.Context;

import app.inject.NotificationScheduler;

/** What the database work of the app needs: the notification settings and the context. */
public class DatabaseHelper {

    private final NotificationScheduler notificationScheduler;
    private final Context context;

    public DatabaseHelper(NotificationScheduler notificationScheduler, Context context) {
        this.notificationScheduler = notificationScheduler;
        this.context = context;
    }
}
