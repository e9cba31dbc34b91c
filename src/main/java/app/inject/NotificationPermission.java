/*
 * Reports whether notifications may be posted and limits the permission request to a single
 * attempt, recording that attempt in SharedPreferences.
 */
package app.inject;

import app.media.PermissionUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvelix.mybirds.MyBirdsApplication;

public class NotificationPermission {
  private final SharedPreferences preferences;
  private final Context context;
  public NotificationPermission(final SharedPreferences preferences, final Context context) {
    this.preferences = preferences;
    this.context = context;
  }
  public boolean hasNotificationPermission() {
    // Before Android 13 POST_NOTIFICATIONS is not a runtime permission, so the method treats it as
    // granted.
    if (MyBirdsApplication.isAndroid13OrLater()) {
      return PermissionUtils.hasAllPermissions(context, "android.permission.POST_NOTIFICATIONS");
    }
    return true;
  }

  /**
   * Returns true only on the first call made while the permission is missing. That call stores
   * notifPermission=true, so every later call returns false even if the user never granted it.
   */
  public boolean markPermissionRequested() {
    if (hasNotificationPermission()) {
      return false;
    }

    if (!preferences.getBoolean("notifPermission", false)) {
      preferences.edit().putBoolean("notifPermission", true).apply();
      return true;
    }
    return false;
  }
}
