/*
 * Holder whose bindData does nothing, so its view keeps whatever its layout shows.
 */
package com.telvelix.dm_recyclerview.vh;

import android.view.View;

import holders.BaseViewHolder;

/**
 * Holder that binds no data.
 */
public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(Object text) {

    }
}
