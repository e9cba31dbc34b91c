/*
 * Static setters that write a BirdService, a ContactManager and an AppHelper (stored as navigator)
 * straight into the fields of a BirdFormOriginFragment. Each call replaces the previous value and
 * accepts null.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.ContactManager;

public abstract class BirdFormOriginFragmentInjector {
  public static void injectBirdService(BirdFormOriginFragment instance, BirdService birdService) {
    instance.birdService = birdService;
  }

  public static void injectContactManager(BirdFormOriginFragment instance,
      ContactManager contactManager) {
    instance.contactManager = contactManager;
  }

  public static void injectNavigator(BirdFormOriginFragment instance, AppHelper navigator) {
    instance.navigator = navigator;
  }
}
