/*
 * Static setters that store a BirdService, an event bus and an AppHelper into BirdFormActivity's
 * injected fields; the AppHelper goes into the field named uiHelper.
 */
package com.telvelix.mybirds.view.birdform.activities;

import helpers.AppHelper;

import app.inject.BirdService;

public abstract class BirdFormActivityInjector {

  public static void injectBirdService(BirdFormActivity activity, BirdService birdService) {
    activity.birdService = birdService;
  }

  public static void injectEventBus(BirdFormActivity activity, org.greenrobot.eventbus.EventBus eventBus) {
    activity.eventBus = eventBus;

  }

  public static void injectUiHelper(BirdFormActivity activity, AppHelper appHelper) {
    activity.uiHelper = appHelper;
  }

}
