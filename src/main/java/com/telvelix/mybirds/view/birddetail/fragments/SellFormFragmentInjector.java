/*
 * Static setters that write SellFormFragment's dependencies straight into its fields: a
 * BirdSaleManager goes into the field named birdService, a ContactManager into contactRepository,
 * plus an event bus and an AppHelper. Each setter only assigns, so calling one twice keeps the
 * last value.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import helpers.AppHelper;

import app.inject.BirdSaleManager;
import app.inject.ContactManager;

public abstract class SellFormFragmentInjector {

  public static void injectBirdService(SellFormFragment fragment, BirdSaleManager birdService) {
    fragment.birdService = birdService;
  }

  public static void injectContactRepository(SellFormFragment fragment, ContactManager contactRepository) {
    fragment.contactRepository = contactRepository;
  }

  public static void injectEventBus(SellFormFragment fragment, org.greenrobot.eventbus.EventBus eventBus) {
    fragment.eventBus = eventBus;
  }

  public static void injectAppHelper(SellFormFragment fragment, AppHelper appHelper) {
    fragment.appHelper = appHelper;
  }

}
