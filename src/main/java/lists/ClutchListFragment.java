/*
 * Home egg list of every clutch, newest first, through ClutchSummaryViewHolder; loadData fetches one
 * page from eggStore and wraps it in a data loader.
 */
package lists;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.vh.ClutchSummaryViewHolder;

import java.util.List;

import listdata.ListData;
import paging.ListDataSource;
import paging.PageRequest;

public class ClutchListFragment extends BaseEggListFragment {

	@Override
	protected Class getViewHolderClass() {
		return ClutchSummaryViewHolder.class;
	}

	@Override
	protected int getEmptyMessageRes() {
		return R.string.noResultsClutch;
	}

	@Override
	public ListDataSource loadData(PageRequest queryParams) {
		List list = eggStore.listClutches(queryParams);
		return new DataLoader() {
			@Override
			public ListData getData() {
				return ListData.of(list);
			}
		};
	}
}
