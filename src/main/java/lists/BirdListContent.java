/*
 * Carries the rows built by BirdListFragment.loadData and serves them as a single page.
 */
package lists;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import java.util.List;

import paging.DataPage;

class BirdListContent extends RecyclerViewFragment.CountingResult {

    final BirdListFragment fragment;
    final List items;

    BirdListContent(BirdListFragment fragment, List items) {
        // CountingResult is an inner class of RecyclerViewFragment, so the owning fragment must be
        // given as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public DataPage getPage() {
        return DataPage.of(items);
    }

}
