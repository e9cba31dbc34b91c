/*
 * Abstract base for egg lists built from Observation rows, with a results header and a footer.
 * Tapping a row opens the egg screen for that pairing. Subclasses choose the row view holder and
 * the empty-message resource, and data loading is also left to them. The fragment registers on the
 * event bus after injection, reloads on every ClutchEvent and unregisters in onDestroy.
 */
package lists;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.egg.EggsActivity;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import app.birds.Observation;
import app.di.ClutchEvent;
import app.inject.EggManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import listdata.HeaderItem;

import ui.decor.ItemTypeDividerPredicate;

public abstract class BaseEggListFragment extends RecyclerViewFragment {

  @Inject
  EggManager eggStore;

  @Inject
  EventBus eventBus;

  @Override
  protected RecyclerOptions buildConfiguration() {
    RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
    builder.setEndless()
            .withDividerPredicate(new ItemTypeDividerPredicate())
            .withDividerDrawable(2131230901)
            .withLayoutAnimationRes(R.anim.layout_slide_in_left) // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
            .withEmptyMessageRes(getEmptyMessageRes());
    return builder.build();
  }


  @Override
  protected Adapter createAdapter() {
    AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Observation.class);
    builder.addRowTypeWithClickListenerAndInjections(Observation.class, getViewHolderClass(), R.layout.row_egg,
        (View v, int position) -> {
          Observation observation = (Observation) getDataFromAdapter().get(position);
          Specie specie = new Specie();
          specie.setId(observation.getSpeciesId());
          specie.setNameKey(observation.getSpecieNameKey());
          specie.setIncubationDays(observation.getIncubationDays());
          specie.setRingDays(observation.getRingDays());
          EggsActivity.startPairEggs(getActivity(), observation.getClutchId(), specie, observation.getDisplayText(getContext()), observation.getCurrentPairId());
        }, null);
    builder.addRowType(HeaderItem.class, HeaderViewHolder.class, R.layout.row_results_count);
    builder.addFooterRowType();
    return builder.build();
  }

  @Override
  protected void injectDependencies() {
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    // Registration comes after inject because eventBus stays null until inject has assigned it.
    eventBus.register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClutchEvent(ClutchEvent clutchEvent)
  {
    // The event's contents are not examined; any clutch event reloads the whole list.
    forceRefresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  protected abstract int getEmptyMessageRes();

  protected abstract Class getViewHolderClass();

}
