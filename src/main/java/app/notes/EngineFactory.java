/*
 * Builds a SectionFactory on each get() by taking a Context and an AppHelper from its two
 * providers and passing them to ComponentModule.createEngine. create only wraps the constructor,
 * and provideEngine passes the module's result through b_2.c.
 */
package app.notes;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import helpers.AppHelper;
import summaries.SectionFactory;

public final class EngineFactory implements Factory<SectionFactory> {
    private final ComponentModule module;
    private final Factory<Context> contextProvider;
    private final Factory<AppHelper> configProvider;

    public EngineFactory(ComponentModule module, Factory<Context> contextProvider,
                         Factory<AppHelper> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static EngineFactory create(ComponentModule module, Factory<Context> contextProvider,
                                       Factory<AppHelper> configProvider) {
        return new EngineFactory(module, contextProvider, configProvider);
    }

    public static SectionFactory provideEngine(ComponentModule instance, Context context,
                                               AppHelper config) {
        return Preconditions.checkNotNullFromProvides(instance.createEngine(context, config));
    }

    @Override
    public SectionFactory get() {
        // Both providers are queried again on every call, and this class keeps nothing between
        // calls.
        return provideEngine(module, contextProvider.get(), configProvider.get());
    }
}
