/*
 * Header row holder showing a title in the left text view and the header's count in the right one.
 */
package com.telvelix.mybirds.view.vh.headers;

import android.view.View;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.view.model.HeaderTitleAndCount;

import holders.BaseViewHolder;

/**
 * Header with title on the left and a total on the right
 */
public class HeaderTitleCountViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewHeaderLeft)
    TextView textViewHeaderLeft;
    @BindView(R.id.textViewHeaderRight)
    TextView textViewHeaderRight;

    public HeaderTitleCountViewHolder(View rowView) {
        super(rowView);
        // Fills both annotated TextView fields from rowView, so bindData can use them straight
        // away.
        ButterKnife.bind(this, rowView);
    }

    @Override
    public void bindData(Object data) {
        bindData((HeaderTitleAndCount) data);
    }

    public void bindData(HeaderTitleAndCount header) {
        textViewHeaderLeft.setText(header.getTitle());
        // The count goes to setText unchanged, so what is displayed depends on the type getCount
        // returns.
        textViewHeaderRight.setText(header.getCount());
    }

}
