package com.telvelix.mybirds.view.vh;

import helper.AppHelper;

public abstract class BirdViewHolderInjector {
  public static void injectViewUtils(BirdViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
