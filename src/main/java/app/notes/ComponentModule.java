/*
 * Creates the helpers that the factories in this package request, building a new instance on every
 * call. AppHelper is built from a Context and SystemUtils. SectionFactory is built on that
 * AppHelper and in turn feeds MutationFormatter and ListSorter, so AppHelper comes first in that
 * chain.
 */
package app.notes;

import app.formatters.DisplayHelper;
import app.formatters.ListSorter;
import app.formatters.MutationFormatter;
import helpers.AppHelper;
import app.utils.SystemUtils;
import summaries.SectionFactory;

import android.content.Context;

public class ComponentModule {

    protected SectionFactory createEngine(Context context, AppHelper config) {
        return new SectionFactory(context, config);
    }

    protected MutationFormatter createRenderer(Context context, AppHelper config, SectionFactory engine) {
        return new MutationFormatter(context, config, engine);
    }

    protected DisplayHelper createDisplay(Context context, AppHelper config) {
        return new DisplayHelper(context, config);
    }

    protected ListSorter createController(AppHelper config, SectionFactory engine) {
        return new ListSorter(config, engine);
    }


    protected AppHelper createConfig(Context context, SystemUtils systemUtils) {
        return new AppHelper(context, systemUtils);
    }
}
