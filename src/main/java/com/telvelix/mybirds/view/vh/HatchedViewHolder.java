/*
 * Clutch summary row that shows how long ago a clutch hatched, by filling the date text with an
 * age string measured from the observation date to the present moment.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.R;

import java.util.Calendar;

import app.birds.Observation;
import app.support.AgeFormatter;

public class HatchedViewHolder extends AbstractClutchSummaryViewHolder {

    public HatchedViewHolder(final View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

    /**
     * The age runs from the observation date to the current time, and is then wrapped in the
     * observationHatchedSummary string resource, which takes it as its one format argument.
     */
    @Override
    protected void bindDays(Observation observation) {
        String ageText = AgeFormatter.formatAge(textViewDate.getContext(), Calendar.getInstance().getTime(), observation.getDate(), true);
        textViewDate.setText(textViewDate.getContext().getString(R.string.observationHatchedSummary, ageText));
    }
}
