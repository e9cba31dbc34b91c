/*
 * Turns a bird status, or a ring year, into a colour int read from app resources. Status colours
 * come from one fixed colour resource per status. Year colours cycle through the ring_year_colors
 * array.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;

import java.util.Optional;

/**
 * Colours that mark a bird's status and the ring colour of a year.
 */
public abstract class StatusColors {

    public static int getStatusColor(BirdStatus status, Context context) {
        int color;
        // A null status makes the switch throw NullPointerException, so callers must pass a
        // status.
        switch (status) {
            case AVAILABLE:
                color = R.color.mybirds_status_available;
                break;
            case DECEASED:
                color = R.color.mybirds_status_deceased;
                break;
            case DONATED:
                color = R.color.mybirds_status_donated;
                break;
            case EXCHANGED:
                color = R.color.mybirds_status_exchanged;
                break;
            case FOR_SALE:
                color = R.color.mybirds_status_tosale;
                break;
            case LOST:
                color = R.color.mybirds_status_lost;
                break;
            case PAIRED:
                color = R.color.mybirds_status_paired;
                break;
            case SOLD:
                color = R.color.mybirds_status_sold;
                break;
            // Any status without a case of its own shares the "other" colour.
            default:
                color = R.color.mybirds_status_other;
        }
        // The switch chooses a resource id, and only this line turns it into an ARGB value for the
        // context's theme.
        return ContextCompat.getColor(context, color);
    }

    public static int getColor(BirdStatus status, Context context) {
        // Another name for getStatusColor.
        return getStatusColor(status, context);
    }

    /**
     * Rings change colour every year in a fixed cycle (ring_year_colors), so a year's colour is
     * the cycle's entry at year modulo its length. Years before 1 have none.
     */
    public static Optional<Integer> getYearColor(int year, Context context) {
        // Year 0 and negative years give an empty result before any resources are read.
        if (year < 1) {
            return Optional.empty();
        }
        TypedArray colors = context.getResources().obtainTypedArray(R.array.ring_year_colors);
        try {
            // For example, with a cycle of 5 colours, 2023 % 5 gives entry 3; the default 0 is
            // returned if that entry holds no colour.
            return Optional.of(colors.getColor(year % colors.length(), 0));
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading the colour
            // throws.
            colors.recycle();
        }
    }

    public static Optional<Integer> findYearColor(int year, Context context) {
        // Another name for getYearColor.
        return getYearColor(year, context);
    }
}
