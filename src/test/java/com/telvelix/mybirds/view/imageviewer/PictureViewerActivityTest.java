/*
 * Follows one picture from a gallery pick to the bird's avatar. A bird form's pictures page
 * receives a picked image, the viewer rotates and saves it, and choosing it as the avatar marks it
 * in the bird detail's grid. Native graphics mode lets the test encode and decode real JPEG
 * pixels, so the saved file's size can show the rotation. MediaProvider serves the media store
 * authority for both the picked image and any image the app inserts, and grid finds the picture
 * list of either activity.
 */
package com.telvelix.mybirds.view.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.PictureListFragment;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import testing.BirdPages;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerActivityTest {

    @Test
    public void aPictureFromTheGalleryIsShownRotatedAndMadeTheAvatar() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted and a gallery is registered for the pick intent before the
        // form asks for a picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // The provider is registered under the media store authority, and the photo becomes its
        // first row, so its uri ends in id 1.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Uri photo = media.add(jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "bird.jpg")));

        BirdPages.insertBird("PC-1");
        BirdDetailActivity detail = BirdPages.openDetail();
        BirdFormActivity form = BirdPages.openForm(detail);
        BirdPages.showPage(form, "Pictures");
        form.getFloatingActionButton().performClick();
        // The form starts a chooser that wraps the pick intent; the test answers the chooser with
        // the photo uri, as a gallery would.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        BirdPages.settle();
        // A single cell shows that the picked photo was added to the form's pictures.
        assertEquals(1, grid(form).getChildCount());
        grid(form).getChildAt(0).performClick();
        // Tapping the cell opens the viewer from the form; the form is then saved with
        // action_save.
        assertTrue(Screens.startNext(form) instanceof PictureViewerActivity);
        shadowOf(form).clickMenuItem(R.id.action_save);
        BirdPages.settle();

        BirdPages.showPage(detail, "Pictures");
        BirdPages.settle();
        grid(detail).getChildAt(0).performClick();
        Activity viewer = Screens.startNext(detail);
        // The only stored picture is read before the viewer saves, so its id and file path can be
        // checked afterwards.
        Picture picture = BirdPages.session().getPictureDao().loadAll().get(0);
        shadowOf(viewer).clickMenuItem(R.id.action_save_picture);
        BirdPages.settle();
        try (FileInputStream in = new FileInputStream(picture.getFullPath())) {
            Bitmap rotated = BitmapFactory.decodeStream(in);
            // The picture was written 60 wide and 30 high, so reading back 30 by 60 shows that the
            // viewer saved it turned a quarter turn.
            assertEquals(30, rotated.getWidth());
            assertEquals(60, rotated.getHeight());
        }

        shadowOf(viewer).clickMenuItem(R.id.action_avatar);
        BirdPages.settle();
        // The avatar flag is read back from the database, and the detail's grid must show the
        // selected mark on the cell.
        assertTrue(BirdPages.session().getPictureDao().load(picture.getId()).getAvatar());
        assertEquals(View.VISIBLE, grid(detail).getChildAt(0).findViewById(R.id.image_view_selected_picture).getVisibility());
    }

    private static RecyclerView grid(FragmentActivity activity) {
        // The first PictureListFragment among the activity's fragments gives the grid; if there is
        // none, the test fails.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PictureListFragment) {
                return BirdPages.list(fragment.getView());
            }
        }
        throw new AssertionError("no pictures page");
    }

    /** A picture of 60 x 30 pixels, as a camera leaves it in the gallery. */
    private static File jpeg(File file) throws IOException {
        // The parent folder may not exist in the test's storage, so it is made first; only the
        // image's size matters, not its content.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Stands in for the device's media store: its rows are files of the shared storage, found by
     * display name and relative path, as MediaStoreSaver asks for them.
     */
    public static class MediaProvider extends ContentProvider {

        /**
         * Row n of the provider is files.get(n - 1): add hands out ids from 1 in insertion order,
         * and query maps back with i + 1.
         */
        private final List<File> files = new ArrayList<>();

        /**
         * Robolectric can't close a provider's file descriptors on this JDK (java.io is not
         * opened to it), so the rows' streams are handed to the content resolver directly.
         */
        Uri add(File file) {
            files.add(file);
            // Ids come from the list size after adding, so the first file gets 1 and the second 2;
            // files are never removed, so ids stay unique.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            // Each supplier opens a new stream on each call, so a row can be read or written more
            // than once.
            resolver.registerInputStreamSupplier(uri, () -> stream(() -> new FileInputStream(file)));
            resolver.registerOutputStreamSupplier(uri, () -> stream(() -> new FileOutputStream(file)));
            return uri;
        }

        /**
         * Opening a file stream throws checked exceptions the suppliers can't pass on, so they are
         * wrapped as IllegalStateException.
         */
        private static <T> T stream(Callable<T> open) {
            try {
                return open.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static File file(String relativePath, String name) {
            return new File(Environment.getExternalStoragePublicDirectory(relativePath), name);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            for (int i = 0; i < files.size(); i++) {
                // The display name is expected at index 0 and the relative path at index 1; each
                // file equal to both gives one row holding its id.
                if (files.get(i).equals(file(selectionArgs[1], selectionArgs[0]))) {
                    cursor.addRow(new Object[]{i + 1});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // An insert adds a row for the file named by the relative path and display name, with
            // the same streams as a picked photo; nothing is written until a stream is opened.
            return add(file(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH),
                    values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
        }

        @Override
        public String getType(Uri uri) {
            // Every row reports the JPEG type.
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Updates and deletes change nothing and report zero rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
