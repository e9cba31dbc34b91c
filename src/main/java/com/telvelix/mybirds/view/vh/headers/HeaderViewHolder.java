package com.telvelix.mybirds.view.vh.headers;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import items.HeaderItem;

import holders.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView
    TextView textViewHeader;

    public HeaderViewHolder(View rowView) {
        super(rowView);
        ButterKnife.bind(this, rowView);
    }

    @Override
    public void bindData(Object data) {
        bindData((HeaderItem) data);
    }

    public void bindData(HeaderItem header) {
        textViewHeader.setText(header.getTitle());
    }

}
