/*
 * Gallery holder whose picture counts as selected exactly when that picture is the avatar.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.model.entities.Picture;

/**
 * Marks the avatar picture as selected.
 */
public class GalleryAvatarViewHolder extends AbstractGalleryViewHolder {

    public GalleryAvatarViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

    /**
     * The selection check relies only on the picture's own avatar flag, so at most the avatar
     * pictures appear selected and no other state is consulted.
     */
    @Override
    protected boolean isSelected(Picture picture) {
        return picture.isAvatar();
    }
}
