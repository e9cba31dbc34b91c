/*
 * Static setters for the detail activity's five package-private service fields. Each one writes
 * the given value straight into the matching field, with no null check and no effect on other
 * fields.
 */
package com.telvelix.mybirds.view.birddetail;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;

// Sets the injected dependencies of BirdDetailActivity.
public abstract class BirdDetailActivityInjector {

    public static void setBirdService(BirdDetailActivity place, BirdService value) {
        place.birdService = value;
    }

    public static void setEventBus(BirdDetailActivity place, EventBus value) {
        place.eventBus = value;
    }

    public static void setBirdFamilyService(BirdDetailActivity place, BirdFamilyService value) {
        place.birdFamilyService = value;
    }

    public static void setPairService(BirdDetailActivity place, PairService value) {
        place.pairService = value;
    }

    public static void setAppHelper(BirdDetailActivity place, AppHelper value) {
        place.appHelper = value;
    }

}
