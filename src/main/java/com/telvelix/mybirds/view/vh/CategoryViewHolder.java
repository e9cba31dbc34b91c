/*
 * List row for a category. bindData shows the name, fills the circle view with the category colour
 * and shows a check mark only when the category's id equals the optionally injected selected id.
 * The constructor binds the views and then injects through the application component.
 */
package com.telvelix.mybirds.view.vh;

import app.media.UiUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Category;

import inject.Inject;

public class CategoryViewHolder extends DmClickableViewHolder<Category> {

    @BindView(R.id.text_view_category)
    TextView textViewCategory;
    @BindView(R.id.circle_view)
    View circleView;
    @BindView(2131362293)
    ImageView imageViewSelected;

    /**
     * Optional injection, so this may stay null; null means no row shows the mark.
     */
    @Inject(required = false)
    Long selectedId;

    public CategoryViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                              Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        ButterKnife.bind(this, itemView);
        // The application context comes from a bound view, so the bind call above must run first.
        MyBirdsApplication myBirdsApplication = (MyBirdsApplication) textViewCategory.getContext().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
    }

    @Override
    public void bindData(Category category) {
        textViewCategory.setText(category.getName());
        UiUtils.setBackgroundColor(circleView, category.getColor());
        // equals compares values, not object references: Long values such as 1000 are not cached,
        // so two equal ones can be different objects. The null check keeps the call from failing
        // when no selection was injected.
        if (selectedId != null && selectedId.equals(category.getId())) {
            imageViewSelected.setVisibility(View.VISIBLE);
        } else {
            imageViewSelected.setVisibility(View.GONE);
        }
    }
}
