/*
 * Reads the currency and reads and writes the app theme in the shared preferences.
 */
package app.inject;

import android.content.SharedPreferences;

import app.birds.Theme;

public class SettingsStore {

  private final SharedPreferences preferences;

  public SettingsStore(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public String getCurrency() {
    // Returns null when no currency has been stored.
    return preferences.getString("currency", null);
  }
  
  public Theme getTheme() {
    // Theme.valueOf throws IllegalArgumentException if the stored text is not exactly a Theme
    // constant name. A missing value falls back to DEFAULT.
    return Theme.valueOf(preferences.getString("theme", Theme.DEFAULT.name()));
  }

  public void setTheme(final Theme theme) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("theme", theme.name());
    editor.apply();
  }
}
