/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served: only the
 * members the app calls. A stacked bar entry: its y is the sum of its values.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] vals, Object data) {
        super(x, 0f, data);
        this.yVals = vals;
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        setY(sum);
    }

    public float[] getYVals() {
        return yVals;
    }
}
