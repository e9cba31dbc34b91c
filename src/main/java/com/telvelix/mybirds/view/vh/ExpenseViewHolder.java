/*
 * Shows one Expense as a list row: category name, comments, amount with a currency symbol, a
 * relative or absolute date, and a dot coloured by category. The constructor binds the views first
 * and then asks the application component to inject this holder, which is where viewUtils and
 * currencySymbol come from. After that, bindData can run any number of times, and each call
 * rewrites every view.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import app.media.DateUtils;
import app.media.UiUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Expense;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import inject.Inject;

public class ExpenseViewHolder extends DmClickableViewHolder<Expense> {

    /**
     * SimpleDateFormat pattern giving the full weekday name and a two-digit day of month, in the
     * default locale.
     */
    private static final String DATE_FORMAT_DAY = "EEEE dd";
    @BindView(R.id.textViewCategory)
    TextView textViewCategory;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewComments)
    TextView textViewComments;
    @BindView(R.id.textViewAmount)
    TextView textViewAmount;
    @BindView(R.id.circleView)
    View circleView;

    AppHelper viewUtils;

    /**
     * Marked as not required, so it can stay null when nothing supplies it; it is passed on
     * unchanged to formatAmount.
     */
    @Inject(required = false)
    String currencySymbol;

    public ExpenseViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        // Binding has to come before injection, because the application is reached through
        // textViewCategory's context, and that field is null until bind runs.
        ButterKnife.bind(this, itemView);
        MyBirdsApplication app = (MyBirdsApplication) textViewCategory.getContext().getApplicationContext();
        app.getAppComponent().inject(this);
    }

    /**
     * Picks the first label that matches, in this order: today, tomorrow, fewer than 8 days apart
     * from now, and otherwise the full date. For example, a date three days ahead that is neither
     * today nor tomorrow falls into the weekday branch and shows a name and day such as "Friday
     * 07".
     */
    private void setDate(Date date) {

        if (DateUtils.isToday(date)) {
            textViewDate.setText(R.string.today);
        } else if (DateUtils.isTomorrow(date)) {
            textViewDate.setText(R.string.tomorrow);
        } else if (DateUtils.getDaysBetween(Calendar.getInstance().getTimeInMillis(), date.getTime())
                < 8) {
            // A new formatter is built on every call rather than kept in a shared static.
            DateFormat formatter = new SimpleDateFormat(DATE_FORMAT_DAY);
            textViewDate.setText(formatter.format(date));
        } else {
            textViewDate.setText(DateUtils.formatDate(date, textViewDate.getContext()));
        }
    }

    /**
     * viewUtils must be injected before this runs, and the expense's category must be non-null,
     * since the category is dereferenced for both its name and its colour.
     */
    @Override
    public void bindData(Expense expense) {
        textViewCategory.setText(expense.getCategory().getName());
        textViewComments.setText(expense.getComments());
        textViewAmount.setText(viewUtils.formatAmount(expense.getAmount(), currencySymbol));

        // The date shown is the creation date, routed through the today/tomorrow/weekday choice in
        // setDate.
        setDate(expense.getCreation());

        UiUtils.setBackgroundColor(circleView, expense.getCategory().getColor());
    }

}
