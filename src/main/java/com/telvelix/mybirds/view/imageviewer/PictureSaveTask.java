/*
 * Re-encodes a picture file off the main thread and reports the outcome to the fragment, which it
 * holds only through a weak reference. onPreExecute shows the fragment's progress dialog.
 * doInBackground decodes the file with a rotation of 90 and writes it back, through
 * MediaStoreSaver on Android 11 (R) and later and directly over the path before that. A
 * SecurityException makes the fragment ask for write access; every other outcome posts a
 * RotateImageMessage carrying errorMessage, which stays null on success.
 */
package com.telvelix.mybirds.view.imageviewer;

import app.media.FileUtils;
import app.media.ExifRotator;

import app.di.RotateImageMessage;
import storage.MediaStoreSaver;
import org.greenrobot.eventbus.EventBus;
import app.support.ErrorReporter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import com.telvelix.mybirds.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class PictureSaveTask extends AsyncTask<Void, Void, Boolean> {

    private final WeakReference<PictureViewerFragment> fragmentRef;
    private final String picturePath;
    /**
     * Created only on R and later; the older branch never uses it.
     */
    private MediaStoreSaver mediaSaver;
    private boolean permissionDenied;
    private String errorMessage;

    public PictureSaveTask(PictureViewerFragment fragment, String picturePath) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.picturePath = picturePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mediaSaver = new MediaStoreSaver("mybirds");
        }
    }

    private String getFileName() {
        // For example, "/a/b/bird.jpg" has its last separator at index 4 and yields "bird.jpg". A
        // path without a separator gives -1 + 1 = 0, which is the whole string.
        return picturePath.substring(picturePath.lastIndexOf(File.separator) + 1);
    }

    private void saveScaledPicture() throws IOException {
        int minWidth = 600;
        int minHeight = 70;
        int quality = 50;
        int rotate = 90;
        Bitmap scaled = ExifRotator.decodeCompressed(picturePath, rotate, minWidth, minHeight, quality);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later, only the file name is passed; the bitmap goes through MediaStore
            // using the fragment's context.
            mediaSaver.saveBitmap(getFileName(), scaled, fragmentRef.get().getContext());
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Before R, the bitmap is compressed to JPEG at quality 100 in memory and written over
            // the original path.
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileUtils.writeToFile(baos, picturePath);
        }
    }

    private String getErrorText(int resId, Exception e) {
        PictureViewerFragment fragment = fragmentRef.get();
        Context context = fragment != null ? fragment.getContext() : null;
        return context != null ? context.getString(resId) : String.valueOf(e);
    }

    private void handleError(Exception e) {
        if (e instanceof SecurityException) {
            permissionDenied = true;
        }

        // A full disk is recognised by the IOException message and gets its own text without a
        // report. Every other error, including SecurityException, is reported with the path as
        // a key.
        if (e instanceof IOException && e.getMessage() != null && e.getMessage().contains("No space left on device")) {
            errorMessage = getErrorText(R.string.no_space, e);
        } else {
            errorMessage = getErrorText(R.string.error, e);
            ErrorReporter.logKeyedException("picturePath", picturePath, e);
        }
    }

    @Override
    protected Boolean doInBackground(Void... v) {
        try {
            saveScaledPicture();
            return true;
        } catch (Exception e) {
            handleError(e);
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the dialog is up while the file is
        // processed.
        fragmentRef.get().showProgress();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The permission path is taken only while the fragment is still attached. In that case no
        // RotateImageMessage is posted, and the retry comes through onActivityResult.
        if (permissionDenied && fragmentRef.get() != null && fragmentRef.get().isAdded()) {
            // write access to the picture has to be granted by the user through the fragment
            fragmentRef.get().requestWritePermission(getFileName());
        } else {
            EventBus.getDefault().post(new RotateImageMessage(errorMessage));
        }
    }
}
