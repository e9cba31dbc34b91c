/*
 * Lists a bird's mates under a pluralised results header and sends a tap on a mate to the right
 * screen. A tap stores the mate's id in mateId and loads the pairs between the two birds into
 * pairs. No pairs opens the mate's bird detail, one pair opens that pair, and several pairs show a
 * one-touch choice dialog whose answer returns through onChoiceSelected. mateId survives
 * recreation through the saved state, and pairs is rebuilt from it if the dialog answers after
 * recreation. Bus events reload the list; the bus is registered in injectDependencies and
 * unregistered in onDestroy.
 */
package app.ui.fragments;

import helpers.AppHelper;

import app.dialogs.ChoiceDialogFragment;
import app.dialogs.DialogResultHelper;
import app.dialogs.DialogResultListener;
import app.di.BirdPairEvent;
import app.di.BirdWrapper;
import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;

import android.os.Bundle;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.pair.PairDetailActivity;
import com.telvelix.mybirds.view.vh.PairInDetailViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import ui.decor.ItemTypeDividerPredicate;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import streams.Streams;

public class BirdPairsFragment extends RecyclerViewFragment implements DialogResultListener {

    /**
     * The bird whose mates are listed. It is read from the arguments and not changed afterwards.
     */
    private Long birdId;

    /**
     * Pairs between birdId and the last tapped mate. The click handler and onChoiceSelected share
     * it, so the dialog index maps to the same list.
     */
    private List pairs;

    /**
     * The last tapped mate. It is saved in onSaveInstanceState so the pair list can be rebuilt
     * after recreation.
     */
    private Long mateId;

    AppHelper stringResolver;

    EventBus busRegistry;

    BirdService birdService;

    BirdFamilyService birdFamilyService;

    PairService pairingRepository;

    @Override
    protected void injectDependencies() {
        MyBirdsApplication app = (MyBirdsApplication) getContext().getApplicationContext();
        app.getAppComponent().injectBirdPairsFragment(this);
        busRegistry.register(this);
    }

    @Override
    protected void mapArguments(Bundle args) {
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        this.birdId = (Long) args.getSerializable("BIRD_ID");
    }

    public static BirdPairsFragment newInstance(final Long birdId) {
        Bundle args = new Bundle();
        args.putSerializable("BIRD_ID", birdId);

        BirdPairsFragment fragment = new BirdPairsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Adapter createAdapter() {
        AdapterBuilder builder = new AdapterBuilder(new ArrayList<>(), Bird.class);
        builder.addRowType(HeaderResults.class, HeaderViewHolder.class, 2131558515);
        builder.addRowTypeWithClickListener(Bird.class, PairInDetailViewHolder.class, 2131558447, (view, position) -> {
                    mateId = ((Bird) getDataFromAdapter().get(position)).getId();
                    // The pairs are looked up again on every tap rather than cached, so the branch
                    // below sees the current count.
                    pairs = pairingRepository.listAvailablePairs(birdId, mateId);
                    if (pairs.isEmpty()) {
                        //no pairs yet, go to bird detail
                        BirdDetailActivity.start(getActivity(), mateId);
                    } else if (pairs.size() == 1) {
                        //one pair, go to pair detail
                        PairDetailActivity.start(getActivity(), ((Pair) pairs.get(0)).getId());
                    } else {
                        //several pairs, user must choose
                        showPairChoiceDialog();
                    }
                });
        return builder.build();
    }

    /**
     * The labels follow the order of pairs, so the index chosen in the dialog is also an index
     * into pairs.
     */
    private void showPairChoiceDialog() {
        ChoiceDialogFragment choiceDialogFragment = ChoiceDialogFragment.newInstance(
                null,
                (String[]) Streams.of(pairs).map((pair) -> pairLabel((Pair) pair)).toArray(BirdPairsFragment::newStringArray),
                getString(2131952239),
                ChoiceDialogFragment.ChoiceMode.ONE_TOUCH);
        // The dialog gets this fragment as its target; the chosen index is handled in
        // onChoiceSelected.
        choiceDialogFragment.setTargetFragment(this, -1);
        choiceDialogFragment.show(getParentFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
    }

    /**
     * An open pair, with no end date, uses the one-date format with its beginning. A closed pair
     * uses the two-date format with both its beginning and its end.
     */
    private String pairLabel(final Pair pair) {
        return pair.getEnd() == null
                ? getString(2131952218, stringResolver.formatDate(pair.getBeginning()))
                : getString(2131952219, stringResolver.formatDate(pair.getBeginning()), stringResolver.formatDate(pair.getEnd()));
    }

    /**
     * Array generator passed to toArray so the labels come out as the String[] the dialog takes.
     */
    private static String[] newStringArray(final int size) {
        return new String[size];
    }

    @Override
    protected Configuration buildConfiguration() {
        return new Configuration.Builder()
                .emptyText(2131952197)
                .dividerMargin(-1)
                .dividerPredicate(new ItemTypeDividerPredicate())
                .dividerDrawable(2131230901)
                .build();
    }

    @Override
    public ListDataSource loadData(final PageRequest page) {
        // The list returned by the service is changed in place. Example: 2 mates become [header,
        // m1, m2]. An empty list gets no header, so the empty text shows.
        List birds = birdFamilyService.getMates(birdId);
        if (!birds.isEmpty()) {
            // The mate count serves both as the plural selector and as the format argument.
            String results = getResources().getQuantityString(2131820574, birds.size(), birds.size());
            birds.add(0, new HeaderResults(results));
        }
        return new ListDataSource() {
            @Override
            public boolean canLoadMore(int position) {
                // All mates arrive in one page, so there is never more to load.
                return false;
            }

            @Override
            public DataPage buildResult() {
                return DataPage.fromList(birds);
            }
        };
    }

    @Subscribe
    public void onPairChange(final BirdPairEvent birdPairEvent) {
        forceRefresh();
    }

    @Override
    public void onChoiceSelected(final int which) {
        // pairs can be null after the fragment was recreated while the dialog was open. It is then
        // rebuilt from the restored mateId, and which indexes the rebuilt list, so the service
        // must return the pairs in the same order.
        if (pairs == null) {
            pairs = pairingRepository.listAvailablePairs(birdId, mateId);
        }
        PairDetailActivity.start(getActivity(), ((Pair) pairs.get(which)).getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only mateId is restored. pairs stays null and is reloaded on demand in onChoiceSelected.
        if (savedInstanceState != null) {
            mateId = (Long) savedInstanceState.getSerializable("MATE_ID");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MATE_ID", mateId);
    }

    @Subscribe
    public void onBirdUpdateDetailMessage(final BirdWrapper birdWrapper) {
        forceRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus registration made in injectDependencies so events stop reaching this
        // fragment.
        busRegistry.unregister(this);
    }

    @Override
    public void onDialogClosed(final boolean positiveResult, final String tag) {
        DialogResultHelper.notifyListener(this, positiveResult, tag);
    }
}
