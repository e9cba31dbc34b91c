/*
 * Base fragment for a recycler list of contests. The contests come either from the arguments
 * bundle or, when a bird id is given, from the repository's stored bird. mapArguments reads the
 * contests, editMode and birdId. buildConfiguration and createAdapter then set up the empty state,
 * the fab in edit mode and a single contest row type, and loadData returns the whole list as one
 * page. Tapping a row or the fab passes this fragment to ContestActivity.start.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contest;
import com.telvelix.mybirds.view.birdform.activities.ContestActivity;
import com.telvelix.mybirds.view.vh.ContestViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.notes.FabClickProvider;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import app.inject.BirdService;

public abstract class ContestListFragment extends RecyclerListFragmentBase implements FabClickProvider {

    /**
     * getPage reads this field each time it is called, not at the moment loadData ran.
     */
    protected List contests;
    BirdService repository;
    private boolean editMode;
    /**
     * -1 means no bird, and loadData then keeps the contests that came from the arguments.
     */
    private Long birdId;

    /**
     * Opens the contest at the clicked adapter position, in the mode this list was created with.
     */
    private void onContestClick(final View view, final int position) {
        ContestActivity.start((Contest) getDataFromAdapter().get(position), editMode, this);
    }

    /**
     * Passes no contest, for a new one. overridePendingTransition must follow the start call,
     * because it applies to the activity that was just started.
     */
    private void onAddContestClick(final View view) {
        ContestActivity.start(null, editMode, this);
        getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.nothing);
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        RecyclerViewConfig.Builder builder = new RecyclerViewConfig.Builder();
        builder.emptyIcon(R.drawable.ic_plus)
                .emptyMessage(R.string.birds_empty_message)
                .backgroundColor(-1);
        // The fab is attached only in edit mode.
        if (editMode) {
            buildPairItems(builder);
        }
        // The edit subclass waits until it is visible before loading, so the initial load is
        // skipped for it.
        if (this instanceof ContestEditListFragment) {
            builder.skipInitialLoad();
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Adapter createAdapter() {
        // Starts empty; items arrive from loadData or from the list restored in
        // RecyclerListFragmentBase.onCreateView.
        AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Contest.class);

        builder.addRowTypeWithClickListener(Contest.class, ContestViewHolder.class, R.layout.item_contest,
                (view, position) -> {
                    this.onContestClick(view, position);
                });
        return builder.build();
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        return view -> this.onAddContestClick(view);
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectContestListFragment(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListDataSource loadData(final PageRequest pageRequest) {
        // With a real bird id, the contests are read again from the repository on every load,
        // replacing the ones from the arguments.
        if (birdId != -1) {
            contests = repository.findBird(birdId).getContests();
        }

        // Keeps the data source from wrapping null, for example when the arguments held no list.
        if (contests == null) {
            contests = new ArrayList<>();
        }

        return new ListDataSource() {
            @Override
            public DataPage getPage() {
                return DataPage.of(contests);
            }

            @Override
            public boolean shouldLoadMore(int itemIndex) {
                return false;
            }
        };
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        // Checks getArguments rather than the parameter, and throws when the fragment was created
        // without arguments.
        if (this.getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to save this fragment");
        }

        contests = this.getArguments().getParcelableArrayList("ARG_CONTESTS");
        editMode = this.getArguments().getBoolean("ARG_EDIT_MODE");
        // ContestEditListFragment.newInstance stores no bird id, so its instances get -1 here.
        birdId = this.getArguments().getLong("ARG_BIRD_ID", -1L);
    }
}
