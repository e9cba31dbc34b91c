/*
 * Bird row for purchases. After the base bird binding, it shows the formatted buy date and the buy
 * price with the currency symbol. The status text on the right is hidden and the price view shown
 * in its place.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.model.entities.Bird;

import inject.Inject;

public class BirdPurchasesViewHolder extends BirdViewHolder {

    @BindView(R.id.text_view_date)
    TextView textViewDate;
    @BindView(R.id.text_view_price)
    TextView textViewPrice;

    /**
     * Optional injection, so the symbol may stay null; it is passed to formatPrice as is.
     */
    @Inject(required = false)
    String currencySymbol;

    public BirdPurchasesViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                                   Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
    }

    @Override
    public void bindData(Bird bird) {
        // Must run first, because the base binding sets the right-hand status text that bindPrice
        // then hides.
        super.bindData(bird);
        textViewDate.setText(String.valueOf(viewUtils.formatDate(bird.getBuyDate())));
        textViewDate.setVisibility(View.VISIBLE);
        bindPrice(bird);
    }

    private void bindPrice(Bird bird) {
        textViewPrice.setText(viewUtils.formatPrice(bird.getBuyPrice(), currencySymbol));
        // If this were called before super.bindData, the status text would still be set, but it
        // would stay hidden only because of the order used here.
        textViewTitleRight.setVisibility(View.GONE);
        textViewPrice.setVisibility(View.VISIBLE);
    }

}
