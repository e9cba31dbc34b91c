/*
 * Lets the user pick one of eight bird statuses and returns the chosen StatusList to the hosting
 * activity with result code 3. Each item pairs a BirdStatus with a label from the injected
 * AppHelper; translate gets the constant's name as both arguments. loadData wraps the list in a
 * StatusLoader instead of using ListDataFactory. The preselected status is matched by its enum
 * value, so a newly built item with the same status counts as selected.
 */
package chooser;

import android.content.Intent;
import android.os.Bundle;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.SelectableTextAdapter;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.view.model.StatusList;

import helpers.AppHelper;

import paging.ListDataSource;
import paging.PageRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusPickerFragment extends RecyclerViewFragment {
    private static final String ARG_STATUS_SELECTED = "ARG_STATUS_SELECTED";

    /**
     * Null when no status was passed or the arguments were missing. In that case no row matches.
     */
    private StatusList selectedStatus;

    /**
     * Filled through StatusPickerInjector, and used by loadData for every label, so it must be set
     * before any data loads.
     */
    AppHelper labeler;

    private boolean matchesSelected(Object o) {
        // The == comparison of enum constants is exact. The cast assumes every adapter item is a
        // StatusList.
        return selectedStatus != null && selectedStatus.getStatus() == ((StatusList) o).getStatus();
    }

    public static StatusPickerFragment newInstance(StatusList selectedStatus) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_STATUS_SELECTED, selectedStatus);
        StatusPickerFragment fragment = new StatusPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        return new RecyclerViewConfig.Builder().setLayoutId(2131230901).build();
    }

    @Override
    protected Adapter createAdapter() {
        return new SelectableTextAdapter(new ArrayList(), (view, position) -> {
            Intent intent = getActivity().getIntent();
            // Returns the tapped StatusList under "selection" in the activity's launching intent
            // with result code 3, then closes the activity.
            intent.putExtra("selection", (Serializable) getDataFromAdapter().get(position));
            getActivity().setResult(3, intent);
            getActivity().finish();
        }, o -> matchesSelected(o));
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The capacity of 8 matches the eight statuses added below. The list order follows the
        // order of the add calls, from AVAILABLE to OTHER.
        List<StatusList> statuses = new ArrayList<>(8);
        statuses.add(new StatusList(BirdStatus.AVAILABLE, labeler.translate(BirdStatus.AVAILABLE.name(), BirdStatus.AVAILABLE.name())));
        statuses.add(new StatusList(BirdStatus.FOR_SALE, labeler.translate(BirdStatus.FOR_SALE.name(), BirdStatus.FOR_SALE.name())));
        statuses.add(new StatusList(BirdStatus.SOLD, labeler.translate(BirdStatus.SOLD.name(), BirdStatus.SOLD.name())));
        statuses.add(new StatusList(BirdStatus.DECEASED, labeler.translate(BirdStatus.DECEASED.name(), BirdStatus.DECEASED.name())));
        statuses.add(new StatusList(BirdStatus.EXCHANGED, labeler.translate(BirdStatus.EXCHANGED.name(), BirdStatus.EXCHANGED.name())));
        statuses.add(new StatusList(BirdStatus.LOST, labeler.translate(BirdStatus.LOST.name(), BirdStatus.LOST.name())));
        statuses.add(new StatusList(BirdStatus.DONATED, labeler.translate(BirdStatus.DONATED.name(), BirdStatus.DONATED.name())));
        statuses.add(new StatusList(BirdStatus.OTHER, labeler.translate(BirdStatus.OTHER.name(), BirdStatus.OTHER.name())));

        // The page request is ignored. StatusLoader returns all eight items as a single DataPage.
        return new StatusLoader(this, statuses);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        if (arguments != null) {
            selectedStatus = (StatusList) arguments.getSerializable(ARG_STATUS_SELECTED);
        }
    }
}
