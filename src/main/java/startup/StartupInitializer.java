package startup;

import android.app.Application;

import timber.log.Timber;

/**
 * Work done once when the app starts, before anything logs.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
