/*
 * Runs a backup with six pictures from the settings screen, then runs the picture sync service
 * that the backup started. It checks what gets uploaded and which notification is posted.
 * DriveSteps supplies the Drive side as a JUnit rule. Each test calls backUpSixPictures first,
 * which stores the sync intent in a field, and only then runSync, which needs that intent. The
 * second test moves the stored "quota_error_date" preference to show that the quota notice is held
 * back for ten days.
 */
package com.telvelix.dm_backupdrive.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.view.backup.DriveSteps;
import com.telvelix.mybirds.view.home.HomeActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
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
 * A backup with more than five pictures leaves them to the picture sync service, which uploads
 * them and tells the user when it is done, or that Drive is full (at most every ten days).
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSyncJobsTest {

    /**
     * JUnit requires rule fields to be public. The rule provides the Drive server whose quota the
     * second test lowers.
     */
    @Rule
    public DriveSteps drive = new DriveSteps();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Posted notifications are read back through the Robolectric shadow of this manager.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set by backUpSixPictures and read by runSync, so runSync works only after a backup in the
     * same test.
     */
    private Intent syncIntent;

    @Test
    public void theSyncUploadsThePicturesTheBackupLeftAndTellsTheUser() throws Exception {
        backUpSixPictures();

        runSync();

        // No uploads remain pending after the sync; orElse(0) also treats an absent count as none.
        assertEquals(0, new BackupStatus(app).uploadPending().orElse(0));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.notification_upload_finished_title), shadowOf(posted.get(0)).getContentTitle());
        // The tap intent must carry a TO_PREF extra of true; the default of false makes a missing
        // extra fail.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("TO_PREF", false));
    }

    @Test
    public void aFullDriveIsToldAtMostEveryTenDays() throws Exception {
        backUpSixPictures();
        // Lowering the server's quota limit to 1 makes the sync post the quota notice instead of
        // the finished notice.
        drive.server().setQuotaLimit(1);

        runSync();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(app.getString(R.string.notification_quota_title),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        // Clearing the notices means the next count shows only what the second run posts, and a
        // second full-drive run inside ten days posts none.
        notifications.cancelAll();
        runSync();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Moving the stored notice time back 11 days puts it past the ten-day wait, so the third
        // run posts the notice again. commit writes synchronously, before the sync reads the
        // value.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("quota_error_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(11)).commit();
        runSync();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /** Backs up a bird with six pictures from the settings: five is the most a backup uploads itself. */
    private void backUpSixPictures() throws IOException {
        Bird bird = BirdPages.insertBird("R-1");
        for (int i = 1; i <= 6; i++) {
            // The pictures belong to the bird and are named p1.jpg to p6.jpg; only the first has
            // the last flag set.
            Picture picture = new Picture(null, bird.getId(), "p" + i + ".jpg", new Date(), i == 1);
            BirdPages.session().getPictureDao().insert(picture);
            // Each picture's file is written with three bytes, creating its folder first, so the
            // backup finds real files to count.
            File file = new File(picture.getFullPath());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);
        Activity backup = DriveSteps.backUp(home);
        // Passing the screen texts as the message shows what the backup screen said if "6
        // pictures" is missing.
        assertTrue(Screens.texts(backup), Screens.texts(backup).contains("6 pictures"));
        // Six pictures are left for the sync service to upload.
        assertEquals(6, new BackupStatus(app).uploadPending().getAsInt());
        // Other services may have started before the sync service, so started intents are taken in
        // order until one targets SyncPicturesIntentService.
        do {
            syncIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!SyncPicturesIntentService.class.getName().equals(syncIntent.getComponent().getClassName()));

    }

    /** Runs the sync service that the backup started. */
    private void runSync() {
        // onHandleIntent is called directly on the test thread, so the sync has run by the time it
        // returns. Screens.idle then runs whatever it posted.
        Robolectric.buildService(SyncPicturesIntentService.class, syncIntent).create().get().onHandleIntent(syncIntent);
        Screens.idle();
    }
}
