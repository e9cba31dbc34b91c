/*
 * Builds a DisplayHelper on each get() by taking a Context and an AppHelper from its providers and
 * passing them to ComponentModule.createDisplay. create only wraps the constructor. provideDisplay
 * passes the module's result through b_2.c and can be used without the providers.
 */
package app.notes;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import app.formatters.DisplayHelper;
import helpers.AppHelper;

public final class DisplayFactory implements Factory<DisplayHelper> {
    private final ComponentModule module;
    private final Factory<Context> contextProvider;
    private final Factory<AppHelper> configProvider;

    public DisplayFactory(ComponentModule module, Factory<Context> contextProvider,
                          Factory<AppHelper> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static DisplayFactory create(ComponentModule module, Factory<Context> contextProvider,
                                        Factory<AppHelper> configProvider) {
        return new DisplayFactory(module, contextProvider, configProvider);
    }

    public static DisplayHelper provideDisplay(ComponentModule instance, Context context, AppHelper config) {
        return Preconditions.checkNotNullFromProvides(instance.createDisplay(context, config));
    }

    @Override
    public DisplayHelper get() {
        // Nothing is cached, so each call queries both providers again.
        return provideDisplay(module, contextProvider.get(), configProvider.get());
    }
}
