/*
 * Media helpers that open an image in a viewer app, shrink a bitmap's JPEG encoding step by step
 * below a size limit, and look up a content uri's file path in the media store.
 * ExifRotator.decodeCompressed uses compressToSize, and ImagePicker's copy fallback uses
 * getPathFromUri.
 */
package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.List;

public abstract class MediaUtils {

    public static void viewImage(Activity activity, Uri uri) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");

        final List<ResolveInfo> listCam = activity.getPackageManager()
                .queryIntentActivities(intent, 65536);
        for (Object o : listCam) {
            if (o instanceof ResolveInfo) {
                ResolveInfo res = (ResolveInfo) o;
                // Every app that can view the image gets read and write access to the uri before
                // the view activity starts.
                activity.grantUriPermission(res.activityInfo.packageName,
                        uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        activity.startActivity(intent);
    }

    public static ByteArrayOutputStream compressToSize(Bitmap bitmap, final int maxSizeKB, int...
            levels) {
        long t = System.currentTimeMillis();
        final float imageSize = (bitmap.getByteCount() / 1000f);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        float currentSize = baos.size() / 1000f;
        // Sizes are counted in thousands of bytes. Levels are tried in the given order, and only
        // while the last result is over the limit. For example, with maxSizeKB 500, a first
        // encoding of 900 KB and levels 80 and 60, quality 80 giving 450 stops the loop. If no
        // level fits, the last attempt is returned.
        for (int i = 0; i < levels.length && currentSize > maxSizeKB; i++) {
            int l = levels[i];
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, l, baos);
            currentSize = baos.size() / 1000f;
        }
        return baos;
    }

    /**
     * Returns image real path from its content uri
     */
    public static String getPathFromUri(Uri uri, ContentResolver contentResolver) {

        String s = null;
        String[] proj = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(uri, proj, null, null, null);
        // Returns null when the query gives no cursor or no row. A cursor that was returned is
        // always closed.
        if (cursor == null) {
            return s;
        }
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                s = cursor.getString(columnIndex);
            }
        } finally {
            cursor.close();
        }

        return s;
    }

}
