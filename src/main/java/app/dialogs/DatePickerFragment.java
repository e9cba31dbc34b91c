/*
 * Date picker dialog that opens on the date of a Calendar passed in the arguments, with an
 * optional theme and an option to block future dates. The date-set listener is held only in a
 * field, so it must be set through setOnDateSetListener before the dialog is created, including on
 * a re-created fragment.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import res.ids.StringIds;

public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener listener;

    public static DatePickerFragment newInstance(Calendar calendar, Integer theme, boolean futureSelectionAllowed) {
        final Bundle args = new Bundle();
        // Calendar and Integer are both Serializable; a null theme is stored as is and later
        // selects the constructor without a theme.
        args.putSerializable("calendar", calendar);
        args.putSerializable("theme", theme);
        args.putBoolean("ARG_FUTURE", futureSelectionAllowed);
        DatePickerFragment df = new DatePickerFragment();
        df.setArguments(args);
        return df;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar cal = (Calendar) getArguments().getSerializable("calendar");
        if (listener == null) {
            throw new IllegalArgumentException("DatePickerDialog.OnDateSetListener is null, use the setter");
        }
        final int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects.
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dp_dialog = null;
        final Integer theme = (Integer) getArguments().getSerializable("theme");
        if (theme == null) {
            dp_dialog = new DatePickerDialog(getContext(), listener, year, month, day);
        } else {
            dp_dialog = new DatePickerDialog(getContext(), theme, listener, year, month, day);
        }

        if (!getArguments().getBoolean("ARG_FUTURE")) {
            // The upper bound is now plus 1000*60*10 = 600,000 ms. The last selectable day is
            // therefore the one reached ten minutes from now, which is tomorrow only in the final
            // ten minutes before midnight.
            dp_dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (1000 * 60 * 10));
        }

        // Pressing the negative button disables the picker as well as closing the dialog.
        dp_dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(StringIds.negativeButton), (dialog, which) -> {
            ((DatePickerDialog) dialog).getDatePicker().setEnabled(false);
        });

        return dp_dialog;
    }
}
