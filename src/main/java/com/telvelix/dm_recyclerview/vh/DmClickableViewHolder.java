/*
 * Item holder that wires its root view to an optional tap listener and an optional long-press
 * listener, passing each the holder's current adapter position. Taps that come within 500 ms of
 * the last accepted tap are dropped.
 */
package com.telvelix.dm_recyclerview.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.adapter.Adapter;

import holders.BaseViewHolder;

/**
 * View holder that forwards clicks and long clicks on the item view to the given listeners.
 * Clicks that come too soon after the previous one are ignored.
 *
 * @param <T> type of the bound item
 */
public abstract class DmClickableViewHolder<T> extends BaseViewHolder<T> implements View.OnClickListener, View.OnLongClickListener {

    private final Adapter.OnItemClickListener listenerStandard;
    private final Adapter.OnItemClickListener listenerLong;
    // To avoid double taps on click
    private static final int DELAY_BETWEEN_CLICKS = 500;
    /**
     * Starts at 0 so the first tap always passes the time check, and it is updated only after an
     * accepted tap.
     */
    private Long timestampLastClick;

    public DmClickableViewHolder(View view, Adapter.OnItemClickListener listenerStandard, Adapter.OnItemClickListener listenerLong) {
        super(view);
        this.listenerStandard = listenerStandard;
        this.listenerLong = listenerLong;
        // Each listener is registered only when it exists, which keeps onClick and onLongClick
        // from being reached with a null listener.
        if (listenerStandard != null) {
            view.setOnClickListener(this);
        }
        if (listenerLong != null) {
            view.setOnLongClickListener(this);
        }
        timestampLastClick = 0L;
    }

    @Override
    public void onClick(View view) {
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Example: a tap accepted at t, then a tap at t+300 is dropped because 300 is not over
            // 500, and a tap at t+600 is accepted.
            if ((System.currentTimeMillis() - timestampLastClick) > DELAY_BETWEEN_CLICKS) {
                listenerStandard.onItemClick(view, getAdapterPosition());
                timestampLastClick = System.currentTimeMillis();
            }
        }

    }

    @Override
    public boolean onLongClick(View view) {
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            listenerLong.onItemClick(view, getAdapterPosition());
        }
        // Returns true even without a position, so the long press is consumed and no ordinary
        // click follows it.
        return true;
    }

}
