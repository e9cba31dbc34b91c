package session.config;

import kotlin.time.Duration;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Source of Firebase Sessions configuration values.
 */
public interface SessionConfigSource {
    Object initialize(Continuation continuation);

    Boolean getSessionEnabled();

    Double getSamplingRate();

    Duration getSessionRestartTimeout();

    abstract class DefaultImpls {
        // By default there is nothing to initialize.
        public static Object initialize(SessionConfigSource source, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
