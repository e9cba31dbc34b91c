/*
 * Loads the filtered expense list and, when it is non-empty, the monthly series for the same
 * filter, then tells ExpensesChartFragment which state to show. The filter is read from the
 * injected FilterHolder inside doInBackground, so the filter in force when the task runs is the
 * one used. expenses stays null when the query throws, which the fragment shows as a no-data
 * message. An empty list shows the empty message instead.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import android.os.AsyncTask;

import app.filter.AmountSearchFilter;

import app.inject.ExpenseService;

import com.telvelix.mybirds.MyBirdsApplication;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import app.support.ErrorReporter;

import app.notes.FilterHolder;

/**
 * Async task to fetch the expenses chart data from the repository.
 *
 */
public class ExpensesLoadTask extends AsyncTask<Void, Void, Void> {

    private final WeakReference<ExpensesChartFragment> fragmentRef;

    /**
     * Null after a failed query and empty when nothing matches. These states drive the three
     * outcomes in onPostExecute.
     */
    private List expenses;
    private List charts;

    @Inject
    ExpenseService repository;

    @Inject
    FilterHolder filterHolder;

    ExpensesLoadTask(ExpensesChartFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        final MyBirdsApplication myBirdsApplication = (MyBirdsApplication) fragment.getActivity().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            final AmountSearchFilter filter = filterHolder.getTimers();
            expenses = repository.findExpenses(filter);
            // The series query is skipped for an empty list and charts stays null, since only the
            // non-empty branch in onPostExecute passes it on.
            if (!expenses.isEmpty()) {
                charts = repository.getMonthlySeries(filter);
            }

        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        fragmentRef.get().showLoading();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Stops if the fragment was collected or detached during the load.
        if (fragmentRef.get() == null || !fragmentRef.get().isAdded()) {
            return;
        }

        // The spinner is hidden in every outcome before one of the three states is shown.
        fragmentRef.get().hideProgress();
        if (expenses == null) {
            fragmentRef.get().showNoDataMessage();
        } else if (expenses.isEmpty()) {
            fragmentRef.get().showEmptyMessage();
        } else {
            fragmentRef.get().showCharts(expenses, charts);
        }
    }
}
