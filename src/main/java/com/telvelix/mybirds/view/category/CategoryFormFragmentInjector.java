package com.telvelix.mybirds.view.category;

import c5.c_2;

import app.inject.CategoryManager;

public abstract class CategoryFormFragmentInjector {
  public static void injectCategoryManager(CategoryFormFragment instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  public static void injectEventBus(CategoryFormFragment instance, c_2 eventBus) {
    instance.eventBus = eventBus;
  }
}
