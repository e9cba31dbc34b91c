/*
 * Lists the mutations of one species as a single sectioned page and hands the chosen mutation back
 * to the hosting activity as its result. One of two factories sets the arguments, and mapArguments
 * turns them into specieId and addMode for later configuration and loading. A row click and a
 * MutationEvent from the event bus end the same way: the mutation goes into the activity's intent
 * under "selection", result code 7 is set and the activity finishes. The bus registration made in
 * injectDependencies is undone in onDestroy.
 */
package chooser;

import app.di.MutationEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.view.specie.activities.MutationActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.inject.SpecieManager;
import app.inject.BackupTipManager;

import app.formatters.MutationFormatter;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import ui.decor.ItemTypeDividerPredicate;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MutationChooserFragment extends RecyclerViewFragment {

    /**
     * Bundle keys shared by the factories and mapArguments; renaming one side alone loses the
     * value.
     */
    private static final String ARG_SPECIE_ID = "ARG_SPECIE_ID";
    private static final String ARG_ADD = "add";

    @Inject
    MutationFormatter mutationService;

    @Inject
    SpecieManager mutationRepository;

    @Inject
    BackupTipManager loadState;

    @Inject
    EventBus eventBus;

    /**
     * Set only from the arguments: specieId filters the loaded mutations and is passed on by the
     * add menu item, and addMode switches the list configuration.
     */
    private long specieId;
    private boolean addMode;

    /**
     * Targets the add menu item, so the menu must already be inflated; it runs through a post from
     * onPostExecuteAdditionalActions.
     */
    private void showInfoDialog() {
        new MaterialTapTargetPrompt.Builder(getActivity()).setTarget(R.id.action_add)
                .setPrimaryText(getString(R.string.mutations_choose_info))
                .setIcon(R.drawable.ic_print_24dp).show();
    }

    /**
     * The Long is unboxed by putLong, so a null id throws NullPointerException; this variant
     * stores addMode false.
     */
    public static MutationChooserFragment newEditInstance(Long specieId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_SPECIE_ID, specieId);
        bundle.putBoolean(ARG_ADD, false);
        MutationChooserFragment fragment = new MutationChooserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same bundle as newEditInstance except that ARG_ADD is true, which makes buildConfiguration
     * call addMode on the builder.
     */
    public static MutationChooserFragment newAddInstance(Long specieId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_SPECIE_ID, specieId);
        bundle.putBoolean(ARG_ADD, true);
        MutationChooserFragment fragment = new MutationChooserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Configuration buildConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        builder.divider(new ItemTypeDividerPredicate()).emptyIcon(2131230901).emptyText(R.string.empty_mutations);
        // addMode stays at its default false unless mapArguments has already run with ARG_ADD set.
        if (addMode) {
            builder.addMode();
        }
        return builder.build();
    }

    @Override
    protected Adapter createAdapter() {
        return mutationService.createAdapter((v, position) -> {
            // The activity's launching intent is reused as the result, so any extras it already
            // carries go back together with "selection".
            Intent intent = getActivity().getIntent();
            intent.putExtra("selection", (Serializable) getDataFromAdapter().get(position));
            getActivity().setResult(7, intent);
            getActivity().finish();
        });
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Must come after inject, because eventBus is null until the component fills it; onDestroy
        // removes this registration.
        eventBus.register(this);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        // A missing key falls back to the Bundle defaults, 0 and false.
        specieId = arguments.getLong(ARG_SPECIE_ID);
        addMode = arguments.getBoolean(ARG_ADD);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // Sections are built once, when loadData runs, and the anonymous source only returns that
        // captured list; pageRequest is ignored.
        List sections = mutationService.buildSections(mutationRepository.listMutations(specieId));
        return new ListDataSource() {
            @Override
            public DataPage getPage() {
                return DataPage.of(sections);
            }

            @Override
            public boolean hasNextPage(int i) {
                // Always false, so the whole mutation list arrives as one page.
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
            // Returning true marks the add item as handled; any other item goes to the superclass.
            MutationActivity.start(getActivity(), specieId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in injectDependencies, so no events reach the fragment
        // after it is destroyed.
        eventBus.unregister(this);
    }

    /**
     * Delivered on the main thread, so the activity can be touched here; the mutation name is
     * logged to Firebase Analytics before the result is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMutationEvent(MutationEvent event) {
        Mutation mutation = event.getMutation();

        Bundle bundle = new Bundle();
        bundle.putString("name", mutation.getName());
        FirebaseAnalytics.getInstance(getContext())
                .logEvent("MutationFromChooser", bundle);

        // Same result path as a row click: key "selection", code 7, then finish.
        Intent intent = getActivity().getIntent();
        intent.putExtra("selection", (Serializable) mutation);
        getActivity().setResult(7, intent);
        getActivity().finish();
    }

    @Override
    protected void onPostExecuteAdditionalActions(ListDataSource listDataSource) {
        // The flag is set before the prompt is posted, so a later load that finds it set skips the
        // tip. Posting to the RecyclerView delays the prompt until the UI thread's queue reaches
        // it.
        if (!loadState.isSelectMutationTipShown()) {
            loadState.markSelectMutationTipShown();
            getRecyclerView().post(this::showInfoDialog);
        }
    }

}
