/*
 * The main bird list. It loads a filtered, sorted, paged list of birds, grouped under year headers
 * and topped by a result-count header, and offers filter, reset and sort in the menu. The sort
 * order is read from birdStore after injection, changed through a single-choice dialog and saved
 * back before reloading. A deletion event removes the bird in place and keeps the count and year
 * headers consistent. Other bird events, avatar events and one specific activity result reload the
 * whole list. After each load the fragment records that data exists, updates the sort item and may
 * show one tip.
 */
package lists;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;
import com.telvelix.mybirds.view.home.filters.activities.FilterBirdsActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderYear;

import app.dialogs.ChoiceDialogFragment;
import app.dialogs.DialogResultHelper;
import app.dialogs.DialogResultListener;
import app.dialogs.DialogUtils;
import app.di.ActionType;
import app.di.AvatarEvent;
import app.di.BirdTypeKey;
import app.filter.BirdSearchFilter;
import app.inject.BackupTipManager;
import app.inject.BirdService;
import app.media.ResourceUtils;
import app.notes.FilterHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import summaries.SectionFactory;

import helpers.BirdAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import paging.ListDataSource;
import paging.PageRequest;

import ui.decor.ItemTypeDividerPredicate;

public class BirdListFragment extends RecyclerViewFragment implements DialogResultListener {

  private MenuItem resetMenuItem;
  private MenuItem sortMenuItem;
  private Bird.Sort sort;
  /**
   * Stays false until the first load finishes, which keeps the sort item hidden before any data is
   * shown.
   */
  private boolean dataLoaded;

  /**
   * The order of this list is both the dialog's option order and the meaning of the position
   * returned to onChoiceSelected.
   */
  final private ArrayList sortOptions = new ArrayList(2);

  public BirdListFragment() {
    sortOptions.add(Bird.Sort.DATE);
    sortOptions.add(Bird.Sort.RING);
  }

  @Inject
  BirdService birdStore;

  @Inject
  FilterHolder filterStore;

  @Inject
  SectionFactory headerFactory;

  @Inject
  BackupTipManager tipPreferences;

  @Inject
  EventBus eventBus;

  /**
   * Walks the adapter data for the Bird with this id and stops at the first match; nothing changes
   * when no bird matches. On a match it recomputes the count header at position 0 from
   * birdStore.countBirds with the current filter, then removes the row.
   */
  private void removeBird(Long birdId) {
    int i=0;
    for(Object o: getDataFromAdapter()) {

      if (o instanceof Bird && ((Bird)o).getId().equals(birdId))
      {
        HeaderResults headerResults = (HeaderResults)getDataFromAdapter().get(0);
        long count = birdStore.countBirds(filterStore.getPreferences());
        headerResults.setTitle(getResources().getQuantityString(R.plurals.count, (int) count, (int) count));
        getDataFromAdapter().set(0, headerResults);

        // the year header goes too when the bird was the only one under it
        if (getDataFromAdapter().get(i-1) instanceof HeaderYear && (i+1 == getDataFromAdapter().size() || getDataFromAdapter().get(i+1) instanceof HeaderYear))
        {
          // For example, with rows [count, yearA, bird1, yearB, bird2], deleting bird1 at i=2
          // finds a year header at 1 and another at 3. Index 1 is therefore removed twice,
          // dropping yearA and bird1, and a range of two rows is notified.
          int index = i-1;
          getDataFromAdapter().remove(index);
          // Same index again: the first removal shifted the bird row down into it.
          getDataFromAdapter().remove(index);
          getAdapter().notifyItemRangeRemoved(index, 2);
        } else {
          getDataFromAdapter().remove(i);
          getAdapter().notifyItemRemoved(i);
        }
        // Position 0 is notified separately because its title was changed in place, not removed.
        getAdapter().notifyItemChanged(0);


        // Fewer than three rows left is treated as an empty list and shows the empty message.
        if (getDataFromAdapter().size() < 3)
        {
          showEmptyMessage();
        } else {
          setupOverscrollMode();
        }

        break;
      }
      i++;
    }
  }

  /**
   * Shows at most one tip per load, and only when the page has items. The checks run in order: the
   * add tip for an empty list, then the filter tip for more than four items, then the backup tip.
   * The first two are marked as shown before they are built, so each appears only once.
   */
  private void showTips(ListDataSource source) {
    if (source.getPage().hasItems()) {
      if (((List) source.getPage().getItems()).isEmpty() && !tipPreferences.isAddBirdTipShown()) {
        tipPreferences.markAddBirdTipShown();
        new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(getActivity())
                .setTarget(fab)
                .setPrimaryText(getString(R.string.main_tip_no_data))
                .show();
      } else if (((List) source.getPage().getItems()).size() > 4 && !tipPreferences.isFilterBirdTipShown()) {
        tipPreferences.markFilterBirdTipShown();
        new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(getActivity())
                .setTarget(R.id.filter)
                .setIcon(R.drawable.ic_action_tip)
                .setPrimaryText(getString(R.string.main_tip_more_filter))
                .show();
      } else if (tipPreferences.shouldShowBackupTip()) {
        DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.attention, R.string.main_backup_tip_message);
      }
    }
  }

  private void openNewBirdForm(View view) {
    BirdFormActivity.start(getActivity(), null);
    getActivity().overridePendingTransition(R.anim.pop_in, R.anim.stay);
  }

  private void openBirdDetail(View view, int position) {
    Bird bird = (Bird) getDataFromAdapter().get(position);
    BirdDetailActivity.start(getActivity(), bird.getId());
  }

  private String sortLabel(Bird.Sort sortOption) {
    // The label is looked up by the Sort constant's toString, so each constant needs a matching
    // string resource.
    return ResourceUtils.getStringResource(sortOption.toString(), getContext());
  }

  private void showSortDialog()
  {
    // Labels are mapped in sortOptions order, so a label's index in the array equals its option's
    // index in the list.
    String[] sortOptionsNames = (String[]) sortOptions.stream()
            .map((o) -> sortLabel((Bird.Sort)o))
            .toArray(String[]::new);

    // The preselected index is the current sort's position in sortOptions; indexOf gives -1 if
    // sort is not in the list.
    ChoiceDialogFragment dialog = ChoiceDialogFragment.newInstance(sortOptions.indexOf(sort), sortOptionsNames, getString(R.string.sort), ChoiceDialogFragment.ChoiceMode.ONE_TOUCH);
    // Making this fragment the target lets the dialog report back through onChoiceSelected and
    // onDialogClosed.
    dialog.setTargetFragment(this, -1);
    dialog.show(getParentFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
  }

  private void updateResetMenuItem()
  {
    BirdSearchFilter filters = filterStore.getPreferences();
    resetMenuItem.setVisible(!filters.isEmpty());
  }

  private void updateSortMenuItem()
  {
    // sortMenuItem is null until the menu is created. Sorting is offered only after the first
    // load, and only when countRealData reports more than two rows.
    if (sortMenuItem!=null)
      sortMenuItem.setVisible(dataLoaded && countRealData(getDataFromAdapter()) > 2);
  }

  @Override
  protected RecyclerOptions buildConfiguration() {
    RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
    builder.setEndless()
            .withFabClick(R.drawable.ic_add, (View v) -> openNewBirdForm(v))
            .withFabBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.row_background))
            .withFabAutoHide()
            .enableSelection()
            .withEmptyMessageRes(R.string.contextual_card)
            .withDividerPredicate(new ItemTypeDividerPredicate())
            .withDividerDrawable(2131230901)
            .withLayoutAnimationRes(R.anim.layout_slide_in_left); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
    return builder.build();
  }

  @Override
  protected Adapter createAdapter() {
    return BirdAdapterFactory.create((View v, int position) -> openBirdDetail(v, position));
  }

  @Override
  public void onChoiceSelected(int position) {
    Bird.Sort newSort = (Bird.Sort) sortOptions.get(position);

    // Choosing the current order does nothing. A new order is saved first, so the reload and later
    // sessions both use it.
    if (sort != newSort) {
      sort = newSort;
      birdStore.saveSortOrder(newSort);
      forceRefresh();
    }
  }

  @Override
  public void onDialogClosed(boolean accepted, String tag) {
    DialogResultHelper.notifyListener(this, accepted, tag);
  }

  @Override
  protected void injectDependencies() {
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    // Read right after injection because birdStore is assigned there; the first load then uses the
    // stored order.
    sort = birdStore.currentSort();
    eventBus.register(this);
  }

  @Override
  public ListDataSource loadData(PageRequest pageRequest) {
    // listBirds gets the filter, the page request and the current sort. yearSections also receives
    // the rows already in the adapter, along with this page.
    List rawData = birdStore.listBirds(filterStore.getPreferences(), pageRequest, sort);
    List items;
    if (!rawData.isEmpty())
    {
      // The total passed to the headers is counted over the whole filtered dataset, not just this
      // page.
      long totalItemsInTheEntireDataset = birdStore.countBirds(filterStore.getPreferences());
      items = headerFactory.yearSections(totalItemsInTheEntireDataset, rawData, getDataFromAdapter());
    }
    else
    {
      items = new ArrayList<>();
    }

    return new BirdListContent(this, items);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only this exact result code reloads; the menu is invalidated so the reset item's visibility
    // is recomputed.
    if (resultCode == 3941)
    {
      if (getActivity() != null)
      {
        getActivity().supportInvalidateOptionsMenu();
      }
      forceRefresh();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAvatarEvent(AvatarEvent avatarEvent)
  {
    forceRefresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBirdEvent(BirdTypeKey birdTypeKey)
  {

    // Deletions are applied in place via removeBird; every other action type reloads the whole
    // list.
    if (birdTypeKey.getType() == ActionType.DEL) {
      removeBird(birdTypeKey.getBirdId());
    } else {
      forceRefresh();
    }

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.menu_list, menu);

    resetMenuItem = menu.findItem(R.id.menu_reset);
    sortMenuItem = menu.findItem(R.id.menu_sort);

    // Both updates need the items just looked up, so they must run after the findItem calls.
    updateSortMenuItem();
    updateResetMenuItem();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.filter)
    {
      FilterBirdsActivity.launch(this);
      return true;
    }

    if (id == R.id.menu_reset)
    {
      filterStore.getPreferences().reset();
      updateResetMenuItem();
      forceRefresh();
      return true;
    }

    if (id == R.id.menu_sort) {
      showSortDialog();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostExecuteAdditionalActions(ListDataSource source) {
    // The flag is set before updateSortMenuItem so the sort item can become visible as soon as
    // data exists.
    dataLoaded = true;
    updateSortMenuItem();

    // Any RuntimeException from showTips is caught here, so a tip failure never escapes the load
    // callback.
    try {
      showTips(source);
    } catch (RuntimeException e) {
      timber.log.Timber.w("error mostrando tip");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The add button is shown again on every resume.
    fab.show();
  }
}
