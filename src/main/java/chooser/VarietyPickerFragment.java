/*
 * Lists the varieties stored for one species and returns the tapped one, or one just created, to
 * the hosting activity with result code 2. The arguments from newEditInstance or newAddInstance
 * set the species, the preselected variety, and whether add mode shows a footer. The add menu
 * action opens a dialog form for the species. When a VarietyEvent arrives on the bus, the fragment
 * logs an analytics event and returns that variety directly. After loading, a help dialog appears
 * once; the injected BackupTipManager tracks whether it has been shown.
 */
package chooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.di.VarietyEvent;
import app.inject.BackupTipManager;
import app.inject.SpecieManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.SelectableTextAdapter;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import dialogbuilder.DialogBuilder;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class VarietyPickerFragment extends RecyclerViewFragment {

    /**
     * Must be non-null before loadData and the add action run, because both call getId on it.
     */
    private Specie specie;
    /**
     * May be null. matchesVariety then marks no row as selected.
     */
    private Variety variety;
    /**
     * True only for instances built by newAddInstance; buildConfiguration reads it to decide on
     * the footer.
     */
    private boolean addMode;

    SpecieManager repository;
    BackupTipManager syncer;
    EventBus eventBus;

    private boolean matchesVariety(Object item) {
        // Uses Variety.equals, so whether a row matches depends on how that class defines
        // equality, not on object identity.
        return variety != null && variety.equals(item);
    }

    private void showHelpDialog() {
        new DialogBuilder.Builder(getActivity())
                .setIcon(R.id.action_add)
                .setMessage(getString(2131952503))
                .setImage(2131230926)
                .show();
    }

    public static VarietyPickerFragment newEditInstance(final Specie _s, final Variety _v) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("specie", _s);
        bundle.putParcelable("variety", _v);
        bundle.putBoolean("add", Boolean.FALSE);
        final VarietyPickerFragment fragment = new VarietyPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Differs from newEditInstance only in the "add" flag, which is stored as true here.
     */
    public static VarietyPickerFragment newAddInstance(final Specie _s, final Variety _v) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("specie", _s);
        bundle.putParcelable("variety", _v);
        bundle.putBoolean("add", Boolean.TRUE);
        final VarietyPickerFragment fragment = new VarietyPickerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        final RecyclerViewConfig.Builder cb = new RecyclerViewConfig.Builder().setLayoutId(2131230901).setEmptyMessageId(2131952205);
        // Only add-mode instances get a footer; both modes share the layout and the empty-list
        // message.
        if (addMode) {
            cb.showFooter();
        }
        return cb.build();
    }

    @Override
    protected Adapter createAdapter() {
        return new SelectableTextAdapter(new ArrayList(), (view, position) -> {
            final Intent intent = getActivity().getIntent();
            intent.putExtra("selection", (Serializable) getDataFromAdapter().get(position));
            getActivity().setResult(2, intent);
            getActivity().finish();
        }, o -> matchesVariety(o));
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        eventBus.register(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // Loads every variety of the species at once. The page request is ignored.
        final List<Variety> varieties = repository.listVarieties(specie.getId());

        // hasRealDataCount answers false for every argument, and getPage returns the whole list as
        // one page.
        return new ListDataSource() {
            @Override
            public boolean hasRealDataCount(int i) {
                return false;
            }

            @Override
            public DataPage getPage() {
                return DataPage.of(varieties);
            }
        };
    }

    @Override
    protected void mapArguments(final Bundle arguments) {
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        } else {
            specie = arguments.getParcelable("specie");
            variety = arguments.getParcelable("variety");
            addMode = arguments.getBoolean("add");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689478, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem _i) {
        if (_i.getItemId() == R.id.action_add) {
            // Shows the dialog through the activity's fragment manager under the dialog's TAG, so
            // the dialog belongs to the activity rather than to this fragment.
            final FragmentManager _f = getActivity().getSupportFragmentManager();
            VarietyDialogFormFragment.newInstance(specie.getId()).show(_f, VarietyDialogFormFragment.TAG);
            return true;
        } else {
            return super.onOptionsItemSelected(_i);
        }
    }

    @Override
    protected void onPostExecuteAdditionalActions(final ListDataSource _result) {
        // The tip is marked as shown before the dialog is queued, so the dialog appears at most
        // once even if loading completes again.
        if (!syncer.isSelectVarietyTipShown()) {
            syncer.markSelectVarietyTipShown();

            // Posting to the RecyclerView runs the dialog after the current UI pass instead of
            // inside the load callback.
            getRecyclerView().post(() -> {
                showHelpDialog();
            });
        }
    }

    /**
     * Runs on the main thread. The variety from the event is logged by name under the event
     * "VarieryFromChooser". It is then returned exactly as a tapped row would be, with the same
     * extra and result code 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVarietyEvent(final VarietyEvent _e) {
        Variety _v = _e.getVariety();

        final Bundle bundle = new Bundle();
        bundle.putString("name", _v.getName());
        FirebaseAnalytics.getInstance(getContext()).logEvent("VarieryFromChooser", bundle);

        Intent intent = getActivity().getIntent();
        intent.putExtra("selection", (Serializable) _v);
        getActivity().setResult(2, intent);
        getActivity().finish();
    }
}
