/*
 * Static setters that fill each injected field of a PairFormFragment, one dependency per call.
 * onCreateView relies on these fields being set before setupForm reads them.
 */
package com.telvelix.mybirds.view.pair;

import helpers.AppHelper;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;
import app.inject.SpecieManager;

import org.greenrobot.eventbus.EventBus;

public abstract class PairFormFragmentInjector {

    public static void injectPairService(PairFormFragment instance, PairService pairService) {
        instance.pairService = pairService;
    }

    public static void injectBirdService(PairFormFragment instance, BirdService birdService) {
        instance.birdService = birdService;
    }

    /**
     * The SpecieManager goes into specieRepository.
     */
    public static void injectSpecieService(PairFormFragment instance, SpecieManager specieService) {
        instance.specieRepository = specieService;
    }

    public static void injectEventBus(PairFormFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectKinshipChecker(PairFormFragment instance, BirdFamilyService birdFamilyService) {
        // The BirdFamilyService becomes relationChecker, which showRelationWarning uses.
        instance.relationChecker = birdFamilyService;
    }

    public static void injectLocalizer(PairFormFragment instance, AppHelper appHelper) {
        // The AppHelper becomes translator, which hides the keyboard and translates species names.
        instance.translator = appHelper;
    }
}
