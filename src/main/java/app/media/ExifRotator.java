/*
 * Corrects image orientation and applies rotations to files on disk. getExifRotation maps the EXIF
 * orientation tag to 0, 90, 180 or 270 degrees. decodeRotated decodes the file and passes it to
 * rotateBitmap, which turns it with a Matrix. fixOrientation chains these steps to rewrite the
 * file in place as a JPEG. compressToFile does the same with an angle chosen by the caller.
 * decodeCompressed also recompresses through MediaUtils to a size limit and decodes the result
 * back.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ExifRotator {

    private static final String TAG = "l";

    /**
     * Rotates image using EXIF.
     */
    public static void fixOrientation(String imagePath) throws FileNotFoundException {
        // Any IOException from opening or writing the file is rethrown unchanged through
        // sneakyThrow, even though the method declares only FileNotFoundException.
        try {

            int rotationAngle = getExifRotation(imagePath);
            // An angle of 0 leaves the file untouched. getExifRotation also returns 0 when reading
            // the EXIF data fails.
            if (rotationAngle != 0) {

                Bitmap rotated = decodeRotated(imagePath, rotationAngle);

                FileOutputStream out = null;
                File file = new File(imagePath);
                try {
                    out = new FileOutputStream(file);
                    // The rotated pixels overwrite the original file as JPEG at quality 100,
                    // whatever the file's previous format was.
                    rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Log.w(TAG, "closing stream failed", e);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // write errors are passed on without being declared
            throw sneakyThrow(e);
        }
    }

    /**
     * Get exif rotation angle
     */
    public static int getExifRotation(String imagePath) {

        int rotate = 0;
        try {

            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Flipped and transposed orientations are not listed, so they give 0. A missing tag
            // defaults to normal and also gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return rotate;
    }

    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        // Returns the same instance when there is nothing to do, so callers cannot assume they get
        // a new bitmap.
        if (source == null || angle == 0) {
            return source;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        try {
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                    true);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the source is returned unturned, so the caller still gets a
            // usable bitmap.
            Log.e(TAG, "cannot rotate image ", e);
            return source;
        }
    }

    public static Bitmap decodeRotated(String imagePath, int angle) {
        return rotateBitmap(BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options()), angle);
    }

    public static Bitmap decodeCompressed(String imagePath, int angle, int targetSizeKb,
            int firstQuality, int secondQuality) {

        Bitmap bitmap = decodeRotated(imagePath, angle);

        // Encodes at quality 100, then firstQuality, then secondQuality, stopping at the first
        // result within targetSizeKb. The last attempt is kept even if it is still too large.
        ByteArrayOutputStream byteArrayOutputStream = MediaUtils.compressToSize(bitmap,
                targetSizeKb,
                firstQuality, secondQuality);

        try {
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] compressed = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
    }

    public static void compressToFile(String imagePath, int angle) throws IOException {
        Bitmap rotated = decodeRotated(imagePath,
                angle);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        rotated.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        FileUtils.writeToFile(bos, imagePath);
    }

    /**
     * Rethrows a checked exception without declaring it. The cast to T is erased, and at the call
     * site T is inferred as RuntimeException, so no throws clause is needed. The RuntimeException
     * return type only lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
