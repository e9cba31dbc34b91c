/*
 * Static setter that puts a FilterHolder into a FilterBirdsFragment's filterHolder field from
 * outside the class.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import app.notes.FilterHolder;

public abstract class FilterBirdsFragmentInjector {

    public static void setFilter(FilterBirdsFragment filterBirdsFragment, FilterHolder filterHolder) {
        filterBirdsFragment.filterHolder = filterHolder;
    }

}
