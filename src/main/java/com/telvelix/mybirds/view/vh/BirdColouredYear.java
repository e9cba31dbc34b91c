/*
 * Adds the bird's ringing year to the base bird row. The year is written to the date view and
 * coloured with a per-year colour from the status colour helper when one exists. Otherwise the
 * colour captured when the holder was built is used.
 */
package com.telvelix.mybirds.view.vh;

import app.media.DateUtils;

import android.view.View;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.model.entities.Bird;

import java.util.Optional;

import ui.StatusColors;

public class BirdColouredYear extends BirdViewHolder {

    @BindView(R.id.text_view_date)
    TextView textViewDate;

    /**
     * Captured once in the constructor, before any bind has changed the colour. It restores rows
     * whose year has no colour of its own.
     */
    private final int defaultTextColor;

    protected BirdColouredYear(View itemView, Adapter.OnItemClickListener itemClickListener,
                               Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        // textViewDate is already bound here, because the parent constructor binds the views of
        // the runtime class.
        defaultTextColor = textViewDate.getCurrentTextColor();
    }

    @Override
    public void bindData(Bird bird) {
        super.bindData(bird);
        // Example: a ringing date in 2021 puts "2021" in the view, and parseInt reads that text
        // back as 2021 for the colour lookup.
        Integer year = DateUtils.getYear(bird.getRingingDate());
        textViewDate.setText(String.valueOf(year));
        textViewDate.setVisibility(View.VISIBLE);
        Optional<Integer> color = StatusColors
                .findYearColor(Integer.parseInt(textViewDate.getText().toString()), textViewDate.getContext());
        // The else branch resets the colour, so a recycled row does not keep the previous bird's
        // year colour.
        if (color.isPresent()) {
            textViewDate.setTextColor(color.get());
        } else {
            textViewDate.setTextColor(defaultTextColor);
        }
    }

}
