/*
 * Shows one species' mutations in a recycler list and rebuilds it whenever the event bus reports a
 * mutation change or deletion. The species id goes from newInstance through the arguments bundle
 * to mapArguments. The repository supplies the mutations, mutationMapper formats them and builds
 * the adapter, and ItemDiffCallback compares the old and new lists. A deletion shows a snackbar
 * whose undo saves the mutation again.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import app.di.MutationDeletedEvent;
import app.di.MutationEvent;
import app.inject.SpecieManager;
import app.notes.HostActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.view.specie.activities.MutationActivity;
import com.google.android.material.snackbar.Snackbar;

import ui.decor.ItemTypeDividerPredicate;

import app.formatters.MutationFormatter;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MutationListFragment extends RecyclerViewFragment {
    private long specieId;
    /**
     * These fields are package-private so MutationListFragmentInjector can set them, and they stay
     * null until injectDependencies runs.
     */
    MutationFormatter mutationMapper;
    SpecieManager mutationRepository;
    EventBus eventBus;
    /**
     * Starts true, so only the first time the fragment becomes visible triggers forceRefresh.
     */
    private boolean needsRefresh = true;

    /**
     * position indexes the adapter's current data, and the entry there is cast to Mutation before
     * it is passed to MutationActivity.
     */
    private void onItemClick(View view, int position) {
        MutationActivity.startForMutation(getActivity(), (Mutation) getDataFromAdapter().get(position));
    }

    /**
     * The id is cleared before saveMutation, and the list is then rebuilt from the repository
     * instead of being patched in place.
     */
    private void onUndoClick(MutationDeletedEvent event, View view) {
        Mutation mutation = event.getMutation();
        mutation.setId(null);
        mutationRepository.saveMutation(mutation);
        reloadMutations();
    }

    public static MutationListFragment newInstance(Long specieId) {
        Bundle bundle = new Bundle();
        bundle.putLong("SpecieID", specieId);
        MutationListFragment fragment = new MutationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads and formats the mutations again, then hands them to swapItems inside an
     * ItemDiffCallback.
     */
    private void reloadMutations() {
        List formatMutations = this.mutationMapper.formatMutations(this.mutationRepository.listMutations(this.specieId));
        swapItems(new ItemDiffCallback(this, formatMutations), false);
    }

    @Override
    protected RecyclerOptions buildConfiguration() {
        return new RecyclerOptions.Builder().withFabAndClick(((HostActivity) getActivity()).getFloatingActionButton(), 2131230914, null).withFabAutoHide().disableAnimation().withHeaderHeight((int) getResources().getDimension(2131166083)).withEmptyMessageRes(2131952195).withDividerPredicate(new ItemTypeDividerPredicate()).withDividerDrawable(2131230901).build();
    }

    @Override
    protected Adapter createAdapter() {
        return this.mutationMapper.createAdapter((view, i) -> onItemClick(view, i));
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        this.eventBus.register(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The list is read once when loadData is called; getPage returns that same single page,
        // and isLoaded is always false.
        final List formatMutations = this.mutationMapper.formatMutations(this.mutationRepository.listMutations(this.specieId));
        return new ListDataSource() {
            @Override
            public boolean isLoaded(int i) {
                return false;
            }

            @Override
            public DataPage getPage() {
                return DataPage.of(formatMutations);
            }
        };
    }

    @Override
    protected void mapArguments(Bundle args) {
        // Throws when the fragment has no arguments bundle; the id is read under the same key that
        // newInstance writes.
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        this.specieId = args.getLong("SpecieID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.eventBus.unregister(this);
    }

    /**
     * Runs on the main thread because it rebuilds the list and shows a snackbar. Duration 0 is
     * Snackbar's long length, and the action calls onUndoClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMutationDeletedEvent(final MutationDeletedEvent event) {
        reloadMutations();
        Snackbar.make(this.fab, getString(2131952156), 0).setAction(getString(2131952546), view -> onUndoClick(event, view)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMutationEvent(MutationEvent event) {
        reloadMutations();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.needsRefresh) {
            this.needsRefresh = false;
            forceRefresh();
        }
    }
}
