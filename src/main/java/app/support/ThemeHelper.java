/*
 * Applies the theme saved in the default shared preferences as the app-wide AppCompat night mode;
 * dark and light force it, and any other value follows the device.
 */
package app.support;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.birds.Theme;

import app.inject.SettingsStore;

public class ThemeHelper {

  private final Context context;

  public ThemeHelper(Context context) {
    this.context = context;
  }

  /**
   * Applies the theme saved in the settings when fromSettings is true (HomeActivity does at each
   * start, so a theme chosen in the preferences holds).
   */
  public void applyTheme(boolean fromSettings) {
    if (fromSettings) {
      applyNightMode(context);
    }
  }

  public static void applyNightMode(Context context) {
    Theme theme = new SettingsStore(PreferenceManager.getDefaultSharedPreferences(context)).getTheme();
    switch (theme) {
      case DARK:
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        break;
      case LIGHT:
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        break;

      default:
        // Below API 29 (Q) night mode tracks battery saver; from Q on it follows the system
        // setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        } else {
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        break;
    }
  }
}
