/*
 * Shows one color swatch in a list, with a mark when it is selected. The constructor binds the
 * views, and bindData paints the swatch from the item's name and shows or hides the selection
 * image.
 */
package com.telvelix.mybirds.view.vh;

import app.media.UiUtils;

import android.view.View;
import android.widget.ImageView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;

import colors.ColorItem;

public class ColorViewHolder extends DmClickableViewHolder<ColorItem> {

    @BindView(R.id.colorView)
    View colorView;

    @BindView(R.id.imageSelected)
    ImageView selected;

    public ColorViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener, Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ColorItem colorItem) {
        // The color is derived from the item's name string by UiUtils.
        UiUtils.setBackgroundColor(colorView, colorItem.getName());
        // Both branches set visibility because holders are reused for other items.
        if (colorItem.isSelected()) {
            selected.setVisibility(View.VISIBLE);
        } else {
            selected.setVisibility(View.GONE);
        }
    }
}
