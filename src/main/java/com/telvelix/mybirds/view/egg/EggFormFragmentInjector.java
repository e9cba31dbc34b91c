/*
 * Static setters that assign each injected dependency of an EggFormFragment directly to its
 * package-private field, with one setter each for the egg manager, event bus and translator.
 */
package com.telvelix.mybirds.view.egg;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import app.inject.EggManager;

public abstract class EggFormFragmentInjector {

    public static void setEggService(final EggFormFragment target, final EggManager eggService) {
        target.eggService = eggService;
    }

    public static void setEventBus(final EggFormFragment target, final EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void setTranslator(final EggFormFragment target, final AppHelper translator) {
        target.translator = translator;
    }
}
