/*
 * Turns per-category totals into pie entries plus a matching list of colours. `PieChartHelper`
 * builds the pie data from both. The chart is set to show percentages with no hole, entry labels,
 * description or tap highlight. Every item of `totals` is cast to `Measurement`.
 */
package charts;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import app.birds.Measurement;
import app.charts.PieChartHelper;

/**
 * Draws the expenses of each category as a pie slice in the category's colour.
 */
public class PieChartPresenter {

    private final PieChart chart;
    private final List totals;

    /**
     * @param totals the total of each category: amount, category name and colour
     */
    public PieChartPresenter(PieChart chart, List totals) {
        this.chart = chart;
        this.totals = totals;
    }

    public void draw() {
        List<PieEntry> entries = new ArrayList<>();
        // Kept in step with `entries` index for index, so slice i gets colour i.
        List<Integer> colors = new ArrayList<>();
        for (Object o : totals) {
            Measurement total = (Measurement) o;
            entries.add(new PieEntry(total.getTotal().floatValue(), total.getCategoryName()));
            // A null colour falls back to gray; any other value is parsed as a colour string.
            colors.add(total.getCategoryColor() == null ? Color.GRAY : Color.parseColor(total.getCategoryColor()));
        }
        // Slices show their share of the sum. For example, totals of 30 and 10 show 75% and 25%.
        chart.setUsePercentValues(true);
        chart.setData(new PieChartHelper(chart.getContext()).buildPieData(entries, colors));
        chart.setDrawHoleEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.getDescription().setEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.invalidate();
    }
}
