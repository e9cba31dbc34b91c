/*
 * Shows the clutches of one bird pair as a list, opens an egg screen when a row is tapped and
 * opens a form dialog from the floating button to add a clutch. The pair id and species arrive
 * through the fragment arguments. Injection fills the repository and event bus and subscribes the
 * fragment to the bus; the subscription is dropped on destroy. A clutch event reloads the pair's
 * clutches and swaps them in through a diff. A pair-deletion event forces a full refresh.
 */
package app.clutch;

import app.di.BirdPairEvent;
import app.di.ClutchEvent;
import app.inject.EggManager;
import app.notes.FabClickProvider;
import app.notes.HostActivity;
import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;
import ui.decor.ItemTypeDividerPredicate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.egg.EggsActivity;
import com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment;
import com.telvelix.mybirds.view.vh.ClutchViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClutchListFragment extends RecyclerViewFragment implements FabClickProvider {
  /**
   * Set by the injector class in this package, before mapArguments or loadData use it.
   */
  EggManager clutchRepository;
  EventBus eventBus;
  private Long pairId;
  private Specie specie;

  /**
   * The dialog receives only the pair id, so any new clutch is tied to this pair.
   */
  private void showClutchDialog(View view) {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    ClutchDialogFormFragment clutchFragment = ClutchDialogFormFragment.newInstance(pairId);
    clutchFragment.show(fm, ClutchDialogFormFragment.TAG);
  }

  /**
   * The keys used here must match the ones read in mapArguments. putLong unboxes pairId, so a null
   * pairId throws here.
   */
  public static ClutchListFragment newInstance(Long pairId, Specie specie) {
    Bundle args = new Bundle();
    args.putLong("PAIRID", pairId);
    args.putParcelable("SPECIE", specie);
    ClutchListFragment fragment = new ClutchListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected RecyclerViewConfiguration buildConfiguration() {
    RecyclerViewConfiguration.Builder builder = new RecyclerViewConfiguration.Builder();
    builder.setEmptyText(R.string.noResultsClutch)
        .setDividerPredicate(new ItemTypeDividerPredicate())
        .setDividerHeight((int) getResources().getDimension(R.dimen.divider))
        .setLayout(2131230901);
    // The host activity must be a HostActivity, or this cast fails.
    builder.setFab(((HostActivity) getActivity()).getFabClickProvider(), R.drawable.ic_plus, getFabClickListener()).applyDefaults();
    return builder.build();
  }

  @Override
  protected Adapter createAdapter() {
    // These values are handed to every clutch row's view holder, so each row can work out its
    // incubation and ringing days from the species.
    Map<String, Object> parms = new HashMap<>();
    parms.put("incubationDays", specie.getIncubationDays());
    parms.put("ringingDays", ((specie.getRingDays())));
    parms.put("pairId", pairId);

    AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Clutch.class);
    builder.addRowTypeWithClickListenerAndInjections(
        Clutch.class,
        ClutchViewHolder.class,
        R.layout.row_clutch,
        (view, position) -> EggsActivity.startEggs(getActivity(), ((Clutch) getDataFromAdapter().get(position)).getId(), specie, pairId),
        parms);
    return builder.build();
  }

  @Override
  public View.OnClickListener getFabClickListener() {
    return view -> showClutchDialog(view);
  }

  @Override
  protected void injectDependencies() {
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    // Registering here pairs with the unregister in onDestroy, so events stop reaching the
    // fragment once it is destroyed.
    eventBus.register(this);
  }

  @Override
  public ListDataSource loadData(PageRequest pageRequest) {
    // The page request is ignored, and the pair's whole clutch list is loaded as one source.
    return ListDataFactory.create(clutchRepository.listClutchesOfPair(pairId));
  }

  @Override
  protected void mapArguments(Bundle arguments) {
    if (arguments == null) {
      throw new IllegalArgumentException("create with newInstance");
    }
    // getLong yields 0 when the key is missing, so a bundle not built by newInstance gives pair id
    // 0.
    this.pairId = arguments.getLong("PAIRID");
    this.specie = arguments.getParcelable("SPECIE");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClutchEvent(ClutchEvent eventBean) {
    List<Clutch> clutches = clutchRepository.listClutchesOfPair(pairId);
    // The event's clutch id marks the row that the diff must rebuild, even though its id has not
    // changed.
    ClutchDiffCallback diffCallback = new ClutchDiffCallback(this, clutches, eventBean.getClutchId());
    swapItems(diffCallback, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPairDeletedEvent(BirdPairEvent event) {
    // Only deletions refresh the list; other pair events are ignored.
    if (event.isDeleted()) {
      super.forceRefresh();
    }
  }
}
