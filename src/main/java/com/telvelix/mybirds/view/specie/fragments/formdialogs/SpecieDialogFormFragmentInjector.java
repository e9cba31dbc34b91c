/*
 * Static setters that assign SpecieDialogFormFragment's eventBus, specieService and textHelper
 * fields from outside that class. bindView, validate and submit use all three, so each must be set
 * before the form is shown, and no setter checks for null.
 */
package com.telvelix.mybirds.view.specie.fragments.formdialogs;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

public abstract class SpecieDialogFormFragmentInjector {

    public static void setEventBus(SpecieDialogFormFragment injectee,EventBus eventBus){
        injectee.eventBus = eventBus;
    }

    public static void setSpecieService(SpecieDialogFormFragment injectee,SpecieManager specieService){
        injectee.specieService = specieService;
    }

    public static void setTextHelper(SpecieDialogFormFragment injectee,AppHelper textHelper){
        injectee.textHelper = textHelper;
    }

}
