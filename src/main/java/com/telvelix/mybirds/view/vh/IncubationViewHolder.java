/*
 * Clutch summary row for clutches still incubating. It works out the expected end of incubation
 * from the observation date plus the incubation days, and shows that as an age relative to now, or
 * a no-details text when the day count is missing.
 */
package com.telvelix.mybirds.view.vh;

import app.media.DateUtils;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.mybirds.R;

import java.util.Calendar;
import java.util.Date;

import app.birds.Observation;
import app.support.AgeFormatter;

public class IncubationViewHolder extends AbstractClutchSummaryViewHolder {

    public IncubationViewHolder(final View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
    }

    @Override
    protected void bindDays(Observation observation) {
        // The null test has to come first, because the day count is a boxed value and the
        // comparison with 0 unboxes it. A count of zero or less is treated the same as a missing
        // one.
        if (observation.getIncubationDays() != null && observation.getIncubationDays() > 0) {
            // For example, an observation dated the 1st with 18 incubation days gives an expected
            // end date of the 19th, and that date is compared with now.
            Calendar calendar = DateUtils.addDays(observation.getDate(), observation.getIncubationDays());
            String ageText = AgeFormatter.formatAge(textViewDate.getContext(), new Date(), calendar.getTime(), true);
            textViewDate.setText(ageText);
        } else {
            textViewDate.setText(R.string.noDetails);
        }
    }
}
