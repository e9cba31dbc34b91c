/*
 * Static setter that fills the sales and purchases filter fragments' dependencies from outside the
 * class: the FilterHolder they edit lives in the field inherited from AbstractFilterFragment.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import app.notes.FilterHolder;

public abstract class AbstractBirdsFilterTransactionsFragmentInjector {

    public static void setFilter(AbstractBirdsFilterTransactionsFragment fragment, FilterHolder filterHolder) {
        FilterFragmentInjector.setFilter(fragment, filterHolder);
    }

}
