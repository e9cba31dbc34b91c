/*
 * Scheduled job that checks eggs and then sends a notification. Dependencies are injected in
 * onCreate, before any job starts. onStartJob posts the work to the main thread and returns true,
 * so the job stays open until runEggsJob calls jobFinished.
 */
package com.telvelix.mybirds.notifications.eggs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;

import com.telvelix.mybirds.MyBirdsApplication;

import eggs.EggsChecker;
import eggs.EggsHelper;

import logging.AppLog;

public class EggsNotificationJobService extends JobService {

    EggsHelper eggsHelper;

    EggsChecker eggsChecker;

    @Override
    public void onCreate() {
        super.onCreate();
        MyBirdsApplication app = (MyBirdsApplication) getApplicationContext();
        app.getAppComponent().inject(this);
    }

    private void runEggsJob(JobParameters parameters) {
        // The check runs before the notification is sent.
        eggsChecker.check();

        eggsChecker.sendNotification();

        AppLog.log("eggs job finished");
        // Passing true asks the job scheduler to reschedule this job after it finishes.
        jobFinished(parameters, true);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        AppLog.log("eggs onStartJob");

        new Handler(getMainLooper()).post(() -> runEggsJob(params));

        // Returning true tells the system the work continues asynchronously, so the job is held
        // until jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        AppLog.log("eggs onStopJob");
        // Returning false means a run the system interrupts is not retried.
        return false;
    }
}
