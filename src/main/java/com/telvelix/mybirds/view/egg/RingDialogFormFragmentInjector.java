/*
 * Static setters that assign each injected dependency of a RingDialogFormFragment straight to its
 * package-private field: the bird service, the egg manager and the event bus.
 */
package com.telvelix.mybirds.view.egg;

import org.greenrobot.eventbus.EventBus;

import app.inject.BirdService;
import app.inject.EggManager;

public abstract class RingDialogFormFragmentInjector {


    public static void setBirdService(final RingDialogFormFragment target, final BirdService birdService) {
        target.birdService = birdService;
    }

    public static void setEggManager(final RingDialogFormFragment target, final EggManager eggManager) {
        target.eggManager = eggManager;
    }

    public static void setEventBus(final RingDialogFormFragment target, final EventBus eventBus) {
        target.eventBus = eventBus;
    }
}
