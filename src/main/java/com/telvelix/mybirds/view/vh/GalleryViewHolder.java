/*
 * Gallery holder whose selection check always answers false, so the gallery is shown without any
 * selected mark.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.model.entities.Picture;

/**
 * No picture is ever marked as selected.
 */
public class GalleryViewHolder extends AbstractGalleryViewHolder {

    public GalleryViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

    @Override
    protected boolean isSelected(Picture picture) {
        return false;
    }
}
