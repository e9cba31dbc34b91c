/*
 * Data loader returned by PairListFragment.loadData; it holds the prepared rows and hands them out
 * through ListData.of.
 */
package lists;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import java.util.List;

import listdata.ListData;

class PairDataLoader extends RecyclerViewFragment.DataLoader {

	final PairListFragment fragment;
	final List items;

	PairDataLoader(PairListFragment fragment, List items) {
		// DataLoader is an inner class, so it needs this fragment as its enclosing instance.
		fragment.super();
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public ListData getData() {
		return ListData.of(this.items);
	}
}
