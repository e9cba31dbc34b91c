/*
 * Wraps an already built section list as a load result, and toResult creates a new DataPage from
 * that list on each call.
 */
package com.telvelix.mybirds.view.choosers;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import paging.DataPage;

import java.util.List;

class ContactChooserResultProvider extends RecyclerViewFragment.CountingResult {

    final ContactChooserFragment contactChooserFragment;
    final List list;

    ContactChooserResultProvider(ContactChooserFragment contactChooserFragment, List list) {
        // CountingResult is an inner class of RecyclerViewFragment, so the superclass constructor
        // must be bound to an enclosing fragment instance.
        contactChooserFragment.super();
        this.contactChooserFragment = contactChooserFragment;
        this.list = list;
    }


    @Override
    public DataPage toResult() {
        return DataPage.of(list);
    }

}
