package daynames;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Fills a horizontal row with the short names of the seven week days, from the first day of
 * the week on, one equal column each, to stand over the calendar's columns.
 */
public abstract class DayNamesBinder {

    public static void bind(DayOfWeek firstDay, ViewGroup container) {
        container.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(container.getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(firstDay.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            container.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
