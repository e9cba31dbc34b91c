/*
 * Egg list that shows the clutches with incubating eggs through IncubationViewHolder; loadData
 * fetches one page from eggStore and wraps it in a data loader.
 */
package lists;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.view.vh.IncubationViewHolder;

import java.util.List;

import listdata.HeaderItem;
import listdata.ListData;
import paging.ListDataSource;
import paging.PageRequest;

public class IncubatingEggsFragment extends BaseEggListFragment {

	@Override
	protected Class getViewHolderClass() {
		return IncubationViewHolder.class;
	}

	@Override
	protected int getEmptyMessageRes() {
		return R.string.empty_message_eggs_list;
	}

	@Override
	public ListDataSource loadData(PageRequest queryParams) {
		List list = eggStore.listIncubatingClutches(queryParams);
		// the counter header goes only on top of the first page
		if (!list.isEmpty() && queryParams.getPage() == 0) {
			int eggsCount = eggStore.countEggsWithStatus(EggStatus.INCUBATING);
			String countResults = getResources().getQuantityString(R.plurals.incubating_counter, eggsCount, Integer.valueOf(eggsCount));
			list.add(0, new HeaderItem(countResults));
		}
		return new DataLoader() {
			@Override
			public ListData getData() {
				return ListData.of(list);
			}
		};
	}
}
