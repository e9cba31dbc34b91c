/*
 * Binds ExpensesChartFragment's six annotated view fields to views in its inflated layout and
 * clears them on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * throws IllegalStateException while the fragment's view is created. unbind may run only once and
 * nulls every field.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.mybirds.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public class ExpensesChartFragment_ViewBinding implements Unbinder {
  private ExpensesChartFragment target;

  public ExpensesChartFragment_ViewBinding(ExpensesChartFragment target, View source) {
    this.target = target;

    target.layoutCharts = Utils.findRequiredViewAsType(source, R.id.layout_charts, "field 'layoutCharts'", ViewGroup.class);
    // The spinner field progressCenter is bound to the layout id progressBar, so the field name
    // and the id differ here.
    target.progressCenter = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressCenter'", ProgressBar.class);
    target.textViewCenter = Utils.findRequiredViewAsType(source, R.id.textViewCenter, "field 'textViewCenter'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.pieCardView = Utils.findRequiredViewAsType(source, R.id.pie_cardview, "field 'pieCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ExpensesChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCharts = null;
    target.progressCenter = null;
    target.textViewCenter = null;
    target.pieChart = null;
    target.lineChart = null;
    target.pieCardView = null;
  }
}
