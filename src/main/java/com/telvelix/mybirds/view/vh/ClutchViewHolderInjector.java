package com.telvelix.mybirds.view.vh;

import helper.AppHelper;

public abstract class ClutchViewHolderInjector {
  public static void injectViewUtils(ClutchViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
