/*
 * Drives the app's background work from a started home screen and checks the effects through
 * Robolectric shadows. The auto backup service is run by hand after each change to the account,
 * the last backup date and the network state. The egg reminder job is looked up among the pending
 * jobs and then run directly. A boot broadcast is checked for the two jobs it leaves pending.
 * DriveSteps counts the backups, and the last backup date is written straight into the backup
 * shared preferences.
 */
package com.telvelix.mybirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_backupdrive.BackupConstants;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.notifications.eggs.EggsNotificationJobService;
import com.telvelix.mybirds.view.backup.DriveSteps;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.pair.BreedingSteps;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.BirdPages;
import testing.Screens;

/**
 * The app's background work: auto backup, the egg reminders and what a reboot schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * As a JUnit rule, DriveSteps is set up around every test, and the backup count read from it
     * starts fresh for each test.
     */
    @Rule
    public DriveSteps drive = new DriveSteps();

    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void autoBackupRunsOnlyWhenItsConditionsHold() {
        BirdPages.insertBird("R-1");
        HomeActivity home = Screens.startHome();
        // Starting the home screen is what leaves job 1 pending; nothing in this test schedules
        // it.
        assertNotNull(jobs.getPendingJob(1));
        // The service is created but never started, so onHandleWork runs synchronously on the test
        // thread and each backup count can be checked right after the call.
        AutoBackupJobIntentService service = Robolectric.buildService(AutoBackupJobIntentService.class).create().get();

        service.onHandleWork(new Intent());
        assertEquals("no account yet", 0, drive.backups());

        Screens.openDrawerItem(home, R.id.nav_preferences);
        // Backing up from the preferences screen sets up the account and makes the first backup,
        // so the next run finds a recent backup and adds none.
        DriveSteps.backUp(home);
        service.onHandleWork(new Intent());
        assertEquals("the last backup is recent", 1, drive.backups());

        // With the last backup four days old, only the network blocks the run below, and the run
        // after it (network active) adds the second backup.
        lastBackupDaysAgo(4);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        service.onHandleWork(new Intent());
        assertEquals("offline", 1, drive.backups());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        service.onHandleWork(new Intent());
        assertEquals(2, drive.backups());
    }

    @Test
    public void theReminderOfAnEggDueOpensTheIncubationListOnceADay() {
        DaoSession db = BreedingSteps.db();
        Pair pair = BreedingSteps.pair(db, "M-1", "F-1", "C7", 30);
        Clutch clutch = new Clutch(null, pair.getId(), null, new Date());
        db.getClutchDao().insert(clutch);
        // The egg started incubating 15 days ago, with the pair created for 30 (the last argument
        // of BreedingSteps.pair), which makes the reminder fire.
        Date started = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15));
        db.getEggDao().insert(new Egg(null, started, null, null, null, clutch.getId(), EggStatus.INCUBATING, null));
        Screens.startHome();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        runEggsJob();

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // The expected text joins the pair's cage, C7, with the count 2 that the reminder shows.
        assertEquals("Pairs: C7 2", shadowOf(reminder).getContentText().toString());
        // The notification's saved intent is replayed into a new HomeActivity to check where a tap
        // leads.
        HomeActivity opened = Screens.start(HomeActivity.class, shadowOf(reminder.contentIntent).getSavedIntent());
        Fragment shown = opened.getSupportFragmentManager().findFragmentById(R.id.f_content_home);
        assertTrue(shown.getClass().getName().endsWith("IncubatingEggsFragment"));

        // After clearing the notifications, a second run on the same day must post none; that is
        // the once-a-day rule.
        notifications.cancelAll();
        runEggsJob();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aBootSchedulesTheEggRemindersAndThePictureSync() {
        // The app start may already have scheduled jobs, so they are cleared first to count only
        // what the boot broadcast schedules.
        jobs.cancelAll();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();

        // Exactly two jobs are expected. Each must be either the job with id 41 or a job handled
        // by EggsNotificationJobService.
        assertEquals(2, jobs.getAllPendingJobs().size());
        for (JobInfo job : jobs.getAllPendingJobs()) {
            assertTrue(job.getService().getClassName(), job.getId() == 41 || job.getService().getClassName()
                    .equals(EggsNotificationJobService.class.getName()));
        }
    }

    /** Runs the egg reminder job that the app's start scheduled. */
    private void runEggsJob() {
        // If more than one pending job targets the egg service, the last one found wins. Only its
        // presence matters, because the service is then run directly.
        JobInfo job = null;
        for (JobInfo pending : jobs.getAllPendingJobs()) {
            if (pending.getService().getClassName().equals(EggsNotificationJobService.class.getName())) {
                job = pending;
            }
        }
        assertNotNull("the egg reminder job is scheduled", job);
        // onStartJob gets null parameters, and idle lets the work it posts to the main looper
        // finish before any assertion.
        Robolectric.buildService(EggsNotificationJobService.class).create().get().onStartJob(null);
        Screens.idle();
    }

    private void lastBackupDaysAgo(int days) {
        // commit writes synchronously, so the date is stored before the next onHandleWork reads
        // it.
        app.getSharedPreferences(BackupConstants.SHARED_PREFERENCES_BACKUP, Context.MODE_PRIVATE).edit()
                .putLong("lastBackupDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }
}
