/*
 * Schedules the picture sync as a JobScheduler job that needs any network connection and carries
 * the folder path in its extras for SyncPictureJobService.
 */
package com.telvelix.dm_backupdrive.background;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

public final class SyncPictureJobScheduler {

    private static final int UPLOAD_JOB_ID = 41;

    private SyncPictureJobScheduler() {}

    public static synchronized void startService(String path, Context context) {

        final ComponentName componentName = new ComponentName(context, SyncPictureJobService.class);
        // A fixed job id means scheduling again replaces a pending sync job rather than adding a
        // second one.
        final JobInfo.Builder builder = new JobInfo.Builder(UPLOAD_JOB_ID, componentName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        PersistableBundle in = new PersistableBundle();
        in.putString(SyncPictureJobService.EXTRA_PATH, path);
        builder.setExtras(in);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }
}
