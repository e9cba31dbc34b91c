/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served: only the
 * members the app calls. Draws the entries of each set as a line through their points, x growing to
 * the right.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data, RectF area) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
            for (Entry e : entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
            float spanX = maxX > minX ? maxX - minX : 1f;
            // The y scale always runs from zero to the set's largest y, whatever the axis settings
            // say; the library fits the axis to the data and draws axes, grid lines and values,
            // which this stub never does.
            float spanY = maxY > 0f ? maxY : 1f;
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
            Entry previous = null;
            for (Entry e : entries) {
                float x = area.left + (e.getX() - minX) / spanX * area.width();
                float y = area.bottom - e.getY() / spanY * area.height();
                if (previous != null) {
                    canvas.drawLine(area.left + (previous.getX() - minX) / spanX * area.width(),
                            area.bottom - previous.getY() / spanY * area.height(), x, y, paint);
                }
                canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
                previous = e;
            }
        }
    }

    @Override
    protected String legendLabel(IDataSet<?> set, int index) {
        return index == 0 ? set.getLabel() : null;
    }
}
