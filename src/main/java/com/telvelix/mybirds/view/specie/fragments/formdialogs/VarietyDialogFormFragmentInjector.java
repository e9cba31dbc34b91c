/*
 * Static setters that assign VarietyDialogFormFragment's eventBus, specieService and textHelper
 * fields. saveVariety, deleteVariety and showDuplicateNameError rely on them, and nothing here
 * checks for null.
 */
package com.telvelix.mybirds.view.specie.fragments.formdialogs;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

public abstract class VarietyDialogFormFragmentInjector {

    public static void setEventBus(VarietyDialogFormFragment injectee,EventBus eventBus){
        injectee.eventBus = eventBus;
    }

    public static void setSpecieService(VarietyDialogFormFragment injectee,SpecieManager specieService){
        injectee.specieService= specieService;
    }

    public static void setTextHelper(VarietyDialogFormFragment injectee,AppHelper textHelper){
        injectee.textHelper = textHelper;
    }

}
