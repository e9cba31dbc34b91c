/*
 * Builds a SectionFactory on each get() by taking a Context and an AppHelper from its two
 * providers and passing them to ComponentModule.createEngine. create only wraps the constructor,
 * and provideEngine passes the module's result through b_2.c.
 */
package app.notes;

import U3.b_2;
import U3.c_2;

import android.content.Context;

import app.helpers.AppHelper;
import summaries.SectionFactory;

public final class EngineFactory implements c_2<SectionFactory> {
    private final ComponentModule module;
    private final c_2<Context> contextProvider;
    private final c_2<AppHelper> configProvider;

    public EngineFactory(ComponentModule module, c_2<Context> contextProvider,
                         c_2<AppHelper> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static EngineFactory create(ComponentModule module, c_2<Context> contextProvider,
                                       c_2<AppHelper> configProvider) {
        return new EngineFactory(module, contextProvider, configProvider);
    }

    public static SectionFactory provideEngine(ComponentModule instance, Context context,
                                               AppHelper config) {
        return b_2.c(instance.createEngine(context, config));
    }

    @Override
    public SectionFactory get() {
        // Both providers are queried again on every call, and this class keeps nothing between
        // calls.
        return provideEngine(module, contextProvider.get(), configProvider.get());
    }
}
