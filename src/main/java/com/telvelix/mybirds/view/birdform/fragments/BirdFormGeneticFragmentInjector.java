/*
 * Two static setters that place a BirdService and an EventBus straight into the matching fields of
 * a BirdFormGeneticFragment, with no null check and no guard against calling them twice.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import app.inject.BirdService;

public abstract class BirdFormGeneticFragmentInjector {
  public static void injectBirdService(BirdFormGeneticFragment instance, BirdService birdService) {
    instance.birdService = birdService;
  }

  public static void injectEventBus(BirdFormGeneticFragment instance, org.greenrobot.eventbus.EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
