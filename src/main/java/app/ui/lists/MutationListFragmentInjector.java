/*
 * Static setters that write the fragment's package-private fields directly, one per dependency.
 * Each must run before the fragment uses that dependency, or the field stays null.
 */
package app.ui.lists;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

import app.formatters.MutationFormatter;

public abstract class MutationListFragmentInjector {
    public static void injectEventBus(MutationListFragment obj, EventBus eventBus) {
        obj.eventBus = eventBus;
    }

    public static void injectMutationMapper(MutationListFragment obj, MutationFormatter mutationFormatter) {
        obj.mutationMapper = mutationFormatter;
    }

    public static void injectMutationRepository(MutationListFragment obj, SpecieManager specieManager) {
        obj.mutationRepository = specieManager;
    }
}
