/*
 * Turns a list of monthly expense totals into a one-line chart. `draw` makes one `Entry` per
 * month, with the list index as x and the amount as y, and stores the month label in the entry's
 * data. It then sets up the axes and passes the data to the chart. The list is read only when
 * `draw` runs, and every item is cast to `Expense2`.
 */
package charts;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import app.birds.Expense2;

/**
 * Draws the expenses of each month as a line, one point a month labelled "MM/yyyy".
 */
public class LineChartPresenter {

    private final LineChart chart;
    private final List months;

    /**
     * @param months the total of each month, oldest first, months without expenses included
     */
    public LineChartPresenter(LineChart chart, List months) {
        this.chart = chart;
        this.months = months;
    }

    public void draw() {
        final List<Entry> entries = new ArrayList<>();
        // x is the index, not a date, so points are evenly spaced. For example, the third month
        // sits at x = 2 and its label is the data of `entries.get(2)`.
        for (int i = 0; i < months.size(); i++) {
            Expense2 month = (Expense2) months.get(i);
            entries.add(new Entry(i, month.getAmount().floatValue(),
                    month.getMonthText() + "/" + month.getYear()));
        }
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis can ask for labels at positions between or beyond the entries.
                // Truncating gives 1.5 → 1. The range check turns -1 or `entries.size()` into a
                // blank label instead of an exception.
                int index = (int) value;
                return index >= 0 && index < entries.size() ? (String) entries.get(index).getData() : "";
            }
        });
        // The y axis starts at zero. The right axis, legend and description are hidden.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        // The data set label is null because the legend is hidden.
        chart.setData(new LineData(new LineDataSet(entries, null)));
        chart.setScaleEnabled(false);
        chart.invalidate();
    }
}
