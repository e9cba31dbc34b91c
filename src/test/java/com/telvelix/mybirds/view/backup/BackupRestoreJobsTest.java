/*
 * Drives backup and restore from the settings screen against the local Drive server that the
 * DriveSteps rule starts for each test. One test backs up, changes the data and restores. Another
 * makes two backups and restores the older one through the chooser. The last two check the message
 * shown when no account picker can start, and the refusal to back up an empty database. Each
 * screen is reached by tapping a preference, and each next activity is taken with
 * Screens.startNext.
 */
package com.telvelix.mybirds.view.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.pair.BreedingSteps;
import com.telvelix.mybirds.view.restore.BackupChooserActivity;
import com.telvelix.mybirds.view.restore.RestoreActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.BirdPages;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreJobsTest {

    /**
     * Before each test the rule serves Drive from a temporary folder, points the Drive client at
     * it through a system property, grants the backup's permissions and reports Wi-Fi; afterwards
     * it clears the property, stops the server and deletes the folder.
     */
    @Rule
    public DriveSteps drive = new DriveSteps();

    @Test
    public void backsUpTwoBirdsAndAPictureThenRestoresThem() throws Exception {
        Bird bird = BirdPages.insertBird("R-1");
        BirdPages.insertBird("R-2");
        Picture picture = new Picture(null, bird.getId(), "p1.jpg", new Date(), true);
        BirdPages.session().getPictureDao().insert(picture);
        // Writes a three-byte file where the picture record says it lives, so the backup has a
        // file to carry and the final length check has a known value.
        File pictureFile = new File(picture.getFullPath());
        pictureFile.getParentFile().mkdirs();
        Files.write(pictureFile.toPath(), new byte[]{1, 2, 3});
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);

        Activity backup = DriveSteps.backUp(home);
        assertTrue(Screens.texts(backup), Screens.texts(backup).contains(backup.getString(R.string.success_backup)));

        // These changes come after the backup: a third bird and a lost picture file, and the
        // restore must undo both.
        BirdPages.insertBird("R-3");
        pictureFile.delete();
        Activity restore = DriveSteps.startFromSettings(home, R.string.preference_backup_download_key);
        DriveSteps.pickAccount(restore);
        BreedingSteps.confirm(restore);
        assertTrue(Screens.texts(restore), Screens.texts(restore).contains(restore.getString(R.string.success_restore)));
        restore.findViewById(R.id.button_ok).performClick();

        HomeActivity restarted = (HomeActivity) Screens.startNext(restore);
        assertEquals(2, BirdPages.session().getBirdDao().count());
        assertTrue(Screens.texts(restarted).contains("R-2"));
        assertFalse(Screens.texts(restarted).contains("R-3"));
        // Three bytes, as written before the backup, shows that the picture file came back from
        // it.
        assertEquals(3, pictureFile.length());
    }

    @Test
    public void theChooserListsTwoBackupsAndRestoresThePickedOne() {
        BirdPages.insertBird("R-1");
        BirdPages.insertBird("R-2");
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);
        DriveSteps.backUp(home);
        BirdPages.insertBird("R-3");
        // The first backup holds two birds and the second holds three.
        DriveSteps.backUp(home);

        Activity restore = DriveSteps.startFromSettings(home, R.string.preference_backup_download_key);
        DriveSteps.pickAccount(restore);
        // The neutral button of the restore prompt leads to the chooser rather than to a direct
        // restore.
        BreedingSteps.press(restore, "OkDialogFragment", android.R.id.button3);
        Activity chooser = Screens.startNext(restore);
        assertTrue(chooser instanceof BackupChooserActivity);
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // Each row is expanded so that its bird and pair counts enter the screen texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.imageViewExpand).performClick();
        }
        String rows = Screens.texts(chooser);
        assertTrue(rows, rows.contains("3 birds, 0 pairs") && rows.contains("2 birds, 0 pairs"));

        Screens.clickRow(chooser, "2 birds");
        BreedingSteps.confirm(chooser);
        Activity restoring = Screens.startNext(chooser);
        assertTrue(restoring instanceof RestoreActivity);
        // The database held three birds before the restore, so a count of two means the older
        // backup was applied.
        assertEquals(2, BirdPages.session().getBirdDao().count());
    }

    @Test
    public void withoutAnAccountPickerTheBackupAndRestoreScreensSaySo() {
        BirdPages.insertBird("R-1");
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);
        // With activity checks on, starting an intent that no activity resolves fails, so the
        // account picker cannot open and each screen must show the error_play_services text
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        for (int key : new int[]{R.string.preference_backup_upload_key, R.string.preference_backup_download_key}) {
            Activity screen = DriveSteps.startFromSettings(home, key);
            assertTrue(Screens.texts(screen), Screens.texts(screen).contains(screen.getString(R.string.error_play_services)));
        }
    }

    @Test
    public void aBackupWithNoBirdsIsRefused() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);

        // Only the tap is made: with no birds, a dialog is expected instead of the intro screen.
        DriveSteps.tapSetting(home, R.string.preference_backup_upload_key);

        assertTrue(Screens.dialogTexts().contains(home.getString(R.string.alert_no_records)));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
