/*
 * Static setter that fills a FilterPairsFragment's dependencies from outside the class: the
 * FilterHolder it edits lives in the field it inherits from AbstractFilterFragment.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import app.notes.FilterHolder;

public abstract class FilterPairsFragmentInjector {

    public static void setFilter(FilterPairsFragment filterPairsFragment, FilterHolder filterHolder) {
        FilterFragmentInjector.setFilter(filterPairsFragment, filterHolder);
    }

}
