package startup;

import android.app.Application;

import services.BackgroundServices;
import timber.log.Timber;

/**
 * Work done once when the app starts: logging, and the background jobs that a new install or an
 * update has not scheduled yet (BootReceiver schedules them again after a reboot).
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        new BackgroundServices(application).start(false);
    }
}
