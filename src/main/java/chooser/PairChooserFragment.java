/*
 * Shows pairs in pages of 50 rows, grouped under year, title-and-count and plain headers, and
 * returns the id of the tapped pair to the hosting activity. mapArguments reads back the two
 * optional pair ids from newInstance, and loadData passes them to the pair service with each page
 * request. The section factory turns each loaded page into sections, taking in the rows already in
 * the adapter, and the result is wrapped in a PairPageLoader.
 */
package chooser;

import summaries.SectionFactory;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;
import com.telvelix.mybirds.view.model.HeaderYear;
import com.telvelix.mybirds.view.vh.PairDetailViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderTitleCountViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import app.inject.PairService;

import ui.decor.ItemTypeDividerPredicate;

import paging.Header;
import paging.ListDataSource;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PairChooserFragment extends RecyclerViewFragment {

    private static final String ARG_PARENTS_PAIR = "ARG_PARENTS_PAIR";
    private static final String ARG_FOSTER_PAIR = "ARG_FOSTER_PAIR";

    @Inject
    PairService pairRepository;

    @Inject
    SectionFactory pairFilter;

    /**
     * Either id may be null: newInstance stores them with putSerializable, so null survives the
     * round trip.
     */
    private Long parentsPairId;
    private Long fosterPairId;

    public static Fragment newInstance(Long parentsPairId, Long fosterPairId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARENTS_PAIR, parentsPairId);
        bundle.putSerializable(ARG_FOSTER_PAIR, fosterPairId);
        Fragment fragment = new PairChooserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Configuration buildConfiguration() {
        return new Configuration.Builder()
                .paginated().pageSize(50).emptyText(R.string.empty_pairs).emptyIcon(2131230901).divider(new ItemTypeDividerPredicate()).build();
    }

    @Override
    protected Adapter createAdapter() {
        // Only Pair rows get a click listener; the three header types and the footer row are
        // display-only.
        AdapterBuilder adapterBuilder = new AdapterBuilder(new ArrayList(), Pair.class);
        adapterBuilder.addRowTypeWithClickListenerAndInjections(Pair.class, PairDetailViewHolder.class,
                R.layout.item_pair_min, (v, position) -> {
                    finishWithPair(position);
                }, null);
        adapterBuilder.addRowTypeWithInjections(HeaderYear.class, HeaderColouredYearViewHolder.class,
                R.layout.item_header_name_colored, null);
        adapterBuilder.addRowType(HeaderTitleAndCount.class, HeaderTitleCountViewHolder.class,
                R.layout.item_header_title_count);
        adapterBuilder.addRowType(Header.class, HeaderViewHolder.class, R.layout.item_header_name_colored);
        adapterBuilder.addFooterRowType();
        return adapterBuilder.build();
    }

    /**
     * Only the pair's id goes into "selection", as a Long, with result code 17; the cast holds
     * because only Pair rows have this listener.
     */
    private void finishWithPair(int position) {
        Pair pair = (Pair) getDataFromAdapter().get(position);
        // Reusing the launching intent sends its existing extras back along with the id.
        Intent intent = getActivity().getIntent();
        intent.putExtra("selection", pair.getId());
        getActivity().setResult(17, intent);
        getActivity().finish();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // The page request is handed to the service unchanged; this method does no paging of its
        // own.
        List<Pair> pairs = pairRepository.listPairsForBird(parentsPairId, fosterPairId, pageRequest);
        // The adapter's current rows are passed in with the new pairs, so building sections for a
        // later page can take the rows already shown into account.
        List sections = pairFilter.pairSections(-1L, pairs, getDataFromAdapter());
        return new PairPageLoader(PairChooserFragment.this, sections);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        // Casts back to Long; a key missing from the bundle yields null.
        parentsPairId = (Long) arguments.getSerializable(ARG_PARENTS_PAIR);
        fosterPairId = (Long) arguments.getSerializable(ARG_FOSTER_PAIR);
    }

}
