/*
 * Alternative entry point that runs picture sync on an IntentService worker thread: startService
 * sends a request with the folder path, and onHandleIntent runs SyncLauncher only when the network
 * helper reports connectivity.
 */
package com.telvelix.dm_backupdrive.background;

import util.ServiceHelper;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.telvelix.dm_backupdrive.BackupLoggger;

public class SyncPicturesIntentService extends IntentService {

    public static final String INTENT_PATH = "PATH";

    public SyncPicturesIntentService() {
        super(SyncPicturesIntentService.class.getSimpleName());
    }

    public static synchronized void startService(String path, Context context) {
        final ServiceHelper serviceHelper = new ServiceHelper();
        // A request is only sent when the helper reports the service is not already running, so
        // calls made during a sync are dropped rather than queued.
        if (!serviceHelper.isServiceRunning(SyncPicturesIntentService.class, context)) {
            final Intent intent = new Intent(context, SyncPicturesIntentService.class);
            intent.putExtra(INTENT_PATH, path);
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The system can deliver a null intent, and then nothing is done.
        if (intent != null) {
            final ServiceHelper serviceHelper = new ServiceHelper();
            if (serviceHelper.isNetworkAvailable(getApplicationContext())) {
                BackupLoggger.i(this, "starting intent service");
                SyncLauncher syncLauncher = new SyncLauncher();
                syncLauncher.launch(getApplicationContext(), intent.getStringExtra(INTENT_PATH));
            }
        }

    }
}
