/*
 * Supplies session settings from the app's manifest meta-data. The constructor reads the
 * application's meta-data bundle once and keeps it. Each getter then checks for its own key and
 * returns null when the key is absent, so a caller can tell an unset value from false or zero.
 * initialize has nothing to load and finishes at once.
 */
package session.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import A4.Duration;
import A4.DurationUnit;
import A4.Durations;
import typecast.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;

/**
 * Implementation of [SessionConfigSource] that reads its values from the application's
 * manifest meta-data.
 */
public final class ManifestSessionConfigSource implements SessionConfigSource {
    private static final Companion Companion = new Companion(null);

    private final Bundle metaData;

    public ManifestSessionConfigSource(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A manifest with no meta-data gives null, so Bundle.EMPTY is kept instead and the
            // getters need no null checks.
            metaData = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable th) {
            // A lookup failure such as PackageManager.NameNotFoundException propagates out of the
            // constructor as it is; writing throw lets the compiler accept that metaData stays
            // unassigned on this path.
            throw sneakyThrow(th);
        }
    }

    @Override
    public Boolean getSessionEnabled() {
        return metaData.containsKey("firebase_sessions_enabled") ?
                metaData.getBoolean("firebase_sessions_enabled") : null;
    }

    @Override
    public Double getSamplingRate() {
        return metaData.containsKey("firebase_sessions_sampling_rate") ?
                metaData.getDouble("firebase_sessions_sampling_rate")
                : null;
    }

    @Override
    public Duration getSessionRestartTimeout() {
        // The value is read as whole seconds, so 1800 becomes a 30-minute duration; Bundle.getInt
        // yields 0 if the key holds a value that is not an int.
        return metaData.containsKey("firebase_sessions_sessions_restart_timeout") ?
                Duration.box(Durations.toDuration(
                        metaData.getInt("firebase_sessions_sessions_restart_timeout"),
                        DurationUnit.SECONDS)) : null;
    }

    @Override
    public Object initialize(Continuation continuation) {
        // The default implementation returns Unit.INSTANCE right away without suspending.
        return SessionConfigSource.DefaultImpls.initialize(this, continuation);
    }

    // Rethrows the lookup failure unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
