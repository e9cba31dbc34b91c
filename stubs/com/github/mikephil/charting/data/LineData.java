/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served: only the
 * members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
