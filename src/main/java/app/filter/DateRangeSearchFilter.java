/*
 * Holds a date range with an optional label and Type. The setters snap the from date to the start
 * of its day and the to date to the end of its day, so the range covers both end days whole. The
 * has* methods report which bounds are set.
 */
package app.filter;

import com.telvelix.mybirds.model.entities.Type;

import java.util.Calendar;

public class DateRangeSearchFilter implements SearchFilter {

    private Calendar fromDate;

    private Calendar toDate;

    private String label;

    private Type type;

    public DateRangeSearchFilter() {
        reset();
    }

    @Override
    public boolean isEmpty() {
        // Label is checked against null only, so an empty label makes the filter non-empty.
        return fromDate == null && toDate == null && label == null && type == null;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public String getLabel() {
        return label;
    }

    public Type getType() {
        return type;
    }

    public boolean hasFromDate() {
        return fromDate != null;
    }

    public boolean hasDateRange() {
        return hasFromDate() && hasToDate();
    }

    public boolean hasToDate() {
        return toDate != null;
    }

    public boolean hasType() {
        return type != null;
    }

    public void setFromDate(Calendar fromDate) {
        // Changes the caller's Calendar in place rather than a copy; for example, 14:30 becomes
        // 00:00:00.000 on the same day.
        if (fromDate != null) {
            fromDate.set( Calendar.HOUR_OF_DAY, 0 );
            fromDate.set( Calendar.MINUTE, 0);
            fromDate.set( Calendar.SECOND, 0);
            fromDate.set( Calendar.MILLISECOND, 0);
        }
        this.fromDate = fromDate;
    }

    public void setToDate(Calendar toDate) {
        if (toDate != null) {
            // Setting the time to the last millisecond of the day means no time on that day is
            // later than toDate.
            toDate.set( Calendar.HOUR_OF_DAY, 23);
            toDate.set( Calendar.MINUTE, 59);
            toDate.set( Calendar.SECOND, 59);
            toDate.set( Calendar.MILLISECOND, 999);
        }
        this.toDate = toDate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void reset() {
        fromDate = null;
        toDate = null;
        label = null;
        type = null;
    }
}
