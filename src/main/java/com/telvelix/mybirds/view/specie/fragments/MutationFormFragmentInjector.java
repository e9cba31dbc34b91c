/*
 * Static setters that assign MutationFormFragment's eventBus and mutationService fields from
 * outside that class, so those fields must stay reachable within this package.
 */
package com.telvelix.mybirds.view.specie.fragments;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

public abstract class MutationFormFragmentInjector {

    public static void setEventBus(MutationFormFragment injectee, EventBus eventBus) {
        injectee.eventBus = eventBus;
    }

    public static void setSpecieService(MutationFormFragment injectee, SpecieManager mutationRepository) {
        injectee.mutationService = mutationRepository;
    }

}
