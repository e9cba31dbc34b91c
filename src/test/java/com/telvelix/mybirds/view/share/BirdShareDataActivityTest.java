/*
 * Checks the bird share screen reached from the bird list. storeBird writes a canary and its
 * picture files into the app database. shareFromTheBirdList taps through the list row, detail
 * menu, picture grid and share button, then returns the share intent that the chooser wraps. With
 * pictures, the result carries the text plus the image URIs in chosen order. Without pictures, it
 * is a single plain-text send that ends with the asking price.
 */
package com.telvelix.mybirds.view.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.di.MybirdsDaoMaster;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.SpecieDao;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import testing.Screens;

/**
 * Sharing a bird sends its text and the chosen pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class BirdShareDataActivityTest {

    @Test
    public void sharingABirdSendsItsTextAndTheChosenPictures() throws Exception {
        // as on a device, the public Pictures folder lies in the external storage (the file provider's root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The pictures go under Pictures/mybirds. mkdirs returning true shows the folder was made
        // here, and storeBird's file creation needs it to exist.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mybirds");
        assertTrue(folder.mkdirs());
        // Three pictures p0, p1 and p2; p2 is the avatar because storeBird marks the last one.
        storeBird("ES-123", BirdStatus.AVAILABLE, null, 3);

        Intent sent = shareFromTheBirdList("ES-123", 1); // the avatar (p2) comes first and is chosen already; p0 is added

        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("ES-123\n") && text.contains("Canary"));
        // The stream list must hold the avatar first and the tapped p0 after it, as FileProvider
        // URIs built with the authority uri uses.
        assertEquals(Arrays.asList(uri(folder, "p2.jpg"), uri(folder, "p0.jpg")), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aBirdForSaleWithoutPicturesIsSentAsTextWithItsAskingPrice() throws Exception {
        storeBird("ES-200", BirdStatus.FOR_SALE, 25f, 0);

        // -1 skips the grid, so only the share button is pressed.
        Intent sent = shareFromTheBirdList("ES-200", -1);

        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The 25f asking price must close the text as "\nAsking price: $25.00".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nAsking price: $25.00"));
    }

    /** Bird list row, detail menu "share", the picture at the position tapped (none if -1), the share button. */
    private static Intent shareFromTheBirdList(String ring, int picture) {
        Activity home = Screens.startHome();
        Screens.clickRow(home, ring);
        Activity detail = Screens.startNext(home);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_share));
        Activity share = Screens.startNext(detail);
        // picture indexes the grid's laid-out children, so position 1 is the second cell shown:
        // p0, after the avatar.
        if (picture >= 0) {
            RecyclerView grid = share.findViewById(R.id.picturesFragmentContainer).findViewById(R.id.recyclerView);
            grid.getChildAt(picture).performClick();
        }
        share.findViewById(R.id.fabShareImage).performClick();
        // The share button starts a chooser; the intent under test is the one the chooser carries
        // as EXTRA_INTENT.
        return shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A canary with the given pictures p0.jpg, p1.jpg... (the last one its avatar), files included. */
    private static void storeBird(String ring, BirdStatus status, Float askingPrice, int pictures) throws Exception {
        // Opens the database named "mybirds" with the app's own helper, so the screens started
        // afterwards read these rows.
        MybirdsDaoMaster.MybirdsOpenHelper helper = new MybirdsDaoMaster.MybirdsOpenHelper(RuntimeEnvironment.getApplication(),
                "mybirds", null);
        DaoSession session = new MybirdsDaoMaster(helper.getWritableDatabase()).newSession();
        // unique() yields the single species named Canary, and the bird takes its id.
        Specie canary = session.getSpecieDao().queryBuilder().where(SpecieDao.Properties.NameKey.eq("Canary")).unique();
        Bird bird = new Bird(null, new Date(), new Date(), ring, canary.getId(), null, null, status, null,
                Sex.MALE, new Date(), "A1", null, null, null, askingPrice, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, OriginStatus.OWN, null, null, false);
        session.getBirdDao().insert(bird);
        for (int i = 0; i < pictures; i++) {
            // Only the last picture is marked as avatar: with 3 pictures that is p2, and with 0
            // the loop writes no rows and no files.
            Picture p = new Picture(null, bird.getId(), "p" + i + ".jpg", new Date(), i == pictures - 1);
            session.getPictureDao().insert(p);
            // Creates an empty file at each picture's full path. createNewFile returns false if
            // the file already exists, and it fails if the folder is missing.
            assertTrue(new File(p.getFullPath()).createNewFile());
        }
        helper.close();
    }

    private static Uri uri(File folder, String name) {
        // Builds each expected URI for the first test's list from a folder and file name, using
        // the authority given here.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.example.mybirds.provider", new File(folder, name));
    }
}
