/*
 * Lists one species' varieties and keeps the list in step with VarietyEvent messages from the
 * event bus. Inserts are placed by name, deletions are found by id and offer an undo snackbar, and
 * other actions reload everything. Clicking a row opens VarietyDialogFormFragment for that
 * variety. The species id goes from newInstance through the arguments bundle to mapArguments.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.di.ActionType;
import app.di.VarietyEvent;
import app.inject.SpecieManager;
import app.notes.HostActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.SelectableTextAdapter;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment;
import com.google.android.material.snackbar.Snackbar;

import streams.IntRange;
import streams.OptionalIndex;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class VarietyListFragment extends RecyclerViewFragment {
    private long specieId;

    /**
     * These fields are package-private so VarietyListFragmentInjector can set them, and they stay
     * null until injectDependencies runs.
     */
    SpecieManager varietyRepository;
    EventBus eventBus;

    /**
     * True when the name at index i sorts after the given name by String.compareTo, which is
     * case-sensitive and lexicographic.
     */
    private static boolean isNameAfter(List list, Variety variety, int i) {
        return ((Variety) list.get(i)).getName().compareTo(variety.getName()) > 0;
    }

    /**
     * Compares the ids with equals, so two distinct Long objects holding the same value still
     * match.
     */
    private static boolean hasSameId(List list, Variety variety, int i) {
        return ((Variety) list.get(i)).getId().equals(variety.getId());
    }

    /**
     * Clears the id before saving again, then puts the variety back at the index it had when it
     * was removed.
     */
    private void onUndoDelete(Variety variety, int position, View view) {
        variety.setId(null);
        this.varietyRepository.saveVariety(variety);
        insertAtPosition(position, variety);
    }

    public static VarietyListFragment newInstance(Long specieId) {
        Bundle bundle = new Bundle();
        bundle.putLong("SpecieID", specieId);
        VarietyListFragment fragment = new VarietyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When add is true, the position passed is the first index whose name sorts
     * later. If no name is later, the list size is passed instead.
     * For example, with names A, C, E, a new D finds E at 2 and passes 2, while a new Z passes 3.
     * When add is false, the whole list is reloaded.
     */
    private void insertOrRefresh(boolean add, final Variety variety) {
        if (add) {
            final List dataFromAdapter = getDataFromAdapter();
            OptionalIndex findFirst = IntRange.of(0, dataFromAdapter.size()).filter(i -> isNameAfter(dataFromAdapter, variety, i)).findFirst();
            insertAtPosition(findFirst.isPresent() ? findFirst.getIndex() : dataFromAdapter.size(), variety);
            return;
        }
        forceRefresh();
    }

    private void removeVariety(final Variety variety) {
        final List dataFromAdapter = getDataFromAdapter();
        // This is the index of the first row with the same id. The undo lambda captures it so the
        // row returns to that position, and duration 0 is Snackbar's long length.
        int index = IntRange.of(0, dataFromAdapter.size()).filter(i -> hasSameId(dataFromAdapter, variety, i)).findFirst().getIndex();
        removeAtPosition(index);
        Snackbar.make(this.fab, getString(2131952554), 0).setAction(getString(2131952546), view -> onUndoDelete(variety, index, view)).show();
    }

    @Override
    protected RecyclerOptions buildConfiguration() {
        RecyclerOptions.Builder builder = new RecyclerOptions.Builder();
        HostActivity hostActivity = (HostActivity) getActivity();
        builder.withFabAndClick(hostActivity.getFloatingActionButton(), 2131230914, null).withFabAutoHide().withEmptyMessageRes(2131952205).withHeaderHeight((int) getResources().getDimension(2131166083)).withDividerDrawable(2131230901);
        return builder.build();
    }

    @Override
    protected Adapter createAdapter() {
        return new SelectableTextAdapter(new ArrayList<>(), (view, i) -> onItemClick(view, i), null);
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        this.eventBus.register(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The list is read once per loadData call and served as a single page; isLoaded is always
        // false.
        final List listVarieties = this.varietyRepository.listVarieties(this.specieId);
        return new ListDataSource() {
            @Override
            public boolean isLoaded(int i) {
                return false;
            }

            @Override
            public DataPage getPage() {
                return DataPage.of(listVarieties);
            }
        };
    }

    @Override
    protected void mapArguments(Bundle args) {
        // Throws when the fragment has no arguments bundle; the id uses the key that newInstance
        // writes.
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        this.specieId = args.getLong("SpecieID");
    }

    /**
     * Builds the form dialog from the species id and the clicked variety's name and id.
     * setTargetFragment with request code 1 lets the dialog send its results to this fragment.
     */
    private void onItemClick(View view, int position) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        Variety variety = (Variety) getDataFromAdapter().get(position);
        VarietyDialogFormFragment all = VarietyDialogFormFragment.createWithArguments(this.specieId, variety.getName(), variety.getId());
        all.setTargetFragment(this, 1);
        all.show(supportFragmentManager, VarietyDialogFormFragment.TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.eventBus.unregister(this);
    }

    /**
     * DEL removes the variety by id, INS inserts it by name, and any other action falls through to
     * forceRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVarietyEvent(VarietyEvent event) {
        if (event.getAction() == ActionType.DEL) {
            removeVariety(event.getVariety());
        } else {
            insertOrRefresh(event.getAction() == ActionType.INS, event.getVariety());
        }
    }
}
