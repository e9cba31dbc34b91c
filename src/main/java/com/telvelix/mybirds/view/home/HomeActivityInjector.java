/*
 * Static setters that fill HomeActivity's package-visible injected fields: the egg service behind
 * the counters, the theme helper, the event bus and the browser helper. Each is assigned without
 * any check during the activity's inject call.
 */
package com.telvelix.mybirds.view.home;

import app.inject.EggManager;

import app.support.ThemeHelper;

import app.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class HomeActivityInjector {
  public static void injectEggService(HomeActivity instance, EggManager eggService) {
    instance.eggService = eggService;
  }

  public static void injectThemeHelper(HomeActivity instance, ThemeHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectEventBus(HomeActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectBrowserHelper(HomeActivity instance, SystemUtils browserHelper) {
    instance.browserHelper = browserHelper;
  }
}
