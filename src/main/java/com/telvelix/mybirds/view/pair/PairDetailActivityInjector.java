/*
 * Static setters that assign the pair service, event bus and AppHelper to a PairDetailActivity;
 * the AppHelper goes into its dateFormatter field.
 */
package com.telvelix.mybirds.view.pair;

import helpers.AppHelper;

import app.inject.PairService;

import org.greenrobot.eventbus.EventBus;

public abstract class PairDetailActivityInjector {

    public static void injectPairService(PairDetailActivity instance, PairService pairService) {
        instance.birdPairService = pairService;
    }

    public static void injectLocalizer(PairDetailActivity instance, AppHelper appHelper) {
        instance.dateFormatter = appHelper;
    }

    public static void injectEventBus(PairDetailActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
