/*
 * Purchase list built on BaseListFragment: fetchItems queries purchases with the temp-cache
 * filter, and buildItems adds headers from headerFactory around each page. The summary is fetched
 * only while the adapter is still empty, so it goes with the first page, while totals are fetched
 * for every page. Tapping a row opens that bird's detail screen, and the add action opens the
 * purchases filter screen.
 */
package lists;

import app.birds.WeightMeasure;
import app.filter.ContactSearchFilter;
import app.filter.SearchFilter;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.home.filters.activities.FilterPurchasesActivity;
import com.telvelix.mybirds.view.vh.BirdPurchasesViewHolder;

import java.util.List;

import listadapters.BirdAdapters;
import paging.PageRequest;

public class BirdPurchasesFragment extends BaseListFragment {

	@Override
	protected List buildItems(List list) {
		// Totals and summary read the same temp-cache filter that fetchItems uses, so the headers
		// match the listed rows.
		List totals = birdSaleManager.listBoughtByMonth(this.filterStore.getTempCache());
		WeightMeasure summary = null;
		if (getDataFromAdapter().isEmpty()) {
			summary = birdSaleManager.sumBoughtBirds(this.filterStore.getTempCache());
		}
		return headerFactory.buildPurchaseList(summary, list, getDataFromAdapter(), totals, preferences.getString("currency", null));
	}

	@Override
	protected List fetchItems(PageRequest queryParams) {
		// The cast requires filterStore.getTempCache to hold a ContactSearchFilter.
		return birdSaleManager.listBoughtBirds((ContactSearchFilter) getFilter(), queryParams);
	}

	@Override
	protected SearchFilter getFilter() {
		return filterStore.getTempCache();
	}

	@Override
	protected int getEmptyMessageRes() {
		return R.string.empty_message_purchases_list;
	}

	@Override
	protected void openAddScreen() {
		FilterPurchasesActivity.launch(this);
	}

	@Override
	protected Adapter createAdapter() {
		return BirdAdapters.create(BirdPurchasesViewHolder.class,
				(view, i) -> {
					// The position indexes the adapter data, so the row at i must be a Bird for
					// this cast.
					Bird bird = (Bird) getDataFromAdapter().get(i);
					BirdDetailActivity.start(getActivity(), bird.getId());
				}, false, getCurrencyParams()).build();
	}
}
