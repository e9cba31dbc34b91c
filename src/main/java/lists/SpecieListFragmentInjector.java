/*
 * Static setters that assign the three injected fields of a SpecieListFragment. They write the
 * package-private fields directly and perform no null checks. eventBus must already be set when
 * injectDependencies calls register.
 */
package lists;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

import app.formatters.ListSorter;

public abstract class SpecieListFragmentInjector {

    public static void injectEventBus(SpecieListFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectSpecieStore(SpecieListFragment instance, SpecieManager specieStore) {
        instance.specieStore = specieStore;
    }

    public static void injectSpecieRepository(SpecieListFragment instance, ListSorter specieRepository) {
        instance.specieRepository = specieRepository;

    }

}
