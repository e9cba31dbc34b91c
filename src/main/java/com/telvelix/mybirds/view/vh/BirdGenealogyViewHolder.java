/*
 * Reuses the coloured ringing-year bird row unchanged for genealogy lists. It only makes the
 * protected parent constructor public.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;

public class BirdGenealogyViewHolder extends BirdColouredYear {

    public BirdGenealogyViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                                   Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
    }

}
