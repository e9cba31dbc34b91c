/*
 * Builds a ListSorter on each get() from an AppHelper and a SectionFactory taken from its
 * providers, through ComponentModule.createController. Unlike the other factories it needs no
 * Context. create only wraps the constructor, and provideController passes the module's result
 * through b_2.c.
 */
package app.notes;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.formatters.ListSorter;
import helpers.AppHelper;
import summaries.SectionFactory;

public final class ControllerFactory implements Factory<ListSorter> {
    private final ComponentModule module;
    private final Factory<AppHelper> configProvider;
    private final Factory<SectionFactory> engineProvider;

    public ControllerFactory(ComponentModule module, Factory<AppHelper> configProvider,
                             Factory<SectionFactory> engineProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.engineProvider = engineProvider;
    }

    public static ControllerFactory create(ComponentModule module, Factory<AppHelper> configProvider,
                                           Factory<SectionFactory> engineProvider) {
        return new ControllerFactory(module, configProvider, engineProvider);
    }

    public static ListSorter provideController(ComponentModule instance, AppHelper config,
                                               SectionFactory engine) {
        return Preconditions.checkNotNullFromProvides(instance.createController(config, engine));
    }

    @Override
    public ListSorter get() {
        // Both providers are queried on every call, so each ListSorter is built from their current
        // results.
        return provideController(module, configProvider.get(), engineProvider.get());
    }
}
