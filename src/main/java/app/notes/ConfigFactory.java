/*
 * Builds an AppHelper on each get() from a Context and a SystemUtils taken from its providers,
 * through ComponentModule.createConfig. create only wraps the constructor, and provideConfig
 * passes the module's result through b_2.c.
 */
package app.notes;

import U3.b_2;
import U3.c_2;

import android.content.Context;

import app.helpers.AppHelper;
import app.helpers.SystemUtils;

public final class ConfigFactory implements c_2<AppHelper> {
    private final ComponentModule module;
    private final c_2<Context> contextProvider;
    /**
     * Supplies the SystemUtils that createConfig takes as its second argument.
     */
    private final c_2<SystemUtils> configProvider;

    public ConfigFactory(ComponentModule module, c_2<Context> contextProvider,
                         c_2<SystemUtils> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static ConfigFactory create(ComponentModule module, c_2<Context> contextProvider,
                                       c_2<SystemUtils> configProvider) {
        return new ConfigFactory(module, contextProvider, configProvider);
    }

    public static AppHelper provideConfig(ComponentModule instance, Context context,
                                          SystemUtils config) {
        return b_2.c(instance.createConfig(context, config));
    }

    @Override
    public AppHelper get() {
        return provideConfig(module, contextProvider.get(), configProvider.get());
    }
}
