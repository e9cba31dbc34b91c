/*
 * Sales list built on BaseListFragment: fetchItems queries sales with the memory-cache filter, and
 * buildItems adds headers from headerFactory around each page. Totals are fetched for every page,
 * but the summary only while the adapter is still empty, so it goes with the first page. Tapping a
 * row opens that bird's detail screen, and the add action opens the sales filter screen.
 */
package lists;

import app.birds.WeightMeasure;
import app.filter.ContactSearchFilter;
import app.filter.SearchFilter;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.home.filters.activities.FilterSalesActivity;
import com.telvelix.mybirds.view.vh.BirdSalesViewHolder;

import java.util.List;

import listadapters.BirdAdapters;
import paging.PageRequest;

public class BirdSalesFragment extends BaseListFragment {

	@Override
	protected List buildItems(List list) {
		// Totals and summary read the same memory-cache filter that fetchItems uses, so the
		// headers match the listed rows.
		List totals = birdSaleManager.listSoldByMonth(this.filterStore.getMemoryCache());
		WeightMeasure summary = null;
		if (getDataFromAdapter().isEmpty()) {
			summary = birdSaleManager.sumSoldBirds(this.filterStore.getMemoryCache());
		}
		return headerFactory.buildSaleList(summary, list, getDataFromAdapter(), totals, preferences.getString("currency", null));
	}

	@Override
	protected List fetchItems(PageRequest queryParams) {
		// The cast requires filterStore.getMemoryCache to hold a ContactSearchFilter.
		return birdSaleManager.listSoldBirds((ContactSearchFilter) getFilter(), queryParams);
	}

	@Override
	protected SearchFilter getFilter() {
		return filterStore.getMemoryCache();
	}

	@Override
	protected int getEmptyMessageRes() {
		return R.string.empty_message_sales_list;
	}

	@Override
	protected void openAddScreen() {
		FilterSalesActivity.launch(this);
	}

	@Override
	protected Adapter createAdapter() {
		return BirdAdapters.create(BirdSalesViewHolder.class, 
				(view, i) -> {
					// The position indexes the adapter data, so the row at i must be a Bird for
					// this cast.
					Bird bird = (Bird) getDataFromAdapter().get(i);
					BirdDetailActivity.start(getActivity(), bird.getId());
				}, false, getCurrencyParams()).build();
	}
}
