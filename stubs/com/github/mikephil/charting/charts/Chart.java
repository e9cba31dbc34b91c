/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served: only the
 * members the app calls. A chart holds the data it is given and draws it plainly on a Canvas, with
 * the "no data" text while it has none and the labels of its colours as a legend. Animations are
 * not played: the data is drawn at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private String noDataText = "No chart data available.";
    private Legend legend = new Legend();
    private Description description = new Description();
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private Highlight[] highlighted;
    private final float[] extraOffsets = new float[4];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    /**
     * The highlights are stored but never drawn here, unlike the library, which redraws the chart
     * with the chosen values marked.
     */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    /**
     * These offsets are used as raw pixels in this stub, while the library converts them from dp
     * first.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * No animation runs in this stub: the chart only redraws with its final data, where the
     * library animates the y values over the given milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /**
     * This stub never draws the description and ignores the touch settings, since the view handles
     * no touch, unlike the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(12f * getResources().getDisplayMetrics().density);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(0xFF808080);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float legendHeight = legend.isEnabled() ? paint.getTextSize() * 1.5f : 0f;
        RectF area = new RectF(getPaddingLeft() + extraOffsets[0], getPaddingTop() + extraOffsets[1],
                getWidth() - getPaddingRight() - extraOffsets[2],
                getHeight() - getPaddingBottom() - extraOffsets[3] - legendHeight);
        drawData(canvas, data, area);
        if (legend.isEnabled()) {
            drawLegend(canvas, area.bottom + legendHeight * 0.8f);
        }
    }

    /** Draws the entries of the data inside the area. */
    protected abstract void drawData(Canvas canvas, T data, RectF area);

    /** The label written beside the colour at index i of the set, or null for none. */
    protected abstract String legendLabel(IDataSet<?> set, int index);

    private void drawLegend(Canvas canvas, float baseline) {
        float x = getPaddingLeft();
        float size = paint.getTextSize();
        for (Object o : data.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            for (int i = 0; ; i++) {
                String label = legendLabel(set, i);
                if (label == null) {
                    break;
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x + size, baseline, paint);
                x += size * 1.5f + paint.measureText(label);
            }
        }
    }
}
