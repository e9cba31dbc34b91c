/*
 * Assigns each dependency of BirdDetailFragment straight into the fragment's matching field, with
 * one static method per dependency, so an injection component can fill the fragment in one place.
 * Each method only stores its argument: it checks nothing, and a later call replaces the earlier
 * value.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import app.formatters.MutationFormatter;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.ContactManager;
import app.inject.SettingsStore;

/**
 * Abstract and holding only static members, so it is used through the class and cannot be
 * instantiated directly.
 */
public abstract class BirdDetailFragmentInjector {

  public static void injectBirdService(BirdDetailFragment fragment, BirdService birdService) {
    fragment.birdService = birdService;
  }

  public static void injectContactManager(BirdDetailFragment fragment, ContactManager contactManager) {
    fragment.contactManager = contactManager;
  }

  public static void injectEventBus(BirdDetailFragment fragment, org.greenrobot.eventbus.EventBus eventBus) {
    fragment.eventBus = eventBus;
  }

  public static void injectMutationFormatter(BirdDetailFragment fragment, MutationFormatter mutationFormatter) {
    fragment.mutationFormatter = mutationFormatter;
  }

  public static void injectSettingsProvider(BirdDetailFragment fragment, SettingsStore settingsProvider) {
    fragment.settingsProvider = settingsProvider;
  }

  public static void injectAppHelper(BirdDetailFragment fragment, AppHelper appHelper) {
    fragment.appHelper = appHelper;
  }
}
