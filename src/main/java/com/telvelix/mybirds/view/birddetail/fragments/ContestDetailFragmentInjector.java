/*
 * Stores the given AppHelper in ContestDetailFragment's formatter field, which is the only
 * dependency this class hands to that fragment.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import helpers.AppHelper;

public abstract class ContestDetailFragmentInjector {

  public static void injectFormatter(ContestDetailFragment fragment, AppHelper formatter) {
    fragment.formatter = formatter;
  }

}
