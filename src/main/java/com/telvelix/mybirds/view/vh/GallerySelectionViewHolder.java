/*
 * Gallery holder that marks a picture as selected when its id is in an injected set of ids. The
 * set is shared by reference, so any change to it shows up the next time isSelected is asked.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.model.entities.Picture;

import java.util.Set;

import inject.Inject;

/**
 * Marks the pictures whose ids are in the selected set.
 */
public class GallerySelectionViewHolder extends AbstractGalleryViewHolder {

    @Inject(required = false)
    Set<Long> selected;

    public GallerySelectionViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

    /**
     * selected must be assigned before this runs, because it is dereferenced without a null check.
     */
    @Override
    protected boolean isSelected(Picture picture) {
        return selected.contains(picture.getId());
    }

}
