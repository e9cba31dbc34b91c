/*
 * Shows one Specie as a row with its name and a bird counter. The counter's frame is visible only
 * when the count is positive. Unlike the other holders here, the constructor only binds views and
 * injects nothing.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.model.entities.Specie;

public class SpecieViewHolder extends DmClickableViewHolder<Specie> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.frameCounter)
    ViewGroup frameCounter;

    public SpecieViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Specie specie) {
        name.setText(specie.getName());
        // A count of zero or below hides the whole frame and leaves total's old text in place, out
        // of sight. Only a positive count rewrites total.
        if (specie.getBirds() > 0) {
            frameCounter.setVisibility(View.VISIBLE);
            total.setText(String.valueOf(specie.getBirds()));
        } else {
            frameCounter.setVisibility(View.GONE);
        }
    }
}
