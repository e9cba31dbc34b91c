/*
 * Holds one static setter that stores a given AppHelper in an ExpenseViewHolder's viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class ExpenseViewHolderInjector {
  public static void injectViewUtils(ExpenseViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
