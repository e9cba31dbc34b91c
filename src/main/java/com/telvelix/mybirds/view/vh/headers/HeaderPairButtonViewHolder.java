/*
 * Header row holder with a title and two optional buttons that open PairDetailActivity. bindData
 * sets the title, then handles the pair button and the foster-pair button. Each button is shown
 * with a click handler only when its id is non-null, and hidden otherwise.
 */
package com.telvelix.mybirds.view.vh.headers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.view.model.HeaderPairButton;
import com.telvelix.mybirds.view.pair.PairDetailActivity;

import holders.BaseViewHolder;

/**
 * Header with left title and right buttons for pairs
 */
public class HeaderPairButtonViewHolder extends BaseViewHolder {
    
    @BindView(R.id.textViewHeader)
    TextView textViewHeader;
    @BindView(R.id.buttonPair)
    Button buttonPair;
    @BindView(R.id.buttonFosterPair)
    Button buttonFosterPair;

    public HeaderPairButtonViewHolder(View rowView) {
        super(rowView);
        ButterKnife.bind(this, rowView);
    }

    private void setupFosterPairButton(final HeaderPairButton headerPairButton) {
        if (headerPairButton.getFosterPairId() != null) {
            buttonFosterPair.setVisibility(View.VISIBLE);
            // The lambda captures this header, so rebinding the row installs a new listener
            // carrying the new header's id in place of the old one.
            buttonFosterPair.setOnClickListener(v -> PairDetailActivity.start(buttonFosterPair.getContext(), headerPairButton.getFosterPairId()));
        } else {
            // GONE frees the button's space; setting visibility in both branches stops a recycled
            // row keeping a button from its previous header.
            buttonFosterPair.setVisibility(View.GONE);
        }
    }

    private void setupPairButton(final HeaderPairButton headerPairButton) {
        if (headerPairButton.getPairId() != null) {
            buttonPair.setVisibility(View.VISIBLE);
            buttonPair.setOnClickListener(v -> PairDetailActivity.start(buttonPair.getContext(), headerPairButton.getPairId()));
        } else {
            buttonPair.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(Object data) {
        bindData((HeaderPairButton) data);
    }

    public void bindData(HeaderPairButton header) {
        this.textViewHeader.setText(header.getTitle());
        setupPairButton(header);
        setupFosterPairButton(header);
    }
}
