/*
 * Five static setters that each write one collaborator into the matching package-visible field of
 * a given BirdFormBasicFragment: a bird service, a specie source, a contact manager, an AppHelper
 * kept as stringResolver, and an event bus. Nothing is checked, so a null argument leaves that
 * field null, and a second call overwrites the first value.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.ContactManager;
import app.inject.SpecieManager;

public abstract class BirdFormBasicFragmentInjector {
  public static void injectBirdService(BirdFormBasicFragment instance, BirdService birdService) {
    instance.birdService = birdService;
  }

  public static void injectSpecieSource(BirdFormBasicFragment instance, SpecieManager specieSource) {
    instance.specieSource = specieSource;
  }

  public static void injectContactManager(BirdFormBasicFragment instance,
      ContactManager contactManager) {
    instance.contactManager = contactManager;
  }

  public static void injectStringResolver(BirdFormBasicFragment instance, AppHelper stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectEventBus(BirdFormBasicFragment instance, org.greenrobot.eventbus.EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
