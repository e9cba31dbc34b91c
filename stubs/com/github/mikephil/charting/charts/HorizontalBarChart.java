/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served: only the
 * members the app calls. Draws each entry as a horizontal bar, one row per entry with the highest x on
 * top, split into the stacked values in the set's colours, and the x axis label of the row before it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class HorizontalBarChart extends BarLineChartBase<BarData> {

    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, BarData data, RectF area) {
        IBarDataSet set = data.getDataSets().get(0);
        int rows = set.getValues().size();
        float max = 0f;
        float maxX = 0f;
        for (BarEntry e : set.getValues()) {
            max = Math.max(max, e.getY());
            maxX = Math.max(maxX, e.getX());
        }
        float labelWidth = area.width() / 4f;
        float rowHeight = area.height() / rows;
        for (BarEntry e : set.getValues()) {
            float top = area.top + (maxX - e.getX()) * rowHeight;
            float baseline = top + rowHeight / 2f + paint.getTextSize() / 3f;
            paint.setColor(getXAxis().getTextColor());
            canvas.drawText(getXAxis().getLabel(e.getX()), area.left, baseline, paint);
            float left = area.left + labelWidth;
            float[] values = e.getYVals();
            for (int i = 0; i < values.length; i++) {
                float width = max == 0f ? 0f : values[i] / max * (area.right - area.left - labelWidth);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top + rowHeight * 0.15f, left + width, top + rowHeight * 0.85f, paint);
                left += width;
            }
        }
    }

    @Override
    protected String legendLabel(IDataSet<?> set, int index) {
        String[] labels = ((IBarDataSet) set).getStackLabels();
        return labels != null && index < labels.length ? labels[index] : null;
    }
}
