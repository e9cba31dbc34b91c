/*
 * Static setters for BirdPairsFragment's package-visible bus, bird service, family service, pair
 * service and string helper. injectDependencies registers the bus immediately after component
 * injection. loadData reads the family service, taps and the choice dialog use the pair service,
 * and pair labels format dates with the string helper. These must therefore be set before the
 * fragment loads or is clicked.
 */
package app.ui.fragments;

import helpers.AppHelper;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;

import org.greenrobot.eventbus.EventBus;

public abstract class BirdPairsFragmentInjector {

    public static void injectBirdService(BirdPairsFragment injectionTarget, BirdService birdService) {
        injectionTarget.birdService = birdService;
    }

    public static void injectBusRegistry(BirdPairsFragment injectionTarget, EventBus eventBus) {
        injectionTarget.busRegistry = eventBus;
    }

    public static void injectBirdFamilyService(BirdPairsFragment injectionTarget, BirdFamilyService birdFamilyService) {
        injectionTarget.birdFamilyService = birdFamilyService;
    }

    public static void injectPairingRepository(BirdPairsFragment injectionTarget, PairService pairService) {
        injectionTarget.pairingRepository = pairService;
    }

    public static void injectStringResolver(BirdPairsFragment injectionTarget, AppHelper appHelper) {
        injectionTarget.stringResolver = appHelper;
    }

}
