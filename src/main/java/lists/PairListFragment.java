/*
 * Shows a paged, endlessly scrolling list of Pair rows with header rows, built from the injected
 * PairService, filter store and SectionFactory. loadData runs inside LoadDataTask's background
 * step: it fetches one page with the current filter and sort and, if the page is non-empty, has
 * SectionFactory merge in headers using the total count and the rows already shown. The options
 * menu opens the filter screen, clears the filter, or opens a single-choice sort dialog whose
 * answer comes back through onChoiceSelected. Event bus messages and a result code of 3959 all
 * force a reload.
 */
package lists;

import app.dialogs.ChoiceDialogFragment;
import app.dialogs.DialogResultHelper;
import app.dialogs.DialogResultListener;
import app.di.BirdPairEvent;
import app.di.BirdWrapper;
import app.filter.PairingSearchFilter;
import app.inject.PairService;
import app.media.ResourceUtils;
import app.notes.FilterHolder;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.home.filters.activities.FilterPairsActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;
import com.telvelix.mybirds.view.model.HeaderYear;
import com.telvelix.mybirds.view.pair.PairDetailActivity;
import com.telvelix.mybirds.view.pair.PairFormActivity;
import com.telvelix.mybirds.view.vh.PairDetailViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderTitleCountViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import listdata.HeaderItem;
import paging.ListDataSource;
import paging.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import summaries.SectionFactory;

import ui.decor.ItemTypeDividerPredicate;

import streams.Streams;

import java.util.ArrayList;
import java.util.List;

public class PairListFragment extends RecyclerViewFragment implements DialogResultListener {

	/**
	 * Package-private so PairListInjector can assign them; all four stay null until injection runs
	 * and are used without null checks.
	 */
	PairService pairService;
	SectionFactory headerBuilder;
	FilterHolder filterStore;
	EventBus eventBus;

	/**
	 * Null until onCreateOptionsMenu runs, which is why both update methods check for null first.
	 */
	private MenuItem resetMenuItem;
	private MenuItem sortMenuItem;
	/**
	 * The dialog's choice index is looked up in this list, so labels and results depend on this
	 * order: 0 is DATE, 1 is CAGE.
	 */
	private static final ArrayList SORT_OPTIONS = new ArrayList(2);
	/**
	 * Read from pairService in injectDependencies and saved back whenever the user picks a
	 * different sort.
	 */
	private Pair.Sort sort;

	static {
		SORT_OPTIONS.add(Pair.Sort.DATE);
		SORT_OPTIONS.add(Pair.Sort.CAGE);
	}

	@Override
	protected RecyclerOptions buildConfiguration() {
		RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
		builder
				.withFab()
				.fab(R.drawable.ic_add, this::onAddPairClicked)
				.fabColor(ContextCompat.getColor(getContext(), R.color.accent))
				.withSwipeRefresh()
				.emptyMessage(R.string.empty_message_pairs)
				.dividerPredicate(new ItemTypeDividerPredicate())
				.divider(R.drawable.list_divider)
				.withEndlessScroll()
				.layoutAnimation(R.anim.layout_slide_in_left); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
		return builder.build();
	}

	private void onAddPairClicked(View view) {
		PairFormActivity.startNew(getActivity());
		getActivity().overridePendingTransition(R.anim.no_animation, R.anim.activity_close_exit);
	}

	@Override
	protected Adapter createAdapter() {
		AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Pair.class);
		// Only Pair rows get a click handler; openPairDetail uses the clicked adapter position.
		builder.addItemType(Pair.class, PairDetailViewHolder.class, R.layout.cardview_pair, this::openPairDetail, null);
		builder.addHeaderType(HeaderYear.class, HeaderColouredYearViewHolder.class, R.layout.cardview_header_year, null);
		builder.addType(HeaderTitleAndCount.class, HeaderTitleCountViewHolder.class, R.layout.header_title_count);
		builder.addType(HeaderResults.class, HeaderViewHolder.class, R.layout.header_search_result);
		builder.addType(HeaderItem.class, HeaderViewHolder.class, R.layout.cardview_header_year);
		builder.addLoadingFooter();
		return builder.build();
	}

	private void openPairDetail(View view, int position) {
		// The position indexes the adapter data, which also holds headers; the handler is
		// registered only for Pair rows, so the cast holds.
		Long idPair = ((Pair) getDataFromAdapter().get(position)).getId();
		PairDetailActivity.start(getActivity(), idPair);
	}

	private String localizedSortName(Pair.Sort sort) {
		// The enum constant's name is used as the resource key for its label.
		return ResourceUtils.getStringResource(sort.toString(), getContext());
	}

	private static String[] newStringArray(int intValue) {
		// Array constructor for toArray, so the stream yields a String array the dialog can take.
		return new String[intValue];
	}

	private void showSortDialog() {
		ArrayList<Pair.Sort> pairs = SORT_OPTIONS;
		// Labels are built in SORT_OPTIONS order, so dialog index i always means
		// SORT_OPTIONS.get(i).
		String[] array = (String[]) Streams
				.of(pairs)
				.map(obj -> localizedSortName((Pair.Sort) obj))
				.toArray(PairListFragment::newStringArray);
		ChoiceDialogFragment dialogFragment = ChoiceDialogFragment
				.newInstance(pairs.indexOf(sort), array, getString(R.string.sort), ChoiceDialogFragment.ChoiceMode.ONE_TOUCH);
		dialogFragment.setTargetFragment(this, -1);
		dialogFragment.show(getParentFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
	}

	private void updateResetVisibility() {
		if (resetMenuItem != null) {
			PairingSearchFilter pairingSearchFilter = filterStore.getPairFilter();
			// The reset item is visible only while the pair filter holds some criterion.
			resetMenuItem.setVisible(!pairingSearchFilter.isEmpty());
		}
	}

	private void updateSortVisibility() {
		if (sortMenuItem != null) {
			// The sort item appears only when countRealData reports more than two rows.
			sortMenuItem.setVisible(countRealData(getDataFromAdapter()) > 2);
		}
	}

	@Override
	public void onActivityResult(int i, int i2, Intent intent) {
		// Only result code 3959 matters; the request code is ignored. Invalidating the menu reruns
		// onCreateOptionsMenu, which recomputes both item visibilities.
		if (i2 == 3959) {
			if (getActivity() != null) {
				getActivity().supportInvalidateOptionsMenu();
			}
			forceRefresh();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.actions_filters, menu);
		// The items are kept so their visibility can be updated later without the menu.
		resetMenuItem = menu.findItem(R.id.action_reset);
		sortMenuItem = menu.findItem(R.id.action_sort);
		updateResetVisibility();
		updateSortVisibility();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int itemId = menuItem.getItemId();
		// Every item this menu can produce must be handled here; any other id reaches the throw.
		if (itemId == R.id.action_filter) {
			FilterPairsActivity.launch(this);
			return true;
		} else if (itemId == R.id.action_reset) {
			PairingSearchFilter filter = filterStore.getPairFilter();
			// reset changes the filter object held by filterStore, so the next loadData uses the
			// cleared filter.
			filter.reset();
			updateResetVisibility();
			forceRefresh();
			return true;
		} else if (itemId == R.id.action_sort) {
			showSortDialog();
			return true;
		} else {
			throw new IllegalArgumentException("action not implemented!!!");
		}
	}

	@Override
	public void onChoiceSelected(int i) {
		// i indexes SORT_OPTIONS; choosing the current sort again does nothing, so no reload
		// happens.
		Pair.Sort sort2 = (Pair.Sort) SORT_OPTIONS.get(i);
		if (sort != sort2) {
			sort = sort2;
			// The new sort is saved before the reload so both use the same value.
			pairService.setSortOrder(sort2);
			forceRefresh();
		}
	}

	@Override
	public void onDialogClosed(boolean z, String str) {
		DialogResultHelper.notifyListener(this, z, str);
	}

	@Override
	protected void injectDependencies() {
		((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
		// Must come after the inject call, since pairService is null until then.
		sort = pairService.getSortOrder();
		eventBus.register(this);
	}

	@Override
	public ListDataSource loadData(PageRequest queryParams) {
		// Runs on the background thread, using the sort and filter current when the task starts.
		List list = pairService.listPairs(filterStore.getPairFilter(), queryParams, sort);
		List dateFuture;
		if (!list.isEmpty()) {
			// The count uses the same filter as the page, and the rows already in the adapter are
			// passed so this page's sections can follow on from them.
			long birds = pairService.countBirds(filterStore.getPairFilter());
			dateFuture = headerBuilder.pairSections(birds, list, (List) getDataFromAdapter());
		} else {
			// An empty page yields an empty list with no headers and no count query.
			dateFuture = new ArrayList();
		}
		return new PairDataLoader(this, dateFuture);
	}

	@Override
	public void onPostExecuteAdditionalActions(ListDataSource result) {
		// The row count changes after every load, so the sort item's visibility is recomputed.
		updateSortVisibility();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBirdUpdateDetailMessage(BirdWrapper birdWrapper) {
		// ThreadMode.MAIN delivers on the main thread, so forceRefresh can touch the view
		// directly.
		forceRefresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPairEvent(BirdPairEvent eventPairData) {
		forceRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		fab.show();
	}
}
