/*
 * Holds one static setter that stores a given AppHelper in an AbstractClutchSummaryViewHolder's
 * viewUtils field.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

public abstract class AbstractClutchSummaryViewHolderInjector {
  public static void injectViewUtils(AbstractClutchSummaryViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
