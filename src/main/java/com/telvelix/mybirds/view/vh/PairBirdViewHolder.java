/*
 * Shows one Bird inside a pair list: its ID, a male or female icon, and its specie name. The
 * constructor binds the views and then injects viewUtils, which is used for the specie name. Every
 * bindData call overwrites all three views.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Sex;

public class PairBirdViewHolder extends DmClickableViewHolder<Bird> {

    @BindView(R.id.textViewId)
    TextView textViewId;
    @BindView(R.id.textViewSpecie)
    TextView textViewSpecie;
    /**
     * Bound to the layout's imageSex view, even though the field is named imageView.
     */
    @BindView(R.id.imageSex)
    ImageView imageView;

    AppHelper viewUtils;

    public PairBirdViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        // Binding goes first, because textViewId provides the context needed to reach the
        // application component.
        ButterKnife.bind(this, itemView);
        MyBirdsApplication app = (MyBirdsApplication) textViewId.getContext().getApplicationContext();
        app.getAppComponent().inject(this);
    }

    @Override
    public void bindData(Bird bird) {
        textViewId.setText(bird.getID());
        // Only Sex.MALE gets the male icon. Every other value, null included, falls through to the
        // female icon.
        int id = bird.getSex() == Sex.MALE ? R.drawable.ic_male_black_24dp : R.drawable.ic_female_black_24dp;
        imageView.setImageDrawable(ContextCompat.getDrawable(textViewId.getContext(), id));
        // The specie's name key is passed as both arguments of translate. getSpecie() must be
        // non-null here, because it is dereferenced.
        String text = viewUtils.translate(bird.getSpecie().getNameKey(), bird.getSpecie().getNameKey());
        textViewSpecie.setText(text);
    }
}
