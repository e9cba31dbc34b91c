/*
 * Holds two static setters that store a PairFormatter and an AppHelper in a PairDetailViewHolder's
 * pairViewCommon and viewUtils fields.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import common.PairFormatter;

public abstract class PairDetailViewHolderInjector {
  public static void injectPairViewCommon(PairDetailViewHolder target, PairFormatter pairViewCommon) {
    target.pairViewCommon = pairViewCommon;
  }

  public static void injectViewUtils(PairDetailViewHolder target, AppHelper viewUtils) {
    target.viewUtils = viewUtils;
  }
}
