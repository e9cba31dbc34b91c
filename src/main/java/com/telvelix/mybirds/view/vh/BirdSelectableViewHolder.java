/*
 * Bird row that shows the selection state through its background. After the base bird binding, the
 * row container gets one of two drawables depending on the bird's selected flag.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.model.entities.Bird;

public class BirdSelectableViewHolder extends BirdViewHolder {

    public BirdSelectableViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                                    Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
    }

    @Override
    public void bindData(Bird bird) {
        super.bindData(bird);
        // Both branches set a background, so a recycled row never keeps the previous bird's
        // selection look.
        if (bird.isSelected()) {
            container.setBackground(ContextCompat.getDrawable(container.getContext(),
                    2131100494));
        } else {
            container.setBackground(ContextCompat.getDrawable(container.getContext(),
                    2131100483));
        }
    }
}
