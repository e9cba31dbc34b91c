package com.telvelix.mybirds.view.birdform.activities;

import helpers.AppHelper;

import app.inject.BirdService;

public abstract class BirdFormActivityInjector {

  public static void injectBirdRepository(BirdFormActivity activity, BirdService birdRepository) {
    activity.birdRepository = birdRepository;
  }

  public static void injectEventBus(BirdFormActivity activity, org.greenrobot.eventbus.EventBus eventBus) {
    activity.eventBus = eventBus;

  }

  public static void injectUiHelper(BirdFormActivity activity, AppHelper appHelper) {
    activity.uiHelper = appHelper;
  }

}
