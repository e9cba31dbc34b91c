/*
 * Starts the picture sync service whenever connectivity changes, but only on devices below Android
 * 8.0. BootReceiver starts a sync job instead on API 24 and later.
 */
package com.telvelix.mybirds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.telvelix.dm_backupdrive.background.SyncPicturesIntentService;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Both checks are needed: the action test ignores other broadcasts, and the version test
        // skips the work from Android 8.0 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            SyncPicturesIntentService.startService(MyBirdsApplication.getPicturesFolder(), context);
        }
    }

}
