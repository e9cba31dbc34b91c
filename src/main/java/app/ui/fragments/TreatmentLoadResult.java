/*
 * Holds a ready-built list of treatment sections and hands it out as one page from buildResult.
 * The rest of its paging behaviour comes from CountingResult, which is bound to the given
 * fragment.
 */
package app.ui.fragments;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import java.util.List;

import paging.DataPage;

class TreatmentLoadResult extends RecyclerViewFragment.CountingResult {

    final TreatmentListFragment outer;

    /**
     * The section rows from loadData, returned unchanged on every buildResult call.
     */
    final List items;

    TreatmentLoadResult(TreatmentListFragment outer, List items) {
        // CountingResult is an inner class of the fragment
        outer.super();
        this.outer = outer;
        this.items = items;
    }

    @Override
    public DataPage buildResult() {
        return DataPage.fromList(this.items);
    }

}
