/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served: only the
 * members the app calls. Draws each entry as a slice of a circle in the set's colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /**
     * The percent and entry label settings are stored but ignored: this stub writes no text on the
     * slices, while the library draws entry labels and values, as percentages when asked.
     */
    @Override
    protected void drawData(Canvas canvas, PieData data, RectF area) {
        PieDataSet set = data.getDataSets().get(0);
        float total = 0f;
        for (PieEntry e : set.getValues()) {
            total += e.getY();
        }
        float radius = Math.min(area.width(), area.height()) / 2f;
        RectF oval = new RectF(area.centerX() - radius, area.centerY() - radius,
                area.centerX() + radius, area.centerY() + radius);
        float start = 270f;
        List<PieEntry> entries = set.getValues();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : entries.get(i).getY() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(area.centerX(), area.centerY(), radius / 2f, paint);
        }
    }

    @Override
    protected String legendLabel(IDataSet<?> set, int index) {
        List<?> entries = set.getValues();
        if (index >= entries.size()) {
            return null;
        }
        String label = ((PieEntry) entries.get(index)).getLabel();
        return label == null ? "" : label;
    }
}
