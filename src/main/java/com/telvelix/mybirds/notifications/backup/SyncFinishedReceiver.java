/*
 * Receives broadcasts that say a backup upload or download has ended. It passes each one to the
 * matching SyncActions callback, then logs an analytics event that names which of the two
 * finished. onReceive filters the action first, so dispatchSyncAction only ever gets the two
 * accepted strings.
 */
package com.telvelix.mybirds.notifications.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import sync.SyncActions;

public class SyncFinishedReceiver extends BroadcastReceiver {

    /**
     * Logs a "Notification_BACKUP" event whose "type" parameter carries the raw broadcast action
     * string.
     */
    private void sendAnalytics(String action, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("type", action);
        FirebaseAnalytics.getInstance(context).logEvent("Notification_BACKUP", bundle);
    }

    private void dispatchSyncAction(Context context, String action) {
        if ("BROADCAST_UPLOAD_FINISHED".equals(action)) {
            SyncActions.onUploadFinished(context);

        } else if ("BROADCAST_DOWNLOAD_FINISHED".equals(action)) {
            SyncActions.onDownloadFinished(context);

        } else {
            // Only reachable when dispatchSyncAction is called with some other action, because
            // onReceive never passes one.
            throw new IllegalArgumentException("action not supported : " + action);
        }

        // Runs only after one of the two callbacks has run, because the exception branch leaves
        // before analytics.
        sendAnalytics(action, context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored without logging.
        if ("BROADCAST_UPLOAD_FINISHED".equals(intent.getAction())
                || "BROADCAST_DOWNLOAD_FINISHED".equals(intent.getAction())) {
            dispatchSyncAction(context, intent.getAction());
        }

    }


}
