/*
 * Holds one process-wide set of optional platform components, a logger and main-thread support,
 * chosen once when the class loads. Callers check isAvailable or handle a null from getInstance.
 */
package app.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * Platform specific, optional components used by the event bus.
 */
public abstract class AndroidComponents {

    /**
     * This is null when there is no main looper or when the reflective creation throws.
     */
    private static final AndroidComponents implementation =
        AndroidComponentsDetector.hasMainLooper() ? AndroidComponentsDetector.createAndroidComponents() : null;

    public final Logger logger;
    public final MainThreadSupport mainThreadSupport;

    public AndroidComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

    /** null if not available. */
    public static AndroidComponents getInstance() {
        return implementation;
    }

    public static boolean isAvailable() {
        return implementation != null;
    }

}
