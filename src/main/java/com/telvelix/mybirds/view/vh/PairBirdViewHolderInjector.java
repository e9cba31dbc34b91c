/*
 * Holds one static setter that stores a given AppHelper in a PairBirdViewHolder's viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class PairBirdViewHolderInjector {
  public static void injectViewUtils(PairBirdViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
