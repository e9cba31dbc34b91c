/*
 * Builds pie chart data whose slice labels show the formatted percentage, then a string resource,
 * then the slice's whole value.
 */
package app.charts;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

public class PieChartHelper {

    private final Context context;

    public PieChartHelper(Context context) {
        this.context = context;
    }

    public PieData buildPieData(List<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        // This formatter replaces the one set just above.
        data.setValueFormatter(new PercentFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                String y = String.valueOf((int) pieEntry.getY());
                // Zero-percent slices get no label. Otherwise the slice value is truncated, so a
                // slice of 12.9 ends its label with "12".
                if (value == 0.0f) return "";
                // text resource placed between the percentage and the absolute value
                else return getFormattedValue(value) + " " + context.getString(2131951791) + " " + y;
            }
        });
        data.setValueTextColor(Color.WHITE);
        return data;
    }
}
