/*
 * Shows the birds and grandchildren of a BirdCollection, each group under a header with its count,
 * for either one bird or two birds. The arguments set birdId and, optionally, secondBirdId.
 * loadData picks the one-bird or two-bird query depending on whether secondBirdId is null,
 * flattens the result into header and bird rows, and returns them as a single page. Bus messages
 * trigger forceRefresh, and a BirdPairEvent first switches the fragment to the pair it carries.
 * The bus is registered during injectDependencies and released in onDestroy.
 */
package app.ui.fragments;

import helpers.AppHelper;

import app.birds.BirdCollection;
import app.di.BirdPairEvent;
import app.di.BirdTypeKey;
import app.di.BirdWrapper;
import app.inject.BirdFamilyService;

import android.os.Bundle;

import adapters.DetailAdapterFactory;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;

import ui.decor.ItemTypeDividerPredicate;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BirdPairListFragment extends RecyclerViewFragment {

    /**
     * The primary bird; it is replaced by the male id when a BirdPairEvent arrives.
     */
    private Long birdId;

    /**
     * Null means single-bird mode. A non-null value selects the two-bird query and an inset
     * divider margin.
     */
    private Long secondBirdId;

    AppHelper stringResolver;

    EventBus busRegistry;

    BirdFamilyService birdRepository;

    @Override
    protected void injectDependencies() {
        MyBirdsApplication app = (MyBirdsApplication) getContext().getApplicationContext();
        app.getAppComponent().injectBirdPairListFragment(this);
        busRegistry.register(this);
    }

    @Override
    protected void mapArguments(Bundle args) {
        // Fails early because loadData cannot query anything without the ids from these arguments.
        if (args == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        // Both ids are read with getSerializable, so the one-id factory leaves BIRD2_ID absent and
        // secondBirdId null.
        this.birdId = (Long) args.getSerializable("BIRD_ID");
        this.secondBirdId = (Long) args.getSerializable("BIRD2_ID");
    }

    /**
     * Single-bird factory: only BIRD_ID is stored, giving single-bird mode. A null birdId throws
     * when putLong unboxes it.
     */
    public static BirdPairListFragment newInstance(final Long birdId) {
        Bundle args = new Bundle();
        args.putLong("BIRD_ID", birdId);

        BirdPairListFragment fragment = new BirdPairListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-bird factory. putSerializable accepts nulls, so passing null as the second id also
     * yields single-bird mode.
     */
    public static BirdPairListFragment newInstance(final Long birdId, final Long secondbirdId) {
        Bundle args = new Bundle();
        args.putSerializable("BIRD_ID", birdId);
        args.putSerializable("BIRD2_ID", secondbirdId);

        BirdPairListFragment fragment = new BirdPairListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Adapter createAdapter() {
        return DetailAdapterFactory.create(this, getActivity());
    }

    @Override
    protected Configuration buildConfiguration() {
        Configuration.Builder configurationBuilder = new Configuration.Builder();
        configurationBuilder
                .emptyText(2131952187)
                .dividerPredicate(new ItemTypeDividerPredicate())
                .dividerDrawable(2131230901);

        // With a second bird, the divider is inset by a dimension resource. Otherwise -1 is
        // passed, the same value the other list fragments here use.
        if (secondBirdId != null) {
            configurationBuilder.dividerMargin((int) getResources().getDimension(2131166060));
        } else {
            configurationBuilder.dividerMargin(-1);
        }

        return configurationBuilder.build();
    }

    @Override
    public ListDataSource loadData(final PageRequest page) {
        BirdCollection birdCollection;
        // Chooses the query by mode: getPairDetails for one bird, getPairDetailsForBirds for two.
        if (secondBirdId == null) {
            birdCollection = birdRepository.getPairDetails(birdId);
        } else {
            birdCollection = birdRepository.getPairDetailsForBirds(birdId, secondBirdId);
        }
        final List pairDetails = buildPairItems(birdCollection);
        return new ListDataSource() {
            @Override
            public boolean canLoadMore(int position) {
                // Every row is built up front, so paging never asks for more and the page request
                // is not consulted.
                return false;
            }

            @Override
            public DataPage buildResult() {
                return DataPage.fromList(pairDetails);
            }
        };
    }

    /**
     * Flattens the collection into adapter rows. Example: 3 birds and 2 grandchildren give [header
     * "3", b1, b2, b3, header "2", g1, g2]. With no birds the grandchildren are skipped as well,
     * the list is empty, and the configured empty text shows.
     */
    private List buildPairItems(BirdCollection birdCollection) {
        List items = new ArrayList<>();
        if (!birdCollection.getBirds().isEmpty()) {
            items.add(new HeaderTitleAndCount(stringResolver.getString(2131951945), String.valueOf(birdCollection.getBirds().size())));
            items.addAll(birdCollection.getBirds());
            if (!birdCollection.getGrandchildren().isEmpty()) {
                items.add(new HeaderTitleAndCount(stringResolver.getString(2131951947), String.valueOf(birdCollection.getGrandchildren().size())));
                items.addAll(birdCollection.getGrandchildren());
            }
        }
        return items;
    }

    /**
     * Switches to the pair in the event, putting the male in birdId and the female in
     * secondBirdId, then reloads. The fragment stays in two-bird mode unless the female id is
     * null.
     */
    @Subscribe
    public void onBirdPairEvent(final BirdPairEvent pairEvent) {
        birdId = pairEvent.getPair().getMaleId();
        secondBirdId = pairEvent.getPair().getFemaleId();
        forceRefresh();
    }

    /**
     * Delivered on the main thread, unlike the other two handlers, which use the default posting
     * thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClutchEvent(final BirdTypeKey birdTypeEvent) {
        forceRefresh();
    }

    @Subscribe
    public void onBirdUpdateDetailMessage(final BirdWrapper birdWrapper) {
        forceRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from calling forceRefresh on the destroyed fragment.
        busRegistry.unregister(this);
    }
}
