/*
 * Shows a paged list of birds, grouped into year sections, from which the user picks a father, a
 * mother, or the male or female of a pair, and hands the pick back to the host activity. The
 * factory methods put the chooser type, any preselected bird or pair, and the species into the
 * arguments. mapArguments reads them back, and loadData uses the type to choose a BirdService or
 * PairService query that includes the current search text. Search callbacks store the new text and
 * force a reload, so every query runs through loadData again. A row tap stores the bird as the
 * "selection" extra, sets a result code for the type and finishes the activity.
 */
package com.telvelix.mybirds.view.choosers;

import helpers.AppHelper;

import summaries.SectionFactory;

import helpers.BirdAdapterFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.inject.BirdService;
import app.inject.PairService;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;

import ui.decor.ItemTypeDividerPredicate;

import search.SearchController;
import search.SearchListener;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

/**
 * Used to select a parent bird or the male and female birds of a pair.
 */
public class BirdChooserFragment extends RecyclerViewFragment implements SearchListener {

    @Inject
    AppHelper appHelper;
    @Inject
    BirdService birdService;
    @Inject
    PairService pairService;
    @Inject
    SectionFactory birdFilter;

    /**
     * Name of a ChooserType; ChooserType.valueOf throws if it is missing or unknown, so every load
     * and configuration step depends on the arguments carrying it.
     */
    private String type;
    /**
     * Each of these stays null when the factory was given null or -1, because the key is then left
     * out of the arguments.
     */
    private Long birdId;
    private Long specieId;
    private Long pairId;
    /**
     * Created in setUpToolbar, called from onCreateView, so options-menu handling relies on
     * onCreateView having run first.
     */
    private SearchController searchController;
    private String searchQuery;
    private MenuItem searchMenuItem;
    /**
     * Kept so that a menu created after the first load can still hide search; see
     * onCreateOptionsMenu.
     */
    private boolean emptyPairList = false;
    /**
     * Only the first completed load may set emptyPairList, so a later search that finds nothing
     * does not hide the search action.
     */
    private boolean firstLoad = true;

    public static BirdChooserFragment newBirdChooser(Long selectedBirdId, ChooserType type, Long specieId) {
        Bundle args = new Bundle();
        args.putString("TYPE", type.name());
        // Both null and -1 mean no selection; for example newBirdChooser(-1L, FATHER, 3L) stores
        // only TYPE and ARG_SPECIE.
        if (selectedBirdId != null && selectedBirdId != -1L) {
            args.putLong("BIRD_ID", selectedBirdId);
        }
        if (specieId != null && specieId != -1L) {
            args.putLong("ARG_SPECIE", specieId);
        }
        BirdChooserFragment fragment = new BirdChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BirdChooserFragment newPairChooser(Long selectedPairId, ChooserType type, Long specieId) {
        Bundle args = new Bundle();
        args.putString("TYPE", type.name());
        if (selectedPairId != null && selectedPairId != -1L) {
            args.putLong("PAIR_ID", selectedPairId);
        }
        if (specieId != null && specieId != -1L) {
            args.putLong("ARG_SPECIE", specieId);
        }
        BirdChooserFragment fragment = new BirdChooserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ListDataSource toLoadResult(final List<Bird> birds) {
        // The section list is built from this page together with the rows already in the adapter.
        List sections = birdFilter.yearSections(-1L, birds, getDataFromAdapter());
        return new ListDataSource() {
            @Override
            public DataPage toResult() {
                return DataPage.of(sections);
            }

            @Override
            public boolean hasRealDataCount(int pageSize) {
                // Counted on the raw birds, not on the section list: with a page size of 20, a
                // page of 20 birds gives true and 19 gives false.
                return birds.size() >= pageSize;
            }
        };
    }

    private ListDataSource loadFatherBirds(PageRequest pageRequest, Long selectedBirdId, Long chickSpecieId, String searchQuery) {
        List<Bird> maleBirds = birdService.listMaleBirds(selectedBirdId, chickSpecieId, searchQuery, pageRequest);
        return toLoadResult(maleBirds);
    }

    private ListDataSource loadMotherBirds(PageRequest pageRequest, Long selectedBirdId, Long chickSpecieId, String searchQuery) {
        List<Bird> femaleBirds = birdService.listFemaleBirds(selectedBirdId, chickSpecieId, searchQuery, pageRequest);
        return toLoadResult(femaleBirds);
    }

    private ListDataSource loadMalePairs(PageRequest pageRequest, Long pairId, Long specieId, String searchQuery) {
        List<Bird> maleBirds = pairService.listMaleBirds(pairId, specieId, searchQuery, pageRequest);
        return toLoadResult(maleBirds);
    }

    private ListDataSource loadFemalePairs(PageRequest pageRequest, Long pairId, Long specieId, String searchQuery) {
        List<Bird> femaleBirds = pairService.listFemaleBirds(pairId, specieId, searchQuery, pageRequest);
        return toLoadResult(femaleBirds);
    }

    private void setUpToolbar() {
        // The toolbar belongs to the host activity, not to this fragment's view, so the activity
        // must already have it in its layout.
        Toolbar toolbar = getActivity().findViewById(app.dialogs.ViewIds.toolbarId);
        toolbar.inflateMenu(2131689475);
        // The search view and the menu item both come from the same action_search entry of the
        // menu just inflated.
        searchController = new SearchController(toolbar, (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView(),
                toolbar.getMenu().findItem(R.id.action_search), getString(R.string.bird_choose_hint), this, false, 0, R.color.search_hint);
        searchController.init();
        searchController.configure();
        searchController.setCloseIcon(R.drawable.search_close);

    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // FATHER and MOTHER filter with birdId, the pair types with pairId; the default branch
        // covers MALE_PAIR.
        ChooserType chooserType = ChooserType.valueOf(type);
        ListDataSource result;
        switch (chooserType) {
            case FATHER:
                result = loadFatherBirds(pageRequest, birdId, specieId, searchQuery);
                break;
            case MOTHER:
                result = loadMotherBirds(pageRequest, birdId, specieId, searchQuery);
                break;
            case FEMALE_PAIR:
                result = loadFemalePairs(pageRequest, pairId, specieId, searchQuery);
                break;
            default:
                result = loadMalePairs(pageRequest, pairId, specieId, searchQuery);
        }
        return result;
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }


    @Override
    public void onSearchTextChanged(String newText) {
        // The text is stored before forceRefresh so that the reload's loadData reads it.
        searchQuery = newText;
        forceRefresh();
    }

    @Override
    public void back() {
        // Resets the query to the empty string rather than null, then reloads.
        searchQuery = "";
        forceRefresh();
    }

    @Override
    protected Adapter createAdapter() {
        return BirdAdapterFactory.create(((view, position) -> {
            // The host activity's own intent is reused as the result intent, carrying the tapped
            // adapter row cast to Bird.
            BirdChooserFragment.this.getActivity().getIntent().putExtra("selection", (Serializable) (Bird) getDataFromAdapter().get(position));

            int resultCode;
            // Compared against the stored type string; each type maps to its own result code, and
            // any other value throws.
            if (ChooserType.FATHER.name().equals(type)) {
                resultCode = 5;
            } else if (ChooserType.MOTHER.name().equals(type)) {
                resultCode = 6;
            } else if (ChooserType.MALE_PAIR.name().equals(type)) {
                resultCode = 8;
            } else if (ChooserType.FEMALE_PAIR.name().equals(type)) {
                resultCode = 9;
            } else {
                throw new IllegalArgumentException("unknown result code");
            }

            BirdChooserFragment.this.getActivity().setResult(resultCode, BirdChooserFragment.this.getActivity().getIntent());
            BirdChooserFragment.this.getActivity().finish();
        }));
    }

    @Override
    protected RecyclerViewConfiguration buildConfiguration() {
        RecyclerViewConfiguration.Builder builder = new RecyclerViewConfiguration.Builder().withDivider().dividerDrawable(2131230901)
                .dividerPredicate(new ItemTypeDividerPredicate()).paginated();
        // Pair choosers get gender-specific empty messages; FATHER and MOTHER share the generic
        // one.
        if (ChooserType.valueOf(type) == ChooserType.MALE_PAIR) {
            builder.emptyMessage(R.string.no_birds_found_male);
        } else if (ChooserType.valueOf(type) == ChooserType.FEMALE_PAIR) {
            builder.emptyMessage(R.string.no_birds_found_female);
        } else {
            builder.emptyMessage(R.string.no_birds_found);
        }
        return builder.build();
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        // Only the presence of arguments is checked; a missing TYPE still passes here and fails
        // later at ChooserType.valueOf.
        if (this.getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        this.type = this.getArguments().getString("TYPE");
        // Bundle.get returns null for an absent key, so the cast keeps each optional id null.
        this.birdId = (Long) this.getArguments().get("BIRD_ID");
        this.specieId = (Long) this.getArguments().get("ARG_SPECIE");
        this.pairId = (Long) this.getArguments().get("PAIR_ID");
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Runs before the base view is built, so searchController exists before any options item
        // can be selected.
        setUpToolbar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689476, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Covers the case where the empty first load finished before the menu was created.
        if (emptyPairList) {
            searchMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any selected item opens the search field, and the event is reported as handled.
        searchController.open();
        return true;
    }

    @Override
    protected void onPostExecuteAdditionalActions(ListDataSource result) {
        super.onPostExecuteAdditionalActions(result);
        // Hides search only when the very first load succeeded with no rows and the chooser picks
        // a pair member; an empty FATHER list, for example, leaves search visible.
        if (firstLoad && result.toResult().isSuccess() && ((List) result.toResult().getData()).isEmpty()
                && (ChooserType.valueOf(type) == ChooserType.MALE_PAIR || ChooserType.valueOf(type) == ChooserType.FEMALE_PAIR)) {
            // Null when the menu has not been created yet; emptyPairList then applies the hiding
            // later.
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            emptyPairList = true;
        }
        // Cleared after any first result, including a failed one, so a failed first load never
        // hides search.
        firstLoad = false;
    }


    /**
     * Stored by name in the arguments and compared by name in createAdapter.
     */
    public enum ChooserType {
        FATHER, MOTHER, MALE_PAIR, FEMALE_PAIR
    }

}
