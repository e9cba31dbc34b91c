/*
 * Shows sales, purchases, expenses and a total for the period chosen in two date pickers, and
 * refreshes whenever either date is set or cleared. Each refresh builds a new BalanceLoadTask from
 * the pickers' current calendars. The task calls showLoading before it runs and showBalance with
 * the fetched summary afterwards. Expenses and purchases are shown negated, while sales and total
 * are shown as returned. onDestroy cancels the last task started so its result is not delivered to
 * a destroyed fragment.
 */
package com.telvelix.mybirds.view.home.rvfragments;

import app.media.CurrencyFormatter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.di.BalanceSummary;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.R;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Fragment to show balance info (sales, purchases and expenses) for a period.
 *
 */
public class BalanceFragment extends Fragment {

    /**
     * Most recently started load, kept so onDestroy can cancel it.
     */
    private BalanceLoadTask loadTask;

    @BindView(R.id.dateFrom)
    DmDatePicker dateFrom;

    @BindView(R.id.dateTo)
    DmDatePicker dateTo;

    @BindView(R.id.textViewSalesAmount)
    TextView textViewSalesAmount;

    @BindView(R.id.textViewSales)
    TextView textViewSales;

    @BindView(R.id.textViewPurchasesAmount)
    TextView textViewPurchasesAmount;

    @BindView(R.id.textViewPurchases)
    TextView textViewPurchases;

    @BindView(R.id.textViewExpensesAmount)
    TextView textViewExpensesAmount;

    @BindView(R.id.textViewTotalAmount)
    TextView textViewTotalAmount;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    public BalanceFragment() {
    }

    private String formatAmount (BigDecimal amount) {
        return CurrencyFormatter.format(amount, getContext());
    }

    /**
     * Flips the sign before formatting, so an expenses amount of 120.00 is shown as -120.00.
     */
    private String formatNegatedAmount(BigDecimal amount) {
        return CurrencyFormatter.format(amount.multiply(BigDecimal.valueOf(-1)), getContext());
    }

    private void onDateFromSet(Calendar calendar) {
        loadBalance();
    }

    private void onDateToSet(Calendar calendar) {
        loadBalance();
    }

    private void onDateFromClear(View view, Object object) {
        loadBalance();
    }

    private void onDateToClear(View view, Object object) {
        loadBalance();
    }

    /**
     * Runs once on view creation and again on every date change. Each call starts a fresh task
     * with the from and to calendars the pickers hold at that moment.
     */
    private void loadBalance() {
        loadTask = new BalanceLoadTask(this, dateFrom.getCalendar(), dateTo.getCalendar());
        loadTask.execute();
    }

    private void bindDatePickers() {
        dateFrom.setOnDateSet(calendar -> onDateFromSet(calendar));
        dateTo.setOnDateSet(calendar -> onDateToSet(calendar));

        dateFrom.setOnClear((view, value) -> onDateFromClear(view, value));
        dateTo.setOnClear((view, value) -> onDateToClear(view, value));
    }

    /**
     * callback to show balance info / stats.
     *
     * @param balance summary
     */
    void showBalance(BalanceSummary balance) {
        // Undoes showLoading by revealing the content and removing the spinner, then fills the
        // texts.
        contentLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textViewExpensesAmount.setText(formatNegatedAmount(balance.getExpensesAmount()));
        textViewSalesAmount.setText(formatAmount(balance.getSalesAmount()));
        textViewPurchasesAmount.setText(formatNegatedAmount(balance.getPurchasesAmount()));
        textViewTotalAmount.setText(formatAmount(balance.getTotalAmount()));
        // The sales and purchases labels embed their counts as format arguments of the string
        // resources.
        textViewSales.setText(getString(R.string.text_sales, balance.getSalesCount()));
        textViewPurchases.setText(getString(R.string.text_purchases, balance.getPurchasesCount()));
    }


    /**
     * Hides the content and shows the progress bar.
     */
    void showLoading() {
        contentLayout.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        ButterKnife.bind(this, view);
        // The first load runs before the picker listeners are attached, so it uses the pickers'
        // initial values. The task constructor needs getActivity to be non-null, which holds while
        // the view is being created.
        loadBalance();
        bindDatePickers();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // With false, a background query that is already running is not interrupted, but
            // AsyncTask then calls onCancelled instead of onPostExecute, so showBalance is not
            // reached.
            loadTask.cancel(false);
        }
    }
}
