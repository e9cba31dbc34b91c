/*
 * Sets up MPAndroidChart horizontal bar charts from entry providers. Both public render methods
 * build one colored BarDataSet, hide values under 1, label both axes, size the chart's layout
 * height from the bar count, and leave the chart static with touch, scaling and highlighting off.
 * An empty entry list sets no data, so the chart shows its no-data text at two-bar height. The
 * stored Context supplies display metrics, theme colors and strings.
 */
package app.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChartHelper {
    private final Context context;

    public BarChartHelper(Context context) {
        this.context = context;
    }

    /**
     * A single bar gets 180dp, otherwise each bar gets 60dp, converted to pixels. For example, 4
     * bars give 240dp, and 4 bars with 6 stack labels add 2 × 60 = 120dp, 360dp in all. The height
     * is written into the chart's existing LayoutParams, so the chart must already have them.
     */
    private void applyBarHeight(HorizontalBarChart chart, int barCount, String[] labels) {
        ViewGroup.LayoutParams lp = chart.getLayoutParams();
        int rowHeight = (barCount == 1) ? 180 : 60;
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rowHeight * barCount,
                context.getResources().getDisplayMetrics());
        // extra room for a legend that wraps onto several lines
        if (labels != null && labels.length > 5) {
            lp.height += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    rowHeight * 2,
                    context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Labels the category axis from the entries' data and gives both value axes the shared setup.
     */
    private void configureXAxis(final HorizontalBarChart chart, final List<BarEntry> entries) {
        XAxis xAxis = chart.getXAxis();

        xAxis.setValueFormatter(new ValueFormatter() {
            // Both x values are truncated to int, so 2.0 and 2.9 match.
            private boolean matchesX(float x, BarEntry e) {
                return (int) e.getX() == (int) x;
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Only whole positions get a label. 1.5 gives "", while 2.0 gives the label of the
                // first entry whose x truncates to 2, or "" if there is none.
                if (value % 1 != 0.0) return "";
                // the label of a bar is kept in its entry's data
                streams.Maybe<BarEntry> entry = streams.Streams.of(entries).filter(e -> matchesX(value, e)).findFirst();
                // The cast needs each entry's data to be a String. Null data is returned as null.
                String label = entry.isPresent() ? (String) entry.get().getData() : "";
                return label;
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(entries.size());
        xAxis.setTextColor(resolveTextColor());

        configureYAxis(chart.getAxisLeft());
        configureYAxis(chart.getAxisRight());
    }

    /**
     * Each value axis starts at zero and steps in whole units.
     */
    private void configureYAxis(YAxis yAxis) {
        yAxis.setEnabled(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularityEnabled(true);
        yAxis.setGranularity(1f);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Fractional ticks are blank: 3.0 gives "3", but 2.5 gives "" because 2.5 minus
                // its ceiling 3 is not zero.
                if (value - Math.ceil(value) != 0.0) return "";
                return String.valueOf((int) value);
            }
        });
        // axis label color resource
        yAxis.setTextColor(ResourcesCompat.getColor(context.getResources(),
                2131099718, null));
    }

    /**
     * The attribute is first resolved in the theme. tv.data is then passed as the style to read
     * the same attribute, with white when no color comes back. The TypedArray is recycled before
     * returning.
     */
    private int resolveTextColor() {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, tv, true);
        TypedArray a = context.obtainStyledAttributes(tv.data, new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        return color;
    }

    /**
     * Colors and labels are filled in the provider's order, so stack segment i gets color i and
     * label i.
     */
    private void styleLegend(ColorizedEntryProvider provider, BarDataSet set, HorizontalBarChart chart) {
        String[] stackLabels = new String[provider.getColors().size()];
        List<Integer> colors = new ArrayList<>();

        int i = 0;
        for (ColorLabel colorLabel : provider.getColors()) {
            colors.add(colorLabel.getValue());
            stackLabels[i++] = colorLabel.getLabel();
        }

        set.setColors(colors);
        set.setStackLabels(stackLabels);
        chart.getLegend().setTextColor(resolveTextColor());
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        chart.getLegend().setEnabled(true);
        chart.getLegend().setWordWrapEnabled(true);

        // The bottom offset of 5 leaves room under the chart for the legend.
        chart.setExtraOffsets(0f, 0f, 0f, 5f);
    }

    public void renderColoredBars(HorizontalBarChart chart, ColorizedEntryProvider provider,
                                  Integer animationDuration) {
        final List<BarEntry> entries = provider.getEntries();
        BarData data;
        if (!entries.isEmpty()) {
            BarDataSet set = new BarDataSet(entries, null);
            set.setDrawValues(true);
            // This must run before applyBarHeight, which reads the stack labels it sets.
            styleLegend(provider, set, chart);
            List<IBarDataSet> ds = new ArrayList<>();
            ds.add(set);
            data = new BarData(ds);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // 0.4 shows nothing and 3.7 shows "3".
                    return value < 1f ? "" : String.valueOf((int) value);
                }
            });
            configureXAxis(chart, entries);
            applyBarHeight(chart, entries.size(), set.getStackLabels());

            chart.getDescription().setEnabled(false);
            chart.setDrawValueAboveBar(false);
        } else {
            // Null data makes the chart draw its no-data text. The height is that of two bars,
            // 120dp.
            data = null;
            applyBarHeight(chart, 2, null);
        }

        chart.setData(data);
        // "no data" text resource
        chart.setNoDataText(context.getString(2131952184));
        chart.setFitBars(true);
        // A null duration draws without animation.
        if (animationDuration != null) chart.animateY(animationDuration);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(false);
        chart.invalidate();
    }

    /**
     * Same path as renderColoredBars, but the provider's colors are plain ints and the legend is
     * hidden. No labels are passed to applyBarHeight, so no legend room is added.
     */
    public void renderBars(HorizontalBarChart chart, StackedEntryProvider provider,
                           Integer animationDuration) {
        final List<BarEntry> entries = provider.getEntries();
        BarData data;

        if (!entries.isEmpty()) {
            BarDataSet set = new BarDataSet(entries, null);
            set.setDrawValues(true);
            set.setColors(provider.getColors());

            chart.getLegend().setEnabled(false);
            chart.getLegend().setWordWrapEnabled(true);
            List<IBarDataSet> ds = new ArrayList<>();
            ds.add(set);
            data = new BarData(ds);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return value < 1f ? "" : String.valueOf((int) value);
                }
            });
            configureXAxis(chart, entries);
            applyBarHeight(chart, entries.size(), null);

            chart.getDescription().setEnabled(false);
            chart.setDrawValueAboveBar(false);
        } else {
            data = null;
            applyBarHeight(chart, 2, null);
        }

        chart.setData(data);
        // "no data" text resource
        chart.setNoDataText(context.getString(2131952184));
        chart.setFitBars(true);
        if (animationDuration != null) chart.animateY(animationDuration);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(false);
        chart.invalidate();
    }
}
