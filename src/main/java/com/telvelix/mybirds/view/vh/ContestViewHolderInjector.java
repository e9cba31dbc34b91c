/*
 * Holds one static setter that stores a given AppHelper in a ContestViewHolder's viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class ContestViewHolderInjector {
  public static void injectViewUtils(ContestViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
