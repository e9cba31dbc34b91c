package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;

import java.util.Date;

import app.birds.Observation;
import app.support.AgeFormatter;

/**
 * Row of the home clutch list: the days since the clutch began (its first incubation start, or its
 * creation when no egg is incubated yet).
 */
public class ClutchSummaryViewHolder extends AbstractClutchSummaryViewHolder {

    public ClutchSummaryViewHolder(final View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

    @Override
    protected void bindDays(Observation observation) {
        textViewDate.setText(AgeFormatter.formatAge(textViewDate.getContext(), new Date(), observation.getDate(), true));
    }
}
