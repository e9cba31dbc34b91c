/*
 * Two static setters that write a CategoryManager and an EventBus into the package-visible fields
 * of a CategoryFormFragment, replacing any earlier values and accepting null.
 */
package com.telvelix.mybirds.view.category;

import org.greenrobot.eventbus.EventBus;

import app.inject.CategoryManager;

public abstract class CategoryFormFragmentInjector {
  public static void injectCategoryManager(CategoryFormFragment instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  public static void injectEventBus(CategoryFormFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
