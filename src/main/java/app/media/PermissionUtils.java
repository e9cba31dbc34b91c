/*
 * Interprets permission request results, checks whether permissions are granted, and opens the
 * app's settings screen.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionUtils {

    public enum PermissionResult {
        ALLOW,
        DENY,
        DONT_SHOW,
        UNDEFINED
    }

    public static PermissionResult getPermissionResult(String[] permissions,
            int[] grantResults, Activity activity) {

        // An empty permissions array gives UNDEFINED. If permissions is not empty but grantResults
        // is, the loop finds no denial and the result is ALLOW.
        if (permissions.length == 0) {
            return PermissionResult.UNDEFINED;
        }

        boolean permissionGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }

        if (permissionGranted) {
            return PermissionResult.ALLOW;
        } else {
            // DONT_SHOW is returned as soon as one denied permission no longer wants a rationale.
            // For example, two denials where the second gets false from
            // shouldShowRequestPermissionRationale give DONT_SHOW. DENY comes back only if every
            // denied permission still wants one.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permissions[i])) {
                    return PermissionResult.DONT_SHOW;
                }
            }
            return PermissionResult.DENY;
        }
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Returns true when no permissions are passed.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    p)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
