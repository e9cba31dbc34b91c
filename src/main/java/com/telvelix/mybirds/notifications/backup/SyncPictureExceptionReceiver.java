/*
 * Handles two sync-failure broadcasts. A general sync exception is sent as a text message to the
 * error reporter. A quota-exceeded broadcast is passed to the injected scheduler so it can notify
 * the user.
 */
package com.telvelix.mybirds.notifications.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvelix.mybirds.MyBirdsApplication;

import app.inject.NotificationScheduler;

import app.support.ErrorReporter;

public class SyncPictureExceptionReceiver extends BroadcastReceiver {

    /**
     * Null until onReceive injects it, and only the quota branch fills and reads it.
     */
    NotificationScheduler syncPictureService;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("BROADCAST_SYNC_EXCEPTION".equals(intent.getAction())) {
            ErrorReporter.logMessage(intent.getStringExtra("INTENT_SYNC_STRING_EXCEPTION"));
        } else if ("BROADCAST_QUOTA_EXCEEDED".equals(intent.getAction())) {
            MyBirdsApplication app = (MyBirdsApplication) context.getApplicationContext();
            // Injection runs on every quota broadcast and only on that branch, so the exception
            // path never touches the component.
            app.getAppComponent().inject(this);
            syncPictureService.notifyIfQuotaError(context);
        }
    }

}
