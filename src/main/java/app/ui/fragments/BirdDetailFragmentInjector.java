/*
 * Writes the EventBus into BirdDetailFragment2's package-visible busRegistry2 field, which the
 * fragment then registers with.
 */
package app.ui.fragments;

import org.greenrobot.eventbus.EventBus;

public abstract class BirdDetailFragmentInjector {

    public static void injectBusRegistry(BirdDetailFragment2 injectionTarget, EventBus eventBus) {
        injectionTarget.busRegistry2 = eventBus;
    }

}
