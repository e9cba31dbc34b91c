/*
 * Shows a bird's family as one list. The grandparents come first, then the parents under a header
 * that carries the parents' pair id and the foster pair id, then the siblings, paternal siblings
 * and maternal siblings with counts. loadData fetches the SightingDetail for birdId, and
 * buildBirdItems flattens it into a single page that cannot load more, adding each section only
 * when it has content. Any BirdWrapper event on the bus reloads the list; the bus is registered
 * during injectDependencies and released in onDestroy.
 */
package app.ui.fragments;

import helpers.AppHelper;

import app.birds.SightingDetail;
import app.di.BirdWrapper;
import app.inject.BirdFamilyService;

import android.os.Bundle;

import adapters.DetailAdapterFactory;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.view.model.HeaderPairButton;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;

import ui.decor.ItemTypeDividerPredicate;

import paging.DataPage;
import headers.HeaderTitle;
import paging.ListDataSource;
import paging.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BirdSummaryFragment extends RecyclerViewFragment {

    /**
     * A primitive long, so a missing BIRD_ID reads as 0 rather than null.
     */
    private long birdId;

    AppHelper stringResolver;

    EventBus busRegistry;

    BirdFamilyService birdRepository;

    @Override
    protected void injectDependencies() {
        MyBirdsApplication app = (MyBirdsApplication) getContext().getApplicationContext();
        app.getAppComponent().injectBirdSummaryFragment(this);
        busRegistry.register(this);
    }

    @Override
    protected void mapArguments(Bundle args) {
        // Arguments are mandatory because birdId is read from them.
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        this.birdId = args.getLong("BIRD_ID");
    }

    /**
     * putLong unboxes birdId, so a null id fails here at creation.
     */
    public static BirdSummaryFragment newInstance(final Long birdId) {
        Bundle args = new Bundle();
        args.putLong("BIRD_ID", birdId);

        BirdSummaryFragment fragment = new BirdSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Adapter createAdapter() {
        return DetailAdapterFactory.create(this, getActivity());
    }

    @Override
    protected Configuration buildConfiguration() {
        return new Configuration.Builder()
                .emptyText(2131952199)
                .dividerMargin(-1)
                .dividerPredicate(new ItemTypeDividerPredicate())
                .dividerDrawable(2131230901)
                .build();
    }

    @Override
    public ListDataSource loadData(final PageRequest page) {
        // One call fetches everything shown, so the page request is not used.
        SightingDetail sightingDetail = birdRepository.getBirdFamily(birdId);
        final List summaryItems = buildBirdItems(sightingDetail);

        return new ListDataSource() {
            @Override
            public boolean canLoadMore(int position) {
                return false;
            }

            @Override
            public DataPage buildResult() {
                return DataPage.fromList(summaryItems);
            }
        };
    }

    /**
     * The order matters: addPairItems adds grandparents and parents before addSummaryItems adds
     * siblings, so the list runs from the older generations down.
     */
    private List buildBirdItems(SightingDetail sighting) {
        List items = new ArrayList();
        addPairItems(items, sighting);
        addSummaryItems(items, sighting);
        return items;
    }

    /**
     * Each non-empty sibling group adds a counted header followed by its birds. Example: 2
     * siblings, 0 paternal and 1 maternal give [header "2", s1, s2, header "1", m1].
     */
    private void addSummaryItems(final List items, final SightingDetail sighting) {
        if (!sighting.getSiblings().isEmpty()) {
            items.add(new HeaderTitleAndCount(stringResolver.getString(2131951952), String.valueOf(sighting.getSiblings().size())));
            items.addAll(sighting.getSiblings());
        }
        if (!sighting.getPaternalSiblings().isEmpty()) {
            items.add(new HeaderTitleAndCount(stringResolver.getString(2131951946), String.valueOf(sighting.getPaternalSiblings().size())));
            items.addAll(sighting.getPaternalSiblings());
        }
        if (!sighting.getMaternalSiblings().isEmpty()) {
            items.add(new HeaderTitleAndCount(stringResolver.getString(2131951950), String.valueOf(sighting.getMaternalSiblings().size())));
            items.addAll(sighting.getMaternalSiblings());
        }
    }

    /**
     * The grandparent groups use a plain HeaderTitle without a count. The parents header is added
     * when at least one parent exists and carries both pair ids. Each parent row is then added
     * only if present, so a bird with only a known mother gets the header plus the mother.
     */
    private void addPairItems(final List items, final SightingDetail sighting) {
        if (!sighting.getMaternalGrandparents().isEmpty()) {
            items.add(new HeaderTitle(stringResolver.getString(2131951948)));
            items.addAll(sighting.getMaternalGrandparents());
        }
        if (!sighting.getPaternalGrandparents().isEmpty()) {
            items.add(new HeaderTitle(stringResolver.getString(2131951949)));
            items.addAll(sighting.getPaternalGrandparents());
        }
        if (sighting.getFather() != null || sighting.getMother() != null) {
            items.add(new HeaderPairButton(stringResolver.getString(2131951951), sighting.getParentsPairId(), sighting.getFosterPairId()));
            if (sighting.getFather() != null) {
                items.add(sighting.getFather());
            }
            if (sighting.getMother() != null) {
                items.add(sighting.getMother());
            }
        }
    }

    /**
     * Every BirdWrapper event reloads the list, whichever bird it refers to.
     */
    @Subscribe
    public void onBirdUpdateDetailMessage(final BirdWrapper birdWrapper) {
        forceRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in injectDependencies so no refresh reaches the destroyed
        // fragment.
        busRegistry.unregister(this);
    }
}
