/*
 * View holder for one treatment row: it shows the name, an optional type label and a line with the
 * first and last dates, using words for nearby days. Views are bound and dependencies injected
 * once in the constructor. After that, bindData can be called again for every position the holder
 * is recycled to.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import app.media.DateUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

import java.util.Date;

import treatment.TreatmentSummary;
import util.TextHelper;

public class TreatmentViewHolder extends DmClickableViewHolder<TreatmentSummary> {
    @BindView(R.id.textview_name)
    TextView textViewName;
    @BindView(R.id.textview_type)
    TextView textViewType;
    @BindView(R.id.textview_date)
    TextView textViewDate;

    /**
     * Binding must come before injection, because the app component is reached through
     * textViewName's context, which is null until ButterKnife has bound it.
     */
    public TreatmentViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener,
                               Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        ButterKnife.bind(this, itemView);
        ((MyBirdsApplication) textViewName.getContext().getApplicationContext()).getAppComponent().injectTreatmentViewHolder(this);
    }

    /**
     * A null date gives the none string. Today, yesterday and tomorrow get their own words, and
     * any other date is formatted by DateUtils. Checks run in that order, so a null never reaches
     * DateUtils.
     */
    private String formatDay(Date date) {
        if (date == null) {
            return textViewDate.getContext().getString(R.string.none);
        }
        if (DateUtils.isToday(date)) {
            return textViewDate.getContext().getString(R.string.today);
        } else if (DateUtils.isYesterday(date)) {
            return textViewDate.getContext().getString(R.string.yesterday);
        } else if (DateUtils.isTomorrow(date)) {
            return textViewDate.getContext().getString(R.string.tomorrow);
        } else {
            return DateUtils.formatDate(date, textViewDate.getContext());
        }
    }

    @Override
    public void bindData(TreatmentSummary localTreatment) {
        textViewName.setText(localTreatment.getName());
        // Both ends go through formatDay, so a treatment with no last date shows the none text for
        // that end. For example, one that started yesterday with no end fills the template with
        // yesterday and none.
        String dateText = textViewDate.getContext().getString(R.string.treatment_first_last_date,
                formatDay(localTreatment.getFirstDate()), formatDay(localTreatment.getLastDate()));
        textViewDate.setText(dateText);
        // GONE frees the type line's space when the name is empty. The visible branch sets it
        // back, because a recycled holder may still be hidden from an earlier row.
        if (TextHelper.isNotEmpty(localTreatment.getTypeName())) {
            textViewType.setText(localTreatment.getTypeName());
            textViewType.setVisibility(View.VISIBLE);
        } else {
            textViewType.setVisibility(View.GONE);
        }
    }
}
