/*
 * Static setters that assign SpecieDetailActivity's package-visible eventBus, specieService and
 * presenter fields, so injection code outside the class can fill them.
 */
package com.telvelix.mybirds.view.specie.activities;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.inject.SpecieManager;

public abstract class SpecieDetailActivityHelper {

    public static void setEventBus(SpecieDetailActivity activity, EventBus bus) {
        activity.eventBus = bus;
    }

    public static void setSpecieService(SpecieDetailActivity activity, SpecieManager service) {
        activity.specieService = service;
    }

    public static void setPresenter(SpecieDetailActivity activity, AppHelper presenter) {
        activity.presenter = presenter;
    }
}
