/*
 * Builds an image chooser that combines gallery and camera apps, launches it from a fragment, and
 * turns the activity result into a PickedFile. showChooser collects one package-pinned intent per
 * gallery or camera app and starts the chooser with request code 234. handleResult must later be
 * called with the same temp image name, because a camera result arrives without data and is read
 * from that name in the cache directory. A picked image is returned either as its uri or as a copy
 * in that cache file, with optional rotation fixes through ExifRotator.
 */
package app.media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.util.Optional;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles opening the picker and receiving results.
 */
public abstract class ImagePicker {

    private static final String TAG = "k";

    /**
     * Holds either a file path or a content uri. The constructor used decides which one is set,
     * and the other stays null.
     */
    public static class PickedFile {

        private final String path;
        private final Uri uri;

        public PickedFile(String path) {
            this.path = path;
            uri = null;
        }

        public String getPath() {
            return path;
        }

        public Uri getUri() {
            return uri;
        }

        public PickedFile(Uri uri) {
            this.path = null;
            this.uri = uri;
        }

    }

    /**
     * Runs the picker on a fragment
     *
     * @param fragment the calling fragment
     * @param chooserIntent the intent to launch a chooser for selecting the image, see
     * {@link #showChooser(Fragment, String, String, String)}
     */
    public static void launchPicker(Fragment fragment, Intent chooserIntent) {
        startForResult(fragment, chooserIntent);
    }

    /**
     * Runs the picker on a fragment
     *
     * @param fragment the calling fragment
     * @param pickerLabel the label for the app picker dialog
     * @param tempImageName the name of the temporary image where capturing images copies the taken
     * photo
     * @param authority prefix of the file provider authority, ".provider" is appended to it
     */
    public static void showChooser(Fragment fragment, String pickerLabel, String tempImageName,
            String authority) {
        // When no gallery or camera app resolves, the Optional is empty and nothing is launched.
        createChooser(fragment.getContext(), pickerLabel, tempImageName, authority)
                .ifPresent(intent -> launchPicker(fragment, intent));
    }

    /**
     * Returns null unless the result is OK and carries code 234, the code used by startForResult.
     * A result with no intent or no data uri is treated as a camera capture written to the
     * tempImageName cache file. Otherwise the data uri is used, copied to the cache first when
     * copyToAppStorage is set.
     */
    public static PickedFile handleResult(Context context, int requestCode, int resultCode,
            Intent data, String tempImageName, boolean enhance, int rotation, boolean copyToAppStorage)
            throws FileNotFoundException {

        // todo constants
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 234) {

            if (data == null || data.getData() == null) {

                // taking picture with external camera
                return buildFromFile(context, tempImageName, enhance, rotation);

            } else {

                // file picker, internal camera dialog
                return fromIntent(context, data, copyToAppStorage, tempImageName);
            }
        }
        return null;
    }

    // creates chooser intent with all picker sources
    private static Optional<Intent> createChooser(Context context, String pickerTitle,
            String imageName, String authority) {

        List<Intent> takePhotoIntents = new ArrayList<>();

        addGalleryIntents(takePhotoIntents, context);
        addCameraIntents(takePhotoIntents, context, imageName, authority);

        if (!takePhotoIntents.isEmpty()) {
            // The last collected intent becomes the chooser's main target, and the rest are passed
            // as initial intents. Gallery intents are added first, so with two gallery apps and
            // one camera app the camera intent is the main one and the two gallery intents are
            // extras.
            Intent chooserIntent = Intent.createChooser(takePhotoIntents.remove(takePhotoIntents
                    .size() - 1), pickerTitle);

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, takePhotoIntents.toArray(new
                    Parcelable[takePhotoIntents.size()]));
            return Optional.of(chooserIntent);
        } else {
            return Optional.empty();
        }
    }

    private static PickedFile buildFromFile(Context context, String imageName, boolean enhance,
            int rotation) {

        File photoFile = getCacheFile(context, imageName);

        PickedFile file = new PickedFile(photoFile.getPath());

        // A nonzero rotation is applied as given and EXIF is ignored. enhance is only checked when
        // rotation is 0. Failures are logged, and the file is still returned.
        if (rotation != 0) {
            try {
                ExifRotator.compressToFile(file.getPath(), rotation);
            } catch (Exception e) {
                Log.e(TAG, "rotation failed", e);
            }
        } else if (enhance) {

            try {
                ExifRotator.fixOrientation(file.getPath());
            } catch (IOException e) {
                Log.e(TAG, "rotation failed", e);
            }
        }

        return file;
    }

    private static PickedFile fromIntent(Context context, Intent data, boolean copyToAppStorage,
            String imageName) throws FileNotFoundException {
        PickedFile file;

        if (copyToAppStorage) {
            file = copyToCache(context, data, imageName);
        } else {
            file = new PickedFile(data.getData());
        }
        return file;
    }

    private static PickedFile copyToCache(Context context, Intent data, String imageName) throws
            FileNotFoundException {

        String path = getCacheFile(context, imageName).getAbsolutePath();
        try {
            // Reads through the content resolver first. If that throws, it copies from the file
            // path that the media store reports for the uri.
            FileUtils.copyStreamToFile(context.getContentResolver().openInputStream(data.getData()), path);
        } catch (Exception e) {
            // fall back to copying the file behind the uri's data path
            try {
                FileUtils.copyFile(MediaUtils.getPathFromUri(data.getData(), context
                                .getContentResolver()),
                        path);
            } catch (Exception ex) {
                // When the fallback also fails, the first error is rethrown, not the fallback's.
                throw e;
            }
        }
        // Orientation is fixed on every copy, whatever the enhance flag says.
        ExifRotator.fixOrientation(path);
        return new PickedFile(getCacheFile(context, imageName).getAbsolutePath());
    }

    /**
     * Prefers the external cache and falls back to the internal cache when the external one is
     * unavailable. The same name maps to the same file, which is how the camera output and the
     * later result handling meet.
     */
    private static File getCacheFile(Context context, String imageName) {

        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }

        return new File(dir, imageName);
    }

    /**
     * True only when the manifest requests the permission. A missing package or a missing request
     * list gives false.
     */
    private static boolean isPermissionDeclared(final Context context, final String permission) {

        final PackageManager pm = context.getPackageManager();

        try {
            final PackageInfo packageInfo = pm.getPackageInfo(context
                    .getPackageName(), PackageManager.GET_PERMISSIONS);
            final String[] declaredPermissions = packageInfo != null ?
                    packageInfo.requestedPermissions : null;

            if (declaredPermissions == null) {
                return false;
            }

            if (declaredPermissions.length > 0) {
                return Arrays.asList(declaredPermissions).contains(permission);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            Log.e(TAG, "error checking app permissions", e);
        }
        return false;
    }

    private static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest
                .permission.CAMERA) == PackageManager
                .PERMISSION_GRANTED;
    }

    private static void addGalleryIntents(final List<Intent> intents, Context context) {
        final Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images
                .Media.EXTERNAL_CONTENT_URI);
        addResolvedIntents(context, intents, pickIntent);
    }

    private static void addCameraIntents(final List<Intent> intents, Context context,
            String imageName, String providerAuthority) {

        // The camera is offered unless the app declares CAMERA in its manifest without being
        // granted it.
        if (!isPermissionDeclared(context, Manifest.permission.CAMERA) || hasCameraPermission
                (context)) {
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            captureIntent.putExtra("return-data", true);

            // The camera writes into the cache file through this content uri. The authority is the
            // given prefix plus .provider, which must match the registered FileProvider.
            final Uri outputFileUri = FileProvider.getUriForFile(context, providerAuthority + ".provider",
                    getCacheFile(context, imageName));

            final List<ResolveInfo> listCam = context.getPackageManager()
                    .queryIntentActivities(captureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo res : listCam) {
                // Each camera app gets read and write access to the uri so it can store the photo.
                context.grantUriPermission(res.activityInfo.packageName,
                        outputFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

            addResolvedIntents(context, intents, captureIntent);
        }
    }

    /**
     * Adds one copy of the intent per resolving activity, each pinned to that app's package, so
     * the chooser lists the apps one by one.
     */
    private static void addResolvedIntents(final Context context, final List<Intent> listToAppendTo,
            final Intent original) {

        final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities
                (original, 0);

        for (final ResolveInfo resolveInfo : resolveInfos) {
            final String packageName = resolveInfo.activityInfo.packageName;
            final Intent intentCopy = new Intent(original);
            intentCopy.setPackage(packageName);
            listToAppendTo.add(intentCopy);
        }
    }

    /**
     * Code 234 must match the check in handleResult.
     */
    private static void startForResult(Fragment fragment, Intent intent) {
        fragment.startActivityForResult(intent, 234);
    }
}
