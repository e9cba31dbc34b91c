package com.telvelix.mybirds.view.choosers;

import helpers.AppHelper;

import summaries.SectionFactory;

import app.inject.BirdService;
import app.inject.PairService;

public abstract class BirdChooserFragmentInjector {

    public static void injectBirdRepository(BirdChooserFragment fragment, AppHelper birdRepository) {
        fragment.birdRepository = birdRepository;
    }

    public static void injectFatherQueries(BirdChooserFragment fragment, BirdService fatherQueries) {
        fragment.fatherQueries = fatherQueries;
    }

    public static void injectBirdQueries(BirdChooserFragment fragment, PairService birdQueries) {
        fragment.birdQueries = birdQueries;
    }

    public static void injectBirdFilter(BirdChooserFragment fragment, SectionFactory birdFilter) {
        fragment.birdFilter = birdFilter;
    }

}
