/*
 * Shows treatments on a calendar: a month calendar marks the days that have treatments, and a list
 * below shows the selected day's treatments under a count header. Treatments for the shown month
 * and its neighbours are kept in treatments and handed to CalendarController, which also receives
 * loadTreatmentsForMonth and onDateSelected as callbacks. A TreatmentEvent reloads that range and
 * refreshes both the calendar and the list. onCreateView must inject and bind before loading
 * anything, since every later step uses those fields.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import helpers.AppHelper;

import app.di.TreatmentEvent;
import app.media.DateUtils;

import calendar.CalendarController;
import calendar.DayBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import service.TreatmentDates;
import service.TreatmentLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import ui.decor.DividerItemDecoration;
import ui.decor.ItemTypeDividerPredicate;

import treatment.TreatmentSummary;

import java.time.LocalDate;
import java.time.YearMonth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TreatmentsCalendarFragment extends Fragment {
    @BindView(R.id.recyclerview_main)
    RecyclerView recyclerView;
    @BindView(R.id.empty_state)
    View emptyState;
    AppHelper monthTitleFormatter;
    TreatmentDates treatmentRepository;
    TreatmentLoader dayTreatmentsProvider;
    CalendarController calendarView;
    org.greenrobot.eventbus.EventBus eventBus;
    CalendarController.MonthRange calendarRange;

    /**
     * Backing list shared with the adapter. It holds one HeaderResults at index 0 followed by
     * TreatmentSummary rows, so adapter positions index straight into it.
     */
    private final List items = new ArrayList<>();
    /**
     * Treatments from the first day of the month before currentMonth to the last day of the month
     * after it; each reload replaces this list rather than merging into it.
     */
    private List treatments;
    private LocalDate selectedDate = LocalDate.now();
    private YearMonth currentMonth = YearMonth.from(LocalDate.now());

    /**
     * A click opens the detail of the row at that position. Only TreatmentSummary is a clickable
     * type, so the header never reaches the cast.
     */
    private Adapter createAdapter() {
        return new AdapterBuilder(items, TreatmentSummary.class)
                .addViewType(HeaderResults.class, HeaderViewHolder.class, R.layout.item_header)
                .addClickableViewType(TreatmentSummary.class, TreatmentViewHolder.class, R.layout.item_treatment,
                        (view, position) -> TreatmentDetailActivity.start(this,
                                ((TreatmentSummary) items.get(position)).getId())).build();
    }

    /**
     * Singular text when exactly one treatment was found, plural text with the count otherwise.
     * refreshList only calls it for a non-empty day.
     */
    private String buildResultsHeader(int size) {
        String sMonth = monthTitleFormatter.formatDate(DateUtils.toDate(selectedDate));

        if (size == 1) {
            return getResources().getString(R.string.ocurrence_found_date, sMonth);
        } else {
            return getResources().getString(R.string.ocurrences_found_date, sMonth, size);
        }
    }

    /**
     * Loads a three-month window. For currentMonth M it fetches from day 1 of M-1 through the last
     * day of M+1.
     */
    private void reloadTreatments() {
        LocalDate startDate = currentMonth.minusMonths(1).atDay(1);
        LocalDate endDate = currentMonth.plusMonths(1).atEndOfMonth();
        treatments = treatmentRepository.findBetween(startDate, endDate);
    }

    /**
     * Month-change callback: moves currentMonth to the new month, reloads the window around it and
     * returns the new list.
     */
    private List loadTreatmentsForMonth(YearMonth newMonth) {
        currentMonth = newMonth;
        reloadTreatments();
        return treatments;
    }

    private void setupCalendar(View rootView) {
        // The calendar spans 120 months, ten years, on each side of the current month.
        YearMonth startMonth = currentMonth.minusMonths(120);
        YearMonth endMonth = currentMonth.plusMonths(120);
        calendarRange = new CalendarController.MonthRange(startMonth, endMonth, currentMonth);
        calendarView = new CalendarController(rootView, calendarRange, treatments, DayBinder.MarkStyle.UNDERLINE,
                this::onDateSelected, this::loadTreatmentsForMonth, selectedDate);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider,
                new ItemTypeDividerPredicate()));
        recyclerView.setAdapter(createAdapter());
    }

    public void refreshList() {
        items.clear();
        // Rebuilt from dayTreatmentsProvider on every call. The header is inserted at position 0
        // only when the day has results; otherwise the empty state is shown. Example: three
        // treatments give four items, the header first with the count 3.
        items.addAll(dayTreatmentsProvider.loadForDay(selectedDate));
        if (items.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
        } else {
            emptyState.setVisibility(View.GONE);
            String headerResults = buildResultsHeader(items.size());
            items.add(0, new HeaderResults(headerResults));
        }
        // The list was replaced wholesale, so a full data-set change is signalled.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void onDateSelected(View day) {
        // The tapped day view carries its LocalDate as its tag. The calendar is refreshed with the
        // unchanged treatments before the list is rebuilt for the new day.
        selectedDate = (LocalDate) day.getTag();
        calendarView.refresh(treatments);
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View rootView = inflater.inflate(R.layout.fragment_treatments_calendar, parent, false);

        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectTreatmentsCalendarFragment(this);
        ButterKnife.bind(this, rootView);
        eventBus.register(this);

        // Order matters: treatments must be loaded before the calendar is built from them, and the
        // recycler view needs its adapter before refreshList notifies it.
        reloadTreatments();
        setupCalendar(rootView);
        setupRecyclerView();
        refreshList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentEvent(TreatmentEvent event) {
        reloadTreatments();
        calendarView.refresh(treatments);
        refreshList();
    }
}
