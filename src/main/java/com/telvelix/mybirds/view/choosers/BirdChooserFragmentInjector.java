/*
 * Static setters that each assign one injected dependency directly to the matching package-visible
 * field of BirdChooserFragment, one method per @Inject field, with no null checks, so the caller
 * decides what each field receives.
 */
package com.telvelix.mybirds.view.choosers;

import helpers.AppHelper;

import summaries.SectionFactory;

import app.inject.BirdService;
import app.inject.PairService;

public abstract class BirdChooserFragmentInjector {

    public static void injectAppHelper(BirdChooserFragment fragment, AppHelper appHelper) {
        fragment.appHelper = appHelper;
    }

    public static void injectBirdService(BirdChooserFragment fragment, BirdService birdService) {
        fragment.birdService = birdService;
    }

    public static void injectPairService(BirdChooserFragment fragment, PairService pairService) {
        fragment.pairService = pairService;
    }

    public static void injectBirdFilter(BirdChooserFragment fragment, SectionFactory birdFilter) {
        fragment.birdFilter = birdFilter;
    }

}
