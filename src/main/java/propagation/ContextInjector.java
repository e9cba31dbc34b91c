/*
 * Defines a strategy that writes a span context into any carrier object through a setter supplied
 * by the caller. It also has a no-op variant that stores nothing and only rejects null arguments.
 */
package propagation;

import io.opencensus.internal.Utils;
import io.opencensus.trace.SpanContext;

public abstract class ContextInjector {
    private static final NoopInjector NOOP_INJECTOR = new NoopInjector();

    public abstract void inject(SpanContext spanContext, Object carrier, CarrierSetter setter);

    // Injects nothing; only validates its arguments.
    private static final class NoopInjector extends ContextInjector {
        @Override
        public void inject(SpanContext spanContext, Object carrier, CarrierSetter setter) {
            Utils.checkNotNull(spanContext, "spanContext");
            Utils.checkNotNull(carrier, "carrier");
            Utils.checkNotNull(setter, "setter");
        }
    }

    /**
     * Decides how one string key and value are stored into the carrier, so an injector need not
     * know the carrier's concrete type.
     */
    public abstract static class CarrierSetter {
        public abstract void put(Object carrier, String key, String value);
    }
}
