/*
 * Presents all species as one sectioned page, plus up to six top species, with the current species
 * marked, and returns the chosen species to the hosting activity. mapArguments takes the optional
 * current species and addMode from the factory arguments. A row tap and a SpecieChangedEvent on
 * the event bus both put a Specie under "selection", set result code 1 and finish the activity.
 * The event path first replaces the species name with its translated form and logs the name key to
 * Firebase Analytics. The add menu item opens a species form dialog, and a one-time tip points at
 * that item after a load.
 */
package chooser;

import app.di.SpecieChangedEvent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.adapter.RowSelection;
import com.telvelix.dm_recyclerview.adapter.SelectableTextViewHolder;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.inject.SpecieManager;
import app.inject.BackupTipManager;

import app.formatters.ListSorter;

import helpers.AppHelper;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import ui.decor.ItemTypeDividerPredicate;

import paging.DataPage;
import paging.Header;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecieChooserFragment extends RecyclerViewFragment {

    private static final String ARG_SPECIE = "ARG_SPECIE";
    private static final String ARG_ADD = "ARG_ADD";

    @Inject
    ListSorter specieService;

    @Inject
    SpecieManager specieRepository;

    @Inject
    AppHelper nameTranslator;

    @Inject
    BackupTipManager loadState;

    @Inject
    EventBus eventBus;

    /**
     * The current selection, which may be null; in that case no row is marked as selected.
     */
    private Specie specie;
    private boolean addMode;

    /**
     * Matches by id rather than object identity, so a parcelled copy of the same species still
     * counts as selected; item must be a Specie.
     */
    private boolean isSelectedSpecie(Object item) {
        return specie != null && ((Specie) item).getId().equals(specie.getId());
    }

    /**
     * Adds the clicked Specie as a Parcelable to the activity's launching intent and returns it
     * under code 1.
     */
    private void onSpecieClicked(View v, int position) {
        Intent intent = getActivity().getIntent();
        intent.putExtra("selection", (Parcelable) getDataFromAdapter().get(position));
        getActivity().setResult(1, intent);
        getActivity().finish();
    }

    private void showInfoDialog() {
        new MaterialTapTargetPrompt.Builder(getActivity()).setTarget(R.id.action_add)
                .setPrimaryText(getString(R.string.species_choose_info))
                .setIcon(R.drawable.ic_print_24dp).show();
    }

    /**
     * The edit and add factories differ only in ARG_ADD; specie may be null, which putParcelable
     * accepts.
     */
    public static SpecieChooserFragment newEditInstance(Specie specie) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SPECIE, specie);
        bundle.putBoolean(ARG_ADD, false);
        SpecieChooserFragment fragment = new SpecieChooserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With ARG_ADD true, buildConfiguration calls addMode on the builder.
     */
    public static SpecieChooserFragment newAddInstance(Specie specie) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SPECIE, specie);
        bundle.putBoolean(ARG_ADD, true);
        SpecieChooserFragment fragment = new SpecieChooserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Configuration buildConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.emptyIcon(2131230901).divider(new ItemTypeDividerPredicate()).layoutAnimation(
                R.anim.layout_slide_in_left); // anim literal 0x7f01001e: type 0x01 is attr in aapt v1
        // Relies on mapArguments having set addMode beforehand; otherwise the field default false
        // applies.
        if (addMode) {
            builder.addMode();
        }
        return builder.build();
    }

    @Override
    protected Adapter createAdapter() {
        // The view holder receives this predicate under the "rowSelection" key; it is true only
        // for the species whose id matches specie's.
        RowSelection rowSelection = object -> isSelectedSpecie(object);
        AdapterBuilder adapterBuilder = new AdapterBuilder(new ArrayList(), Specie.class);
        Map<String, Object> injections = new HashMap<>(1);
        injections.put("rowSelection", rowSelection);
        adapterBuilder.addRowTypeWithClickListenerAndInjections(Specie.class, SelectableTextViewHolder.class,
                R.layout.item_selectable_textview, (v, position) -> {
                    onSpecieClicked(v, position);
                }, injections);
        // Header rows get no click listener, so only Specie rows can end the chooser.
        adapterBuilder.addRowType(Header.class, HeaderViewHolder.class, R.layout.item_header_name_colored);
        return adapterBuilder.build();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        eventBus.register(this);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        specie = arguments.getParcelable(ARG_SPECIE);
        addMode = arguments.getBoolean(ARG_ADD);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The full list is sectioned first, and then the six top species are added into that same
        // list. Both run once per loadData, and pageRequest is ignored.
        List sections = specieService.buildSections(specieRepository.listSpecies());
        specieService.addSpecies(sections, specieRepository.listTopSpecies(6));
        return new ListDataSource() {
            @Override
            public DataPage getPage() {
                return DataPage.of(sections);
            }

            @Override
            public boolean hasNextPage(int i) {
                // No further pages: everything comes back in the one DataPage.
                return false;
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // The dialog is shown on the activity's fragment manager, not on this fragment's child
            // manager.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            SpecieDialogFormFragment.newInstance()
                    .show(fragmentManager, SpecieDialogFormFragment.TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from injectDependencies.
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecieEvent(SpecieChangedEvent event) {
        Specie eventSpecie = event.getSpecie();
        // The name key is passed as both arguments, and the result overwrites the name on the
        // event's Specie object before that object is returned.
        String name = nameTranslator.translate(eventSpecie.getNameKey(), eventSpecie.getNameKey());
        eventSpecie.setName(name);

        Bundle bundle = new Bundle();
        // Analytics records the untranslated name key, not the translated name.
        bundle.putString("name", eventSpecie.getNameKey());
        FirebaseAnalytics.getInstance(getContext())
                .logEvent("SpecieFromChooser", bundle);

        Intent intent = getActivity().getIntent();
        intent.putExtra("selection", (Parcelable) eventSpecie);
        getActivity().setResult(1, intent);
        getActivity().finish();
    }

    @Override
    protected void onPostExecuteAdditionalActions(ListDataSource listDataSource) {
        // The flag is marked before the prompt is posted to the RecyclerView, so a load that finds
        // it set skips the tip. The prompt runs on a later turn of the UI thread, when the add
        // item can be targeted.
        if (!loadState.isSelectSpecieTipShown()) {
            loadState.markSelectSpecieTipShown();
            getRecyclerView().post(this::showInfoDialog);
        }
    }

}
