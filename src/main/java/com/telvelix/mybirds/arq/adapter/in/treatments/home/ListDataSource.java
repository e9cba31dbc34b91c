/*
 * Wraps an already built list of sections as the result of one page load, so
 * TreatmentsListFragment can hand ready-made rows to the recycler view fragment.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import paging.DataPage;

import java.util.List;

class ListDataSource extends RecyclerViewFragment.CountingResult  {

    final TreatmentsListFragment listFragment;
    final List sections;

    ListDataSource(TreatmentsListFragment listFragment, List sections) {
        // CountingResult is an inner class of RecyclerViewFragment, so its constructor needs the
        // enclosing fragment instance.
        listFragment.super();
        this.listFragment = listFragment;
        this.sections = sections;
    }

    @Override
    public DataPage loadResults() {
        return DataPage.of(sections);
    }
}
