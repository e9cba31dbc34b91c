/*
 * Fetches a BalanceSummary for a date range on a background thread and hands it to BalanceFragment
 * on the main thread. The fragment is held weakly, and onPostExecute delivers only if the fragment
 * still exists and is added. Any exception from the repository is reported and leaves the summary
 * null.
 */
package com.telvelix.mybirds.view.home.rvfragments;

import android.os.AsyncTask;

import app.di.BalanceSummary;

import app.inject.ExpenseService;

import com.telvelix.mybirds.MyBirdsApplication;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import javax.inject.Inject;

import app.support.ErrorReporter;

/**
 * Async task to fetch balance info: income expenses and so on.
 *
 */
public class BalanceLoadTask extends AsyncTask<Void, Void, Void> {

    private final WeakReference<BalanceFragment> fragmentRef;
    private final Calendar from;
    private final Calendar to;

    private BalanceSummary balance;

    @Inject
    ExpenseService repository;

    /**
     * Dagger injection happens here, so the fragment must be attached to an activity when the task
     * is built.
     */
    BalanceLoadTask(BalanceFragment fragment, Calendar from, Calendar to) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.from = from;
        this.to = to;
        final MyBirdsApplication myBirdsApplication = (MyBirdsApplication) fragment.getActivity().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Runs off the main thread. Exceptions are reported rather than rethrown, so the task
            // always completes.
            balance = repository.getStatistics(from, to);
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
        // Skips delivery when the fragment was collected or detached while loading, since
        // showBalance touches its views.
        if (fragmentRef.get() != null && fragmentRef.get().isAdded()) {
            fragmentRef.get().showBalance(balance);
        }
    }
}
