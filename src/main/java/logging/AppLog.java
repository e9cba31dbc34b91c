/*
 * Static facade over Timber: debug maps to Timber.d, log to Timber.i, and every error-style method
 * to Timber.e, with or without a message. Several names are aliases that log identically.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log: messages and errors go to Timber.
 */
public abstract class AppLog {

    public static void debug(String message, Object... args) {
        // Args are applied to the message as format arguments, so a literal percent sign needs
        // escaping.
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logError(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void report(Throwable t, String message) {
        Timber.e(t, message);
    }
}
