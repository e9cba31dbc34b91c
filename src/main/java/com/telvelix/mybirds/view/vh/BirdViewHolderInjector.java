/*
 * Holds one static setter that stores a given AppHelper in a BirdViewHolder's viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class BirdViewHolderInjector {
  public static void injectViewUtils(BirdViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
