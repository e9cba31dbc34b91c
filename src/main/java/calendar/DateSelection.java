package calendar;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.DateUtils;

import com.telvelix.mybirds.model.entities.Treatment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * The days chosen for a treatment: either a range (a first and a last day) or single days.
 * Choosing the other mode clears the days chosen before.
 */
public class DateSelection implements Parcelable {

    private Treatment.MODE_SELECTION mode = Treatment.MODE_SELECTION.SINGLE;
    private LocalDate startRange;
    private LocalDate endRange;
    private final TreeSet<LocalDate> singleDays = new TreeSet<>();

    public DateSelection() {
    }

    protected DateSelection(Parcel in) {
        mode = Treatment.MODE_SELECTION.values()[in.readInt()];
        startRange = (LocalDate) in.readSerializable();
        endRange = (LocalDate) in.readSerializable();
        for (long day : in.createLongArray()) {
            singleDays.add(LocalDate.ofEpochDay(day));
        }
    }

    public boolean isRangeMode() {
        return mode == Treatment.MODE_SELECTION.RANGE;
    }

    public boolean isSingleMode() {
        return mode == Treatment.MODE_SELECTION.SINGLE;
    }

    public void selectRangeMode() {
        select(Treatment.MODE_SELECTION.RANGE);
    }

    public void selectSingleMode() {
        select(Treatment.MODE_SELECTION.SINGLE);
    }

    private void select(Treatment.MODE_SELECTION newMode) {
        if (mode != newMode) {
            mode = newMode;
            startRange = null;
            endRange = null;
            singleDays.clear();
        }
    }

    /**
     * Adds a stored day: in range mode the first call sets the first day and the next the last
     * day; in single mode the day joins the others.
     */
    public void addDate(Date date) {
        LocalDate day = DateUtils.toLocalDate(date);
        if (isRangeMode()) {
            if (startRange == null) {
                startRange = day;
            } else {
                endRange = day;
            }
        } else {
            singleDays.add(day);
        }
    }

    /**
     * A tapped day. In range mode it starts a new range, unless a range is begun and the day is
     * not before its first day: then it ends the range. In single mode it is added, or removed
     * when already chosen.
     */
    public void toggleDate(LocalDate day) {
        if (isRangeMode()) {
            if (startRange == null || endRange != null || day.isBefore(startRange)) {
                startRange = day;
                endRange = null;
            } else {
                endRange = day;
            }
        } else if (!singleDays.remove(day)) {
            singleDays.add(day);
        }
    }

    /** Whether the day is chosen: one of the single days, or inside the range. */
    public boolean contains(LocalDate day) {
        if (isRangeMode()) {
            return startRange != null && !day.isBefore(startRange)
                    && !day.isAfter(endRange == null ? startRange : endRange);
        }
        return singleDays.contains(day);
    }

    public boolean isEmpty() {
        return isRangeMode() ? startRange == null : singleDays.isEmpty();
    }

    /** A range with a first day but no last day yet. */
    public boolean isRangeIncomplete() {
        return isRangeMode() && startRange != null && endRange == null;
    }

    public LocalDate getStartRange() {
        return startRange;
    }

    public LocalDate getEndRange() {
        return endRange;
    }

    /** The single days in order, as dates. */
    public List<Date> getSingleDays() {
        List<Date> dates = new ArrayList<>();
        for (LocalDate day : singleDays) {
            dates.add(DateUtils.toDate(day));
        }
        return dates;
    }

    /** The month of the first chosen day, or this month when none is chosen. */
    public YearMonth getInitialMonth() {
        LocalDate first = isRangeMode() ? startRange : (singleDays.isEmpty() ? null : singleDays.first());
        return first == null ? YearMonth.now() : YearMonth.from(first);
    }

    /** The month of the last chosen day, or the initial month when none is chosen. */
    public YearMonth getLastMonth() {
        LocalDate last = isRangeMode() ? (endRange == null ? startRange : endRange)
                : (singleDays.isEmpty() ? null : singleDays.last());
        return last == null ? getInitialMonth() : YearMonth.from(last);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode.ordinal());
        dest.writeSerializable(startRange);
        dest.writeSerializable(endRange);
        dest.writeLongArray(singleDays.stream().mapToLong(LocalDate::toEpochDay).toArray());
    }

    public static final Creator<DateSelection> CREATOR = new Creator<DateSelection>() {
        @Override
        public DateSelection createFromParcel(Parcel in) {
            return new DateSelection(in);
        }

        @Override
        public DateSelection[] newArray(int size) {
            return new DateSelection[size];
        }
    };
}
