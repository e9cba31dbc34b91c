/*
 * Basic header row holder that shows only the header's title; HeaderColouredYearViewHolder extends
 * it to add year colouring.
 */
package com.telvelix.mybirds.view.vh.headers;

import android.view.View;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import listdata.HeaderItem;

import holders.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewHeader)
    TextView textViewHeader;

    public HeaderViewHolder(View rowView) {
        super(rowView);
        ButterKnife.bind(this, rowView);
    }

    @Override
    public void bindData(Object data) {
        // The untyped entry point casts, so data that is not a HeaderItem throws
        // ClassCastException.
        bindData((HeaderItem) data);
    }

    public void bindData(HeaderItem header) {
        textViewHeader.setText(header.getTitle());
    }

}
