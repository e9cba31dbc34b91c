/*
 * Static setters that write the fragment's package-private eventBus and varietyRepository fields
 * directly, so they must run before those fields are used.
 */
package app.ui.lists;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

public abstract class VarietyListFragmentInjector {
    public static void injectEventBus(VarietyListFragment obj, EventBus eventBus) {
        obj.eventBus = eventBus;
    }

    public static void injectVarietyRepository(VarietyListFragment obj, SpecieManager specieManager) {
        obj.varietyRepository = specieManager;
    }
}
