/*
 * Sends errors and messages both to the app log and to Firebase Crashlytics, so each call writes a
 * local log line and records a non-fatal exception.
 */
package app.support;

import logging.AppLog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class ErrorReporter {
  public static void logException(Exception ex) {
    AppLog.error(ex);
    FirebaseCrashlytics.getInstance().recordException(ex);
  }

  public static void logMessage(String message) {
    AppLog.debug(message);
    FirebaseCrashlytics.getInstance().log("message: " + message);
    // A new RuntimeException is recorded so a plain message still produces a Crashlytics report.
    FirebaseCrashlytics.getInstance().recordException(new RuntimeException());
  }

  public static void logKeyedException(String key, String value, Exception ex) {
    AppLog.report(ex, key + " : " + value);
    // The key is set before recording so this report carries it.
    FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    FirebaseCrashlytics.getInstance().recordException(ex);
  }

  public static void log(String message) {
    logMessage(message);
  }

  public static void logError(String message, Throwable ex) {
    logWithContext(message, ex);
  }

  public static void logException(String message, Throwable ex) {
    logWithContext(message, ex);
  }

  public static void report(Throwable ex) {
    logWithContext(null, ex);
  }

  public static void report(String message, Throwable ex) {
    logWithContext(message, ex);
  }

  public static void report(String key, String value, Exception ex) {
    logKeyedException(key, value, ex);
  }

  public static void logWithContext(String message, Throwable ex) {
    AppLog.report(ex, message);
    if (message != null) {
      FirebaseCrashlytics.getInstance().log(message);
    }

    FirebaseCrashlytics.getInstance().recordException(ex);
  }
}
