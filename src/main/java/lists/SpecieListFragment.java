/*
 * Shows every species as a sorted list with a count header and a footer. A floating add button
 * opens a dialog form for a new species, and tapping a row opens that species' detail screen. The
 * first load and later refreshes both read the full list from specieStore and order it through
 * specieRepository, so their order always matches. A SpecieChangedEvent hands the new list to
 * swapItems through a diff callback instead of reloading. The fragment registers on the event bus
 * in injectDependencies and unregisters in onDestroy, so those two calls must stay paired.
 */
package lists;

import app.di.SpecieChangedEvent;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.specie.activities.SpecieDetailActivity;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;
import com.telvelix.mybirds.view.vh.SpecieViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import app.inject.SpecieManager;

import app.formatters.ListSorter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listdata.HeaderItem;
import paging.ListDataSource;
import paging.PageRequest;
import paging.DataPage;

import ui.decor.ItemTypeDividerPredicate;

public class SpecieListFragment extends RecyclerViewFragment {

  /**
   * Used only to order the list read from specieStore; both loadData and onSpecieEvent pass
   * through it.
   */
  @Inject
  ListSorter specieRepository;

  @Inject
  SpecieManager specieStore;

  @Inject
  EventBus eventBus;

  private void openNewSpecieForm(View view) {
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    SpecieDialogFormFragment fragment = SpecieDialogFormFragment.newInstance();
    fragment.show(fragmentManager, SpecieDialogFormFragment.TAG);
  }

  private void openSpecieDetail(View view, int position) {
    // The position comes from the click listener, which is attached only to the Specie row type in
    // createAdapter, so the cast holds for every click that reaches here.
    Specie specie = (Specie) getDataFromAdapter().get(position);
    SpecieDetailActivity.start(getActivity(), specie.getId());
  }

  @Override
  protected RecyclerOptions buildConfiguration() {
    RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
    builder.withFabClick(R.drawable.ic_add, (View v) -> openNewSpecieForm(v))
            .withFabBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.row_background))
            .withFabAutoHide()
            .withDividerPredicate(new ItemTypeDividerPredicate())
            .withEmptyMessageRes(2131952201)
            .withDividerDrawable(2131230901)
            .withLayoutAnimationRes(R.anim.layout_slide_in_left); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
    return builder.build();
  }

  @Override
  protected Adapter createAdapter() {
    // The adapter starts with no rows; loadData supplies them once loading runs.
    AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Specie.class);
    builder.addRowTypeWithClickListener(Specie.class, SpecieViewHolder.class, R.layout.row_specie, (View v, int position) -> openSpecieDetail(v, position));
    builder.addRowType(HeaderResults.class, HeaderViewHolder.class, R.layout.row_results_count);
    builder.addFooterRowType();
    builder.addRowType(HeaderItem.class, HeaderViewHolder.class, R.layout.row_maintenance_item);
    return builder.build();
  }

  @Override
  protected void injectDependencies() {
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    // Registration comes after inject because eventBus stays null until inject has assigned it.
    eventBus.register(this);
  }

  @Override
  public ListDataSource loadData(PageRequest pageRequest) {
    // The page request is never read: every call loads and sorts the whole species list and
    // returns it as one page.
    List<Specie> species = specieRepository.sort(specieStore.listSpecies());

    return new ListDataSource() {
      @Override
      public boolean hasRealDataCount(int totalItems) {
        return false;
      }

      @Override
      public DataPage getPage() {
        return DataPage.of(species);
      }
    };
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering here stops SpecieChangedEvent deliveries to a destroyed fragment; without it
    // the bus would keep calling onSpecieEvent.
    eventBus.unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The add button is shown again on every resume, whatever state it was left in.
    fab.show();
  }

  /**
   * MAIN thread mode delivers the event on the UI thread, which swapItems needs because it changes
   * adapter data.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSpecieEvent(SpecieChangedEvent event) {
    List<Specie> species = specieRepository.sort(specieStore.listSpecies());
    ItemDiffCallback itemDiffCallback = new ItemDiffCallback(this, species);
    // Unlike the other lists in this package, a change is applied through a diff rather than
    // forceRefresh.
    swapItems(itemDiffCallback, false);
  }
}
