/*
 * Builds an AppHelper on each get() from a Context and a SystemUtils taken from its providers,
 * through ComponentModule.createConfig. create only wraps the constructor, and provideConfig
 * passes the module's result through b_2.c.
 */
package app.notes;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import helpers.AppHelper;
import app.utils.SystemUtils;

public final class ConfigFactory implements Factory<AppHelper> {
    private final ComponentModule module;
    private final Factory<Context> contextProvider;
    /**
     * Supplies the SystemUtils that createConfig takes as its second argument.
     */
    private final Factory<SystemUtils> configProvider;

    public ConfigFactory(ComponentModule module, Factory<Context> contextProvider,
                         Factory<SystemUtils> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static ConfigFactory create(ComponentModule module, Factory<Context> contextProvider,
                                       Factory<SystemUtils> configProvider) {
        return new ConfigFactory(module, contextProvider, configProvider);
    }

    public static AppHelper provideConfig(ComponentModule instance, Context context,
                                          SystemUtils config) {
        return Preconditions.checkNotNullFromProvides(instance.createConfig(context, config));
    }

    @Override
    public AppHelper get() {
        return provideConfig(module, contextProvider.get(), configProvider.get());
    }
}
