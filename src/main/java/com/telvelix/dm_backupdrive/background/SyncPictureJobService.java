/*
 * Job entry point for picture sync: onStartJob hands the work to an AsyncTask that runs
 * SyncLauncher with the scheduled folder path, and the task reports completion to the scheduler
 * when done.
 */
package com.telvelix.dm_backupdrive.background;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.telvelix.dm_backupdrive.BackupLoggger;

public class SyncPictureJobService extends JobService {

    static final String EXTRA_PATH = "EXTRA_PATH";

    @Override
    public boolean onStartJob(JobParameters params) {

        BackupLoggger.i(this, "starting job service");
        new JobTask(params).execute();
        // true tells the scheduler the work goes on in another thread until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // true asks the scheduler to reschedule a job stopped before it finished.
        return true;
    }

    private class JobTask extends AsyncTask<Void, Void, Void> {

        private final JobParameters jobParameters;

        private JobTask(JobParameters jobParameters) {
            this.jobParameters = jobParameters;
        }

        @Override
        protected Void doInBackground(Void... params) {
            SyncLauncher syncLauncher = new SyncLauncher();
            syncLauncher.launch(getApplicationContext(), jobParameters.getExtras().getString(EXTRA_PATH));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // needsReschedule true asks the scheduler to run the job again later under its
            // back-off policy, even after a completed pass.
            SyncPictureJobService.this.jobFinished(jobParameters, true);
            BackupLoggger.i(this, "finishing job service");
        }
    }


}
