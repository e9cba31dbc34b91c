/*
 * Static setters that put the eventBus, a PairService, a SpecieManager and an AppHelper into
 * SpecieDetailFragment's package-private fields. SpecieDetailFragment uses all four in
 * onCreateView, right after its application component call, so each must be set by then. None of
 * the setters checks for null.
 */
package com.telvelix.mybirds.view.specie.fragments;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;
import app.inject.PairService;

public abstract class SpecieDetailFragmentInjector {

    public static void setEventBus(SpecieDetailFragment injectee,EventBus eventBus){
        injectee.eventBus = eventBus;
    }

    /**
     * The PairService parameter, named pairService, fills the field that deleteSpecie uses for
     * countPairs.
     */
    public static void setPairService(SpecieDetailFragment injectee,PairService pairService){
        injectee.pairService = pairService;
    }

    public static void setSpecieManager(SpecieDetailFragment injectee,SpecieManager specieManager){
        injectee.specieManager = specieManager;
    }

    public static void setTextHelper(SpecieDetailFragment injectee,AppHelper textHelper){
        injectee.textHelper = textHelper;
    }

}
