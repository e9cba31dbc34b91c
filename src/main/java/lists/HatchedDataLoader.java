/*
 * Data loader returned by HatchedEggsFragment.loadData; it holds the page rows and hands them out
 * through ListData.of.
 */
package lists;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;

import java.util.List;

import listdata.ListData;

class HatchedDataLoader extends RecyclerViewFragment.DataLoader {

	final HatchedEggsFragment fragment;
	final List items;

	HatchedDataLoader(HatchedEggsFragment fragment, List items) {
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
