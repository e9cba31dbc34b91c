/*
 * Static setters that fill BirdPairListFragment's package-visible bus, family-service and
 * string-helper fields. injectDependencies calls register on the bus immediately after component
 * injection, and loadData and buildPairItems use the other two fields, so all three must be set
 * first.
 */
package app.ui.fragments;

import helpers.AppHelper;

import app.inject.BirdFamilyService;

import org.greenrobot.eventbus.EventBus;

public abstract class BirdPairListFragmentInjector {

    public static void injectBusRegistry(BirdPairListFragment injectionTarget, EventBus eventBus) {
        injectionTarget.busRegistry = eventBus;
    }

    public static void injectBirdRepository(BirdPairListFragment injectionTarget, BirdFamilyService birdFamilyService) {
        injectionTarget.birdRepository = birdFamilyService;
    }

    public static void injectStringResolver(BirdPairListFragment injectionTarget, AppHelper appHelper) {
        injectionTarget.stringResolver = appHelper;
    }

}
