/*
 * Holds one static setter that stores a given AppHelper in an EggViewHolder's viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class EggViewHolderInjector {
  public static void injectViewUtils(EggViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
