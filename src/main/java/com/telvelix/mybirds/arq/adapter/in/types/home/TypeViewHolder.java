/*
 * Shows one Type row: its name, plus a selected image when the Type's id matches an optionally
 * injected selectedId. Views are bound first, and injection then reaches the application through
 * the bound text view's context, so binding has to come first.
 */
package com.telvelix.mybirds.arq.adapter.in.types.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Type;

import inject.Inject;

public class TypeViewHolder extends DmClickableViewHolder<Type> {

    /**
     * The field is not required, so it stays null when nothing supplies it, and then no row shows
     * the image.
     */
    @Inject(required = false)
    Long selectedId;

    @BindView(R.id.type_name)
    TextView textViewTypeName;

    @BindView(R.id.image_selected)
    ImageView imageViewSelected;

    public TypeViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        ButterKnife.bind(this, itemView);
        ((MyBirdsApplication) textViewTypeName.getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void bindData(Type item) {
        this.textViewTypeName.setText(item.getName());

        // Each bind sets the visibility in both branches, because a recycled row would otherwise
        // keep the state from its previous item.
        if (selectedId != null && selectedId.equals(item.getId())) {
            imageViewSelected.setVisibility(View.VISIBLE);
        } else {
            imageViewSelected.setVisibility(View.GONE);
        }
    }
}
