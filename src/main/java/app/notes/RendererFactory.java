/*
 * Builds a MutationFormatter on each get() from a Context, an AppHelper and a SectionFactory, each
 * taken from its own provider and passed to ComponentModule.createRenderer. create only wraps the
 * constructor. provideRenderer can be called directly with ready values and passes the module's
 * result through b_2.c.
 */
package app.notes;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import app.formatters.MutationFormatter;
import helpers.AppHelper;
import summaries.SectionFactory;

public final class RendererFactory implements Factory<MutationFormatter> {
    private final ComponentModule module;
    private final Factory<Context> contextProvider;
    private final Factory<AppHelper> configProvider;
    private final Factory<SectionFactory> engineProvider;

    public RendererFactory(ComponentModule module, Factory<Context> contextProvider,
                           Factory<AppHelper> configProvider, Factory<SectionFactory> engineProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.engineProvider = engineProvider;
    }

    public static RendererFactory create(ComponentModule module, Factory<Context> contextProvider,
                                         Factory<AppHelper> configProvider,
                                         Factory<SectionFactory> engineProvider) {
        return new RendererFactory(module, contextProvider, configProvider, engineProvider);
    }

    public static MutationFormatter provideRenderer(ComponentModule instance, Context context,
                                                    AppHelper config, SectionFactory engine) {
        return Preconditions.checkNotNullFromProvides(instance.createRenderer(context, config, engine));
    }

    @Override
    public MutationFormatter get() {
        // The providers are read in order (context, config, then engine), and every call builds a
        // new formatter from whatever they return.
        return provideRenderer(module, contextProvider.get(), configProvider.get(), engineProvider.get());
    }
}
