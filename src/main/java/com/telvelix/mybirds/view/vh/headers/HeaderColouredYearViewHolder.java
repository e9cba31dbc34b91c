/*
 * Header row holder showing a year title whose text takes the colour StatusColors gives that year,
 * or else the colour the layout started with.
 */
package com.telvelix.mybirds.view.vh.headers;

import android.view.View;

import com.telvelix.mybirds.MyBirdsApplication;

import java.util.Optional;

import ui.StatusColors;

import listdata.HeaderItem;

/**
 * Header showing a year, coloured with the year's colour when there is one
 */
public class HeaderColouredYearViewHolder extends HeaderViewHolder {

    private final int defaultTextColor;

    public HeaderColouredYearViewHolder(View rowView) {
        super(rowView);
        // Captured before any binding, so a recycled row can be reset after a previous year
        // changed its colour.
        defaultTextColor = textViewHeader.getCurrentTextColor();
        ((MyBirdsApplication) textViewHeader.getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void bindData(Object data) {
        bindData((HeaderItem) data);
    }

    @Override
    public void bindData(HeaderItem header) {
        textViewHeader.setText(header.getTitle());

        // The title must parse as an integer; a non-numeric title throws NumberFormatException.
        Optional<Integer> color = StatusColors.getYearColor(Integer.parseInt(header.getTitle()), textViewHeader.getContext());
        if (color.isPresent()) {
            textViewHeader.setTextColor(color.get());
        } else {
            textViewHeader.setTextColor(defaultTextColor);
        }
    }
}
