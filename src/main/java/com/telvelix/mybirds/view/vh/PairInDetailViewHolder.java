/*
 * Pair row holder that adds nothing of its own: it forwards its view and both click listeners to
 * BirdColouredYear and inherits all of its behaviour.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;

public class PairInDetailViewHolder extends BirdColouredYear {

    public PairInDetailViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

}
