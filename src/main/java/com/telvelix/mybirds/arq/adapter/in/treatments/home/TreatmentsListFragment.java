/*
 * Paged, swipe-refreshable list of treatment summaries, shown as one page of the treatments pager.
 * Each page load reads the current date-range filter from the shared FilterHolder and asks the
 * loader for that page. The section factory then turns the count, the new summaries and the rows
 * already in the adapter into the rows to show. The fragment registers on the event bus in
 * injectDependencies and unregisters in onDestroy; treatment events and filter-change events both
 * force a reload.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import summaries.SectionFactory;

import events.FilterChangeEvent;
import app.di.TreatmentEvent;

import app.filter.DateRangeSearchFilter;

import service.TreatmentLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.notes.FilterHolder;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.Configuration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import ui.decor.ItemTypeDividerPredicate;

import treatment.TreatmentSummary;
import summary.SummaryResult;

import paging.DataResult;
import paging.HeaderRow;
import paging.PageRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TreatmentsListFragment extends RecyclerViewFragment {

    /**
     * Package-visible so TreatmentsListInjector can assign them.
     */
    EventBus eventBus;
    FilterHolder filterHolder;
    TreatmentLoader loadUseCase;
    SectionFactory listMapper;


    @Override
    protected Configuration buildConfiguration() {
        // The cast assumes the parent is TreatmentsViewPagerFragment and throws ClassCastException
        // for any other parent; the parent's shared FAB is passed into the list configuration.
        TreatmentsViewPagerFragment viewPagerHome = (TreatmentsViewPagerFragment) getParentFragment();

        return new Configuration.Builder()
                .emptyImage(R.drawable.empty_treatments).emptyText(R.string.empty_list).dividerPredicate(new ItemTypeDividerPredicate())
                .layoutAnimation(R.anim.layout_slide_in_left)
                .fab(viewPagerHome.getFabForFragments())
                .enableSwipeRefresh().swipeRefreshColor(R.color.myBirds_red)
                .enablePaging()
                .enableFooter()
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Adapter createAdapter() {
        // The adapter starts with no rows; rows arrive through loadData.
        return new AdapterBuilder(new ArrayList<>(), TreatmentSummary.class)
                .addRowTypeWithClickListener(TreatmentSummary.class, TreatmentViewHolder.class, R.layout.row_treatment,
                        (view, position) -> {
                            // This listener is attached only to TreatmentSummary rows, so the row
                            // at the clicked position can be cast to TreatmentSummary.
                            TreatmentSummary treatment = (TreatmentSummary) getDataFromAdapter().get(position);
                            TreatmentDetailActivity.start(this, treatment.getId());
                            // The transition is overridden right after the detail activity is
                            // started, so it applies to that activity's entrance.
                            getActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                        })
                .addRowType(HeaderResults.class, HeaderViewHolder.class, R.layout.row_general_header)
                .addRowType(HeaderRow.class, HeaderViewHolder.class, R.layout.row_rounded_header)
                .addFooterRowType().build();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Pairs with the unregister in onDestroy; without this call the @Subscribe methods never
        // receive events.
        eventBus.register(this);
    }

    @Override
    public DataResult loadData(PageRequest pageRequest) {
        DateRangeSearchFilter filter = filterHolder.getFilter();
        SummaryResult mybirdsPage = loadUseCase.load(filter, pageRequest);
        // Besides the total count and this page's treatments, the rows already in the adapter are
        // passed, so the sections can take earlier pages into account.
        List sections = listMapper.treatmentSections(mybirdsPage.getCount(), mybirdsPage.getTreatments(), getDataFromAdapter());

        return new ListDataSource(this, sections);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus's reference to this fragment; without this call a destroyed fragment
        // would stay registered and keep receiving events.
        eventBus.unregister(this);
    }


    /**
     * MAIN delivery runs forceRefresh on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(TreatmentEvent event) {
        forceRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChange(FilterChangeEvent event) {
        forceRefresh();
    }
}
