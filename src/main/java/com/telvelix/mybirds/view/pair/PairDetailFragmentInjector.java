/*
 * Static setters that assign each service, the event bus and the helpers to a PairDetailFragment's
 * package-visible fields, one dependency per call.
 */
package com.telvelix.mybirds.view.pair;

import helpers.AppHelper;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;

import org.greenrobot.eventbus.EventBus;

import formatters.SpeciesNameFormatter;

public abstract class PairDetailFragmentInjector {

    public static void injectPairService(PairDetailFragment instance, PairService pairService) {
        instance.pairService = pairService;
    }

    public static void injectBirdService(PairDetailFragment instance, BirdService birdService) {
        instance.birdService = birdService;
    }

    public static void injectLocalizer(PairDetailFragment instance, AppHelper appHelper) {
        instance.dateFormatter = appHelper;
    }

    /**
     * The BirdFamilyService lands in relationshipCalculator.
     */
    public static void injectKinshipChecker(PairDetailFragment instance, BirdFamilyService birdFamilyService) {
        instance.relationshipCalculator = birdFamilyService;
    }

    /**
     * The DetailHelper lands in speciesNameFormatter, and the AppHelper above lands in
     * dateFormatter.
     */
    public static void injectDetailHelper(PairDetailFragment instance, SpeciesNameFormatter detailHelper) {
        instance.speciesNameFormatter = detailHelper;
    }

    public static void injectEventBus(PairDetailFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
