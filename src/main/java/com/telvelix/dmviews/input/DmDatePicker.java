/*
 * Extends the chooser into a date field whose value is a Calendar, with null meaning no date. A
 * click on the field hides the keyboard and opens a DatePickerFragment seeded with the stored date
 * or the current one. The fragment's callback, DateSetHandler, writes the picked day into the
 * calendar only when it changed, then refreshes the text and notifies the listener. The text shows
 * the placeholder when there is no date, a today/yesterday/tomorrow label when relativeLabels is
 * on, and otherwise the date formatted with datePattern. The calendar survives recreation inside a
 * Bundle, and an existing picker fragment is re-bound after inflation.
 */
package com.telvelix.dmviews.input;

import helpers.AppHelper;
import app.utils.SystemUtils;

import app.dialogs.DatePickerFragment;
import app.media.DateUtils;

import res.ids.StringIds;
import theme.StyleableIds;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DatePicker for setup on your Form as a regular EditText
 */

public class DmDatePicker extends DmChooser implements Serializable {

    private Calendar calendar;
    private String datePattern;
    private boolean withTime;
    private boolean relativeLabels;
    /**
     * Holds -1 when no picker theme attribute is set, and showDatePicker passes null instead of
     * any id that is not positive.
     */
    private Integer themeResId;
    private OnDateSelectedListener dateSelectedListener;

    public DmDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showDatePicker(Calendar calendar, boolean withTime) {
        // getContext() must be an AppCompatActivity, or the cast throws ClassCastException.
        DatePickerFragment pickerFragment = DatePickerFragment.newInstance(calendar, themeResId > 0 ? themeResId : null, withTime);
        pickerFragment.setOnDateSetListener(new DmDatePicker.DateSetHandler());
        pickerFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), getPickerTag());
    }

    private void setDateFields(int year, int month, int day) {
        // Hours, minutes, seconds and milliseconds are zeroed, so the calendar holds the start of
        // the picked day.
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        this.refreshText();

        // Picking a date clears an error only while the error is visible.
        if (errorView.getVisibility() == VISIBLE) {
            setError(null);
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(calendar);
        }
    }

    private String getPickerTag() {
        // Appending the view id keeps the tag distinct per field, so two date fields in one
        // activity each find their own fragment.
        return DatePickerFragment.class.getSimpleName() + getId();
    }

    private void refreshText() {
        String text = null;

        if (calendar == null) {
            text = placeholder;
        } else if (relativeLabels) {
            if (DateUtils.isToday(calendar)) {
                text = getContext().getString(StringIds.today);
            } else if (DateUtils.isYesterday(calendar)) {
                text = getContext().getString(StringIds.yesterday);
            } else if (DateUtils.isTomorrow(calendar)) {
                text = getContext().getString(StringIds.tomorrow);
            }
        }

        if (text == null && calendar != null) {
            // SimpleDateFormat is built with the default locale on every refresh.
            text = new SimpleDateFormat(datePattern).format(calendar.getTime());
        }

        editText.setText(text);
    }

    private void onClearClick(View view) {
        // Clearing an empty field does nothing and calls no listener; unlike the chooser, this
        // handler leaves the error and the tag untouched.
        if (this.calendar != null) {
            editText.setText(placeholder);
            Object tag = getTag();
            calendar = null;
            if (clearListener != null) {
                clearListener.onClear(view, tag);
            }
        }
    }

    private void onFieldClick(View view) {
        this.labelView.requestFocus();
        new AppHelper(labelView.getContext(), new SystemUtils()).hideKeyboard(labelView);
        // When no date is set, the picker opens on the current date.
        showDatePicker(this.calendar == null ? Calendar.getInstance() : this.calendar, this.withTime);
    }

    public boolean hasCalendar() {
        return this.calendar != null;
    }

    public boolean hasDate() {
        return hasCalendar();
    }

    public void clearDate() {
        setCalendar(null);
    }

    public Calendar getCalendar() {
        return this.calendar;
    }

    public Date getDate() {
        return this.calendar == null ? null : this.calendar.getTime();
    }

    @Override
    public OnClickListener createClearListener() {
        return this::onClearClick;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FormField, 0, 0);
        datePattern = a.getString(StyleableIds.FormField_datePattern);
        withTime = a.getBoolean(StyleableIds.FormField_withTime, false);
        relativeLabels = a.getBoolean(StyleableIds.FormField_relativeLabels, true);
        // datePattern is required: inflation fails with IllegalArgumentException when it is
        // missing or empty.
        if (TextUtils.isEmpty(datePattern)) {
            throw new IllegalArgumentException("DmForms:datePattern not provided");
        }
        themeResId = a.getResourceId(StyleableIds.FormField_pickerTheme, -1);
        a.recycle();

    }

    @Override
    public void resetState() {
        super.resetState();
        // The superclass reset puts the placeholder back, and dropping the calendar makes getDate
        // and hasCalendar report no date.
        calendar = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.setOnClickListener(this::onFieldClick);

        this.setEditEnabled(this.errorEnabled);

        Fragment fragment = ((AppCompatActivity) getContext())
                .getSupportFragmentManager()
                .findFragmentByTag(getPickerTag());
        // If a picker with this field's tag already exists, as after activity recreation, it gets
        // a fresh handler bound to this view instance, so a date picked afterwards reaches the
        // live field.
        if (fragment != null) {
            ((DatePickerFragment) fragment).setOnDateSetListener(new DmDatePicker.DateSetHandler());
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("SuperClass"));
            // The calendar key is absent when no date was saved, so getSerializable returns null
            // and the field stays empty.
            this.calendar = (Calendar) bundle.getSerializable("STATE_CALENDAR");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key, so onRestoreInstanceState can unwrap
        // it before reading the calendar.
        bundle.putParcelable("SuperClass", super.onSaveInstanceState());
        if (calendar != null) {
            bundle.putSerializable("STATE_CALENDAR", this.calendar);
        }

        return bundle;
    }

    public void setCalendar(Calendar calendar) {
        // The Calendar is stored as given rather than copied, and setDateFields later mutates that
        // same instance.
        this.calendar = calendar;
        this.refreshText();
    }

    public void setDate(Date date) {
        if (date == null) {
            this.setCalendar(null);
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            this.setCalendar(instance);
        }
    }

    public void setOnDateSet(OnDateSelectedListener callback) {
        this.dateSelectedListener = callback;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Called when a date is picked on the DatePickerFragment
     */
    private class DateSetHandler implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            // Dates reported by a disabled picker view are ignored.
            if (view.isEnabled()) {
                // The -1 sentinels guarantee a mismatch when there was no previous date, so the
                // first pick is always applied. Afterwards, picking the same year, month and day
                // (for example stored day 14 and picked day 14 in the same month) calls nothing,
                // and the listener is not notified.
                int iDay = -1, iMonth = -1, iYear = -1;
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                } else {
                    iDay = calendar.get(Calendar.DAY_OF_MONTH);
                    iMonth = calendar.get(Calendar.MONTH);
                    iYear = calendar.get(Calendar.YEAR);
                }

                if (iDay != dayOfMonth || iMonth != month || iYear != year) {
                    setDateFields(year, month, dayOfMonth);
                }
            }

        }

    }
}
