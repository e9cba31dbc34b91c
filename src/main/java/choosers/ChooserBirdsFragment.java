/*
 * Runs a paged bird list for choosing birds. Selection lives in two places that must agree:
 * `selectedIds`, which is posted on confirm, and each `Bird`'s selected flag, which the row draws.
 * `loadData` sets the flag from `selectedIds` for every bird it loads, and `toggleBird` changes
 * both together. `birdSource` and `eventBus` are package-visible so `ChooserBirdsFragmentInjector`
 * can set them. Both must be set before data loads or a button is tapped.
 */
package choosers;

import android.os.Bundle;
import android.view.View;

import app.di.ListWrapper;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.birds.ChooserBirdsActivity;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.vh.BirdSelectableViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;
import service.TreatmentSource;
import ui.decor.ItemTypeDividerPredicate;

/**
 * Picks the birds of a treatment: the birds chosen before come first, then the other birds that
 * can be treated. A tap adds or removes a bird; the second button posts the chosen ids and
 * closes, the first closes without a change.
 */
public class ChooserBirdsFragment extends RecyclerViewFragment {

    TreatmentSource birdSource;
    EventBus eventBus;

    /** The birds listed first, as chosen when the screen opened. */
    private ArrayList shownFirst;
    /**
     * The ids chosen now; it starts as a copy of `shownFirst`.
     */
    private ArrayList selectedIds;

    /**
     * `mapArguments` reads the ids back under the same key.
     */
    public static ChooserBirdsFragment newInstance(ArrayList selectedIds) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_SELECTED_IDS", selectedIds);
        ChooserBirdsFragment fragment = new ChooserBirdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        // Two separate copies are made. Toggling changes only `selectedIds`, so `shownFirst` and
        // its size, which shifts later page offsets, stay fixed while the screen is open.
        shownFirst = new ArrayList((ArrayList) arguments.getSerializable("ARG_SELECTED_IDS"));
        selectedIds = new ArrayList(shownFirst);
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    protected RecyclerViewConfiguration buildConfiguration() {
        return new Configuration.Builder().dividerDrawable(R.drawable.list_divider)
                .dividerPredicate(new ItemTypeDividerPredicate()).emptyText(R.string.no_birds_found)
                .enablePaging().build();
    }

    @Override
    protected Adapter createAdapter() {
        // A tap passes only the adapter position, which `toggleBird` resolves back to its `Bird`.
        return new AdapterBuilder(new ArrayList<>(), Bird.class)
                .addRowTypeWithClickListener(Bird.class, BirdSelectableViewHolder.class, R.layout.item_bird_in_pair,
                        (view, position) -> toggleBird(position))
                .addFooterRowType().build();
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        List birds = new ArrayList();
        // The birds listed first are added only to the page at offset 0, and only when there are
        // any.
        if (pageRequest.getOffset() == 0 && !shownFirst.isEmpty()) {
            for (Object bird : birdSource.findBirdsByIds(shownFirst)) {
                ((Bird) bird).setSelected(selectedIds.contains(((Bird) bird).getId()));
                birds.add(bird);
            }
        }
        // The birds listed first are not counted in the offset of the others.
        int offset = Math.max(0, pageRequest.getOffset() - shownFirst.size());
        List others = birdSource.searchBirds(null, shownFirst, new PageRequest(offset, pageRequest.getLimit()));
        for (Object bird : others) {
            ((Bird) bird).setSelected(selectedIds.contains(((Bird) bird).getId()));
        }
        birds.addAll(others);
        return new ListDataSource() {
            @Override
            public DataPage toResult() {
                return DataPage.of(birds);
            }

            @Override
            public boolean hasRealDataCount(int pageSize) {
                // Only the search rows are compared with the page size; the birds listed first are
                // left out. For example, 3 listed first plus 5 others against a page size of 20
                // gives false.
                return others.size() >= pageSize;
            }
        };
    }

    /**
     * The flag and `selectedIds` change together so they stay in agreement; `updateContent` then
     * redraws that row.
     */
    private void toggleBird(int position) {
        Bird bird = (Bird) getDataFromAdapter().get(position);
        bird.setSelected(!bird.isSelected());
        if (bird.isSelected()) {
            selectedIds.add(bird.getId());
        } else {
            selectedIds.remove(bird.getId());
        }
        updateContent(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a `ChooserBirdsActivity`, or this cast throws.
        ChooserBirdsActivity activity = (ChooserBirdsActivity) getActivity();
        // The first button closes without posting, so callers keep their previous selection.
        activity.getButtonFirst().setOnClickListener(v -> activity.finish());
        activity.getButtonSecond().setOnClickListener(v -> {
            // Posts the current ids before closing.
            eventBus.post(new ListWrapper(selectedIds));
            activity.finish();
        });
    }
}
