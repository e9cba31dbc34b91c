package crash;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Turns on crash reporting when the app starts.
 */
public final class CrashReporting {

    private CrashReporting() {
    }

    public static void init(Context context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
