/*
 * Static setters for BirdSummaryFragment's bus, family-service and string-helper fields. The bus
 * must be in place before injectDependencies registers it. The service feeds loadData, and the
 * helper resolves the header titles.
 */
package app.ui.fragments;

import helpers.AppHelper;

import app.inject.BirdFamilyService;

import org.greenrobot.eventbus.EventBus;

public abstract class BirdSummaryFragmentInjector {

    public static void injectBusRegistry(BirdSummaryFragment injectionTarget, EventBus eventBus) {
        injectionTarget.busRegistry = eventBus;
    }

    public static void injectBirdRepository(BirdSummaryFragment injectionTarget, BirdFamilyService birdFamilyService) {
        injectionTarget.birdRepository = birdFamilyService;
    }

    public static void injectStringResolver(BirdSummaryFragment injectionTarget, AppHelper appHelper) {
        injectionTarget.stringResolver = appHelper;
    }

}
