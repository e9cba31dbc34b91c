package com.telvelix.mybirds.view.vh;

import helper.AppHelper;

public abstract class EggViewHolderInjector {
  public static void injectViewUtils(EggViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
