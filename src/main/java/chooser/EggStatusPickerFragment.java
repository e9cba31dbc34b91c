/*
 * Lets the user pick one egg status from a fixed list of seven and returns the chosen StatusList
 * to the hosting activity with result code 11. Each item pairs an EggStatus with a label from the
 * injected AppHelper; translate is called with the constant's name as both arguments. The status
 * given to newInstance is matched by its enum value, not by object identity, so a newly built item
 * with the same status still counts as selected.
 */
package chooser;

import android.content.Intent;
import android.os.Bundle;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.SelectableTextAdapter;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.view.model.StatusList;

import helpers.AppHelper;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EggStatusPickerFragment extends RecyclerViewFragment {
    private static final String ARG_STATUS_SELECTED = "ARG_STATUS_SELECTED";

    /**
     * Null when no status was preselected or no arguments were given. matchesSelected then reports
     * no match for any row.
     */
    private StatusList selectedStatus;

    /**
     * Filled through EggStatusPickerInjector. loadData calls methods on it, so it must be set
     * before data loads.
     */
    AppHelper labeler;

    private StatusList createStatusItem (final EggStatus _e) {
        return new StatusList(_e, labeler.translate(_e.name(), _e.name()));
    }

    private boolean matchesSelected(Object o) {
        // Compares enum values with ==, which is exact for enum constants. The cast assumes the
        // adapter holds only StatusList items.
        return selectedStatus != null && selectedStatus.getStatus() == ((StatusList) o).getStatus();
    }

    public static EggStatusPickerFragment newInstance(StatusList selectedStatus) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_STATUS_SELECTED, selectedStatus);
        EggStatusPickerFragment fragment = new EggStatusPickerFragment();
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
            // The tapped item goes back through the activity's launching intent under "selection"
            // with result code 11, and then the activity closes.
            Intent intent = getActivity().getIntent();
            intent.putExtra("selection",(Serializable) getDataFromAdapter().get(position));
            getActivity().setResult(11, intent);
            getActivity().finish();
        }, o -> matchesSelected(o));
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The capacity of 7 matches the seven statuses added below, and the list order follows the
        // order of the add calls. The page request is never used.
        List<StatusList> statuses = new ArrayList<>(7);
        statuses.add(createStatusItem(EggStatus.HATCHED));
        statuses.add(createStatusItem(EggStatus.INCUBATING));
        statuses.add(createStatusItem(EggStatus.NOTFERTILIZED));
        statuses.add(createStatusItem(EggStatus.BROKEN));
        statuses.add(createStatusItem(EggStatus.ABANDON));
        statuses.add(createStatusItem(EggStatus.DEAD_IN_SHELL));
        statuses.add(createStatusItem(EggStatus.DEAD_BEFORE_RINGING));

        return ListDataFactory.create(statuses);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        if (arguments != null) {
            selectedStatus = (StatusList) arguments.getSerializable(ARG_STATUS_SELECTED);
        }
    }
}
