/*
 * Egg list that shows hatched eggs through HatchedViewHolder; loadData fetches one page from
 * eggStore and wraps it in a HatchedDataLoader.
 */
package lists;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.view.vh.HatchedViewHolder;

import java.util.List;

import listdata.HeaderItem;
import paging.ListDataSource;
import paging.PageRequest;

public class HatchedEggsFragment extends BaseEggListFragment {

	@Override
	protected Class getViewHolderClass() {
		return HatchedViewHolder.class;
	}

	@Override
	protected int getEmptyMessageRes() {
		return R.string.empty_message_chicks_list;
	}

	@Override
	public ListDataSource loadData(PageRequest queryParams) {
		List list = eggStore.listHatchedClutches(queryParams);
		// the counter header goes only on top of the first page
		if (!list.isEmpty() && queryParams.getPage() == 0) {
			int birdsCount = eggStore.countEggsWithStatus(EggStatus.HATCHED);
			// birdsCount both chooses the plural form and fills the number into the string.
			String countResults = getResources().getQuantityString(R.plurals.hatched_counter, birdsCount, Integer.valueOf(birdsCount));
			// Inserted into the list returned by listHatchedClutches, so that list must be modifiable.
			list.add(0, new HeaderItem(countResults));
		}
		return new HatchedDataLoader(this, list);
	}
}
