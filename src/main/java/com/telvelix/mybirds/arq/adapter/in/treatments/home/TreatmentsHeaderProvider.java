/*
 * Grouping strategy for the treatments list. It gives each treatment summary a sort date, adds an
 * outdated-treatment warning row above the groups that need one, and supplies an optional header
 * with the result count. The interface methods take untyped objects and cast them. A group that is
 * not a TreatmentSummary, or a first child date that is not a Date, throws ClassCastException.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import app.media.DateUtils;

import android.content.Context;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.model.HeaderResults;

import java.time.LocalDate;
import java.util.Optional;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import grouping.GroupingStrategy;

import paging.HeaderRow;

import treatment.TreatmentSummary;

public class TreatmentsHeaderProvider implements GroupingStrategy {

    /**
     * Total number of results; -1 means no count header is shown.
     */
    private final long count;
    private final Context context;
    private final Date defaultDate;

    public TreatmentsHeaderProvider(long count, Context context) {
        this.count = count;
        this.context = context;
        // The epoch day times the milliseconds per day gives midnight UTC on 2050-12-31, the
        // fallback for undated treatments.
        long epochDay = LocalDate.of(2050, 12, 31).toEpochDay();
        defaultDate = new Date(TimeUnit.DAYS.toMillis(epochDay));
    }

    @Override
    public Object resolveDate(Object group) {
        return dateOrDefault((TreatmentSummary) group);
    }

    @Override
    public List warningsFor(Object group, Object firstChildDate) {
        return buildWarnings((TreatmentSummary) group, (Date) firstChildDate);
    }

    @Override
    public Optional getHeader() {
        if (count == -1) {
            return Optional.empty();
        } else {
            // The count both picks the plural form and is formatted into the text, e.g. 3 gives
            // the "other" form with 3 filled in.
            String values = context
                    .getResources()
                    .getQuantityString(R.plurals.messages_number,
                            (int) count,
                            (int) count);

            return Optional.of(new HeaderResults(values));
        }
    }


    /**
     * Yields one warning row only when the group's date is before now and the first child's date
     * is not. For example, a group dated yesterday whose first child is dated tomorrow gets the
     * warning, while a group and first child both dated yesterday get an empty list.
     */
    public List buildWarnings(TreatmentSummary group, Date firstChildDate) {
        Date today = Calendar.getInstance().getTime();
        boolean noIndefinitelyDate = DateUtils.isBefore(group.getDate(), today);
        boolean firstChildSuccessor = DateUtils.isBefore(firstChildDate, today);

        if (noIndefinitelyDate && !firstChildSuccessor) {
            return SingletonLists.singletonList(new HeaderRow(context.getString(R.string.app_outdated_treatment)));
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Falls back to a fixed far-future date when the treatment has none.
     */
    public Date dateOrDefault(TreatmentSummary group) {
        if (group.getDate() == null) {
            return defaultDate;
        } else {
            return group.getDate();
        }
    }


}
