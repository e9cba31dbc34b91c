/*
 * Wraps a ready list of pair sections as the page result for a PairChooserFragment; it does not
 * override hasNextPage, so CountingResult decides that.
 */
package chooser;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import paging.DataPage;

import java.util.List;

class PairPageLoader extends RecyclerViewFragment.CountingResult {

    final List sections;

    PairPageLoader(PairChooserFragment fragment, List sections) {
        // Qualified superclass constructor call: CountingResult is an inner class, so its
        // enclosing instance becomes the given fragment.
        fragment.super();
        this.sections = sections;
    }

    @Override
    public DataPage getPage() {
        return DataPage.of(sections);
    }
}
