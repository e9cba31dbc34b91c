package storage;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Writes the pictures of a folder under the shared Pictures directory through MediaStore, which
 * is the way to rewrite them from Android 11 (R) on.
 */
@RequiresApi(Build.VERSION_CODES.R)
public class MediaStoreSaver {

    private final String folderName;

    public MediaStoreSaver(String folderName) {
        this.folderName = folderName;
    }

    private String getRelativePath() {
        return Environment.DIRECTORY_PICTURES + File.separator + folderName + File.separator;
    }

    private Uri findPicture(ContentResolver resolver, String fileName) {
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + " = ? AND " + MediaStore.Images.Media.RELATIVE_PATH + " = ?",
                new String[]{fileName, getRelativePath()},
                null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
            cursor.close();
        }
        return uri;
    }

    /**
     * Writes the bitmap as JPEG over the picture with that file name, or adds it to the folder.
     * Throws a SecurityException when the picture belongs to another app (e.g. after a
     * reinstall); requestWritePermission then asks the user for access.
     */
    public void saveBitmap(String fileName, Bitmap bitmap, Context context) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = findPicture(resolver, fileName);
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, getRelativePath());
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("cannot add picture " + fileName);
            }
        }
        try (OutputStream out = resolver.openOutputStream(uri, "wt")) {
            if (out == null) {
                throw new IOException("cannot write picture " + fileName);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * Asks the user to let the app rewrite the picture; the answer reaches the fragment's
     * onActivityResult with request code 42.
     */
    public void requestWritePermission(String fileName, Fragment fragment) throws IntentSender.SendIntentException {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        PendingIntent request = MediaStore.createWriteRequest(resolver, Collections.singletonList(findPicture(resolver, fileName)));
        fragment.startIntentSenderForResult(request.getIntentSender(), 42, null, 0, 0, 0, null);
    }
}
