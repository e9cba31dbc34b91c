package com.telvelix.mybirds.view.vh;

import helper.AppHelper;

public abstract class PairBirdViewHolderInjector {
  public static void injectViewUtils(PairBirdViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
