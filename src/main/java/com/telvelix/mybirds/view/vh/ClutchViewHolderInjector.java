/*
 * Holds one static setter that stores a given AppHelper in a ClutchViewHolder's viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class ClutchViewHolderInjector {
  public static void injectViewUtils(ClutchViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
