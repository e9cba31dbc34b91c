/*
 * Static setter that assigns a FilterHolder to an AbstractFilterFragment's sexSubscription field
 * from outside the class, replacing any earlier value.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import app.notes.FilterHolder;

public abstract class FilterFragmentInjector {

    public static void setFilter(AbstractFilterFragment abstractFilterFragment,
                                 FilterHolder filterHolder) {
        abstractFilterFragment.sexSubscription = filterHolder;
    }
}
