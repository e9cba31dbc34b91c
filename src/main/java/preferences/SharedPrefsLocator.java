package preferences;

import android.content.Context;

import java.io.File;

/**
 * Where the app's default shared preferences are stored as a file.
 */
public final class SharedPrefsLocator {

    private SharedPrefsLocator() {
    }

    /**
     * Path of the XML file behind the default shared preferences: shared_prefs/&lt;package&gt;_preferences.xml
     * in the app's data folder.
     */
    public static String preferencesFile(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir);
        return new File(new File(dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml").getPath();
    }
}
