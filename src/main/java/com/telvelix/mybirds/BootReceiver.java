/*
 * Starts the app's background work after the device boots. On BOOT_COMPLETED it fills its
 * BackgroundServices field through the app component and starts it. On Android 7.0 and later it
 * also starts the picture-folder sync job.
 */
package com.telvelix.mybirds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import services.BackgroundServices;

import com.telvelix.dm_backupdrive.background.SyncPictureJobScheduler;

public class BootReceiver extends BroadcastReceiver {
    BackgroundServices backgroundServices;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so injection and startup happen only for the boot
        // broadcast.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            timber.log.Timber.d("starting MyBirds Background Services");
            ((MyBirdsApplication) context.getApplicationContext()).getAppComponent().injectBootReceiver(this);
            backgroundServices.start(true);
            // Below API 24 this receiver starts no picture sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SyncPictureJobScheduler.startService(MyBirdsApplication.getPicturesFolder(), context);
            }
        }
    }
}
