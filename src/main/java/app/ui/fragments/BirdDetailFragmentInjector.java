package app.ui.fragments;

import bus.EventBus;

public abstract class BirdDetailFragmentInjector {

    public static void injectBusRegistry(BirdDetailFragment2 injectionTarget, EventBus eventBus) {
        injectionTarget.busRegistry2 = eventBus;
    }

}
