/*
 * Shows a pie chart and a line chart of the expenses that match the current filter, or a message
 * when there are none or loading failed. Each load builds an ExpensesLoadTask, which calls
 * showLoading first and afterwards calls hideProgress plus exactly one of showCharts,
 * showEmptyMessage or showNoDataMessage. The fragment reloads when the EventBus posts an
 * ExpenseChangedEvent or a FilterChangedEvent. It registers after the first load in onCreateView
 * and unregisters in onDestroy, where the latest task is also cancelled.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import helpers.AppHelper;

import app.di.ExpenseChangedEvent;
import app.di.FilterChangedEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import app.inject.ExpenseService;

import java.util.List;

import javax.inject.Inject;

import app.notes.FilterHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import charts.LineChartPresenter;
import charts.PieChartPresenter;

public class ExpensesChartFragment extends Fragment {

    /**
     * Latest task started, replaced on each reload and cancelled in onDestroy.
     */
    private ExpensesLoadTask loadTask;

    @BindView(R.id.layout_charts)
    ViewGroup layoutCharts;

    @BindView(R.id.progressBar)
    ProgressBar progressCenter;

    @BindView(R.id.textViewCenter)
    TextView textViewCenter;

    @BindView(R.id.pieChart)
    PieChart pieChart;

    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.pie_cardview)
    CardView pieCardView;

    @Inject
    ExpenseService expenseRepository;

    @Inject
    EventBus eventBus;

    @Inject
    FilterHolder filterHolder;

    @Inject
    AppHelper chartPreferences;

    public ExpensesChartFragment() {
    }

    private void loadExpenses() {
        loadTask = new ExpensesLoadTask(this);
        loadTask.execute();
    }

    /**
     * callback to hide loading.
     */
    void hideProgress() {
        // Only hides the spinner, and the caller chooses which content to show next.
        progressCenter.setVisibility(View.GONE);
    }

    /**
     * callback show message when is empty.
     */
    void showEmptyMessage() {
        // The charts are hidden so that charts from an earlier load do not stay under the message.
        layoutCharts.setVisibility(View.GONE);
        textViewCenter.setVisibility(View.VISIBLE);
        textViewCenter.setText(getString(R.string.message_empty));
    }

    /**
     * callback show message when the data could not be loaded.
     */
    void showNoDataMessage() {
        // Used when the expense list is still null after the task, meaning the query threw.
        layoutCharts.setVisibility(View.GONE);
        textViewCenter.setVisibility(View.VISIBLE);
        textViewCenter.setText(getString(R.string.error_no_data));
    }

    /**
     * callback show loading animation.
     */
    void showLoading() {
        // Hides both the charts and the message, so only the spinner is visible while the task
        // runs.
        progressCenter.setVisibility(View.VISIBLE);
        textViewCenter.setVisibility(View.GONE);
        layoutCharts.setVisibility(View.GONE);
    }

    /**
     * callback to show the charts.
     *
     * @param pieChartData data for the pie chart
     * @param lineChartData data for the line chart
     */
    void showCharts(List pieChartData, List lineChartData) {
        // The pie chart is drawn from the expense list and the line chart from the monthly series.
        // A new presenter is created for each chart on every call.
        layoutCharts.setVisibility(View.VISIBLE);
        textViewCenter.setVisibility(View.GONE);
        new PieChartPresenter(pieChart, pieChartData).draw();
        new LineChartPresenter(lineChart, lineChartData).draw();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_charts, container, false);
        ButterKnife.bind(this, view);
        // Injection must precede the eventBus use below.
        final MyBirdsApplication myBirdsApplication = (MyBirdsApplication) getContext().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
        loadExpenses();
        // onCreateView can run again on the same instance when its view is recreated, and EventBus
        // throws if a subscriber registers twice, so registration is guarded.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        // Matches the registration in onCreateView, and after this call no events reach the
        // fragment.
        eventBus.unregister(this);
    }

    /**
     * Main-thread delivery matters because loadExpenses starts an AsyncTask, whose onPreExecute
     * touches views, and both of these need the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpenseEvent(ExpenseChangedEvent event) {
        loadExpenses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(FilterChangedEvent event) {
        loadExpenses();
    }
}
