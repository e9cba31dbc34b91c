/*
 * Builds a MutationFormatter on each get() from a Context, an AppHelper and a SectionFactory, each
 * taken from its own provider and passed to ComponentModule.createRenderer. create only wraps the
 * constructor. provideRenderer can be called directly with ready values and passes the module's
 * result through b_2.c.
 */
package app.notes;

import U3.b_2;
import U3.c_2;

import android.content.Context;

import app.formatters.MutationFormatter;
import app.helpers.AppHelper;
import summaries.SectionFactory;

public final class RendererFactory implements c_2<MutationFormatter> {
    private final ComponentModule module;
    private final c_2<Context> contextProvider;
    private final c_2<AppHelper> configProvider;
    private final c_2<SectionFactory> engineProvider;

    public RendererFactory(ComponentModule module, c_2<Context> contextProvider,
                           c_2<AppHelper> configProvider, c_2<SectionFactory> engineProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.engineProvider = engineProvider;
    }

    public static RendererFactory create(ComponentModule module, c_2<Context> contextProvider,
                                         c_2<AppHelper> configProvider,
                                         c_2<SectionFactory> engineProvider) {
        return new RendererFactory(module, contextProvider, configProvider, engineProvider);
    }

    public static MutationFormatter provideRenderer(ComponentModule instance, Context context,
                                                    AppHelper config, SectionFactory engine) {
        return b_2.c(instance.createRenderer(context, config, engine));
    }

    @Override
    public MutationFormatter get() {
        // The providers are read in order (context, config, then engine), and every call builds a
        // new formatter from whatever they return.
        return provideRenderer(module, contextProvider.get(), configProvider.get(), engineProvider.get());
    }
}
