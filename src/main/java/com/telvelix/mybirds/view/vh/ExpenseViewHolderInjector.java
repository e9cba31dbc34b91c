package com.telvelix.mybirds.view.vh;

import helper.AppHelper;

public abstract class ExpenseViewHolderInjector {
  public static void injectViewUtils(ExpenseViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
