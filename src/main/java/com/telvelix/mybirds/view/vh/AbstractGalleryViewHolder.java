/*
 * Shows one picture as a gallery thumbnail. bindData picks the image source in a fixed order: full
 * path, then temporary path, then gallery URI. It then shows or hides the selection mark using the
 * subclass's isSelected, and Picasso loads the image cropped into the thumbnail.
 */
package com.telvelix.mybirds.view.vh;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * ViewHolder for a gallery picture.
 */
public abstract class AbstractGalleryViewHolder extends DmClickableViewHolder<Picture> {

    @BindView(R.id.image_bird)
    ImageView imageViewBird;
    @BindView(2131362292)
    ImageView imageViewSelected;

    public AbstractGalleryViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                                     Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        // Only views are bound; no injection happens for this row.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Picture picture) {
        // Example: a picture with no full path but a temporary path loads from the temporary file,
        // and the gallery URI is used only when both paths are null.
        Uri uri;
        if (picture.getFullPath() != null) {
            uri = Uri.fromFile(new File(picture.getFullPath()));
        } else if (picture.getPathTemporal() != null) {
            uri = Uri.fromFile(new File(picture.getPathTemporal()));
        } else {
            uri = picture.getUriFromGallery();
        }

        // Both branches set visibility because recycled holders keep the previous picture's state.
        if (isSelected(picture)) {
            imageViewSelected.setVisibility(View.VISIBLE);
        } else {
            imageViewSelected.setVisibility(View.GONE);
        }

        // fit waits until the view is measured, and centerCrop fills it. The placeholder shows
        // while loading, and the error drawable replaces it if the load fails.
        Picasso.get()
                .load(uri)
                .placeholder(R.drawable.pic_list)
                .error(R.drawable.birdcategory)
                .fit()
                .centerCrop()
                .into(imageViewBird);
    }

    /**
     * Called on every bind, so the selection state a subclass reports must be current when the row
     * is rebound.
     */
    protected abstract boolean isSelected(Picture picture);
}
