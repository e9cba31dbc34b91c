/*
 * Fills the fragment's view fields from an inflated layout and routes clicks on the species
 * chooser to chooseSpecie. unbind undoes both, leaving the fragment with no references to the
 * views. Every other field is a plain typed lookup by id; only the chooser view is also kept here
 * for its listener.
 */
package com.telvelix.mybirds.view.home.stats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

import com.google.android.material.card.MaterialCardView;

import binding.ClickListener;
import binding.ViewFinder;

public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  private View chooserSpecieView;

  public StatsFragment_ViewBinding(final StatsFragment target, View source) {
    this.target = target;

    View view;
    // The chooser is looked up once for both its field and its click handler. It is then kept in
    // chooserSpecieView so unbind can remove the listener.
    view = ViewFinder.requireView(source, R.id.chooser_specie, "field 'dmChooserSpecie' and method 'chooseSpecie'");
    target.dmChooserSpecie = ViewFinder.castView(view, R.id.chooser_specie, "field 'dmChooserSpecie'", DmChooser.class);
    chooserSpecieView = view;
    // This is the click wiring behind the id-less @OnClick on chooseSpecie.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void handleClick(View clickedView) {
        target.chooseSpecie();
      }
    });
    target.switchShowOnlyAvailable = ViewFinder.requireViewAsType(source, R.id.switchOnlyAvailable, "field 'switchShowOnlyAvailable'", SwitchCompat.class);
    target.dmDatePickerPairingFrom = ViewFinder.requireViewAsType(source, R.id.datePickerFrom, "field 'dmDatePickerPairingFrom'", DmDatePicker.class);
    target.dmDatePickerPairingTo = ViewFinder.requireViewAsType(source, R.id.datePickerTo, "field 'dmDatePickerPairingTo'", DmDatePicker.class);
    target.progressCenter = ViewFinder.requireViewAsType(source, R.id.progressCenter, "field 'progressCenter'", ProgressBar.class);
    target.textViewCenter = ViewFinder.requireViewAsType(source, R.id.textCenter, "field 'textViewCenter'", TextView.class);
    target.layoutCharts = ViewFinder.requireViewAsType(source, R.id.layoutCharts, "field 'layoutCharts'", ViewGroup.class);
    target.cardSexOneSpecie = ViewFinder.requireViewAsType(source, R.id.cardSexOneSpecie, "field 'cardSexOneSpecie'", MaterialCardView.class);
    target.cardSexMultipleSpecies = ViewFinder.requireViewAsType(source, R.id.cardSexMultipleSpecies, "field 'cardSexMultipleSpecies'", MaterialCardView.class);
    target.pieSex = ViewFinder.requireViewAsType(source, R.id.pieSex, "field 'pieSex'", PieChart.class);
    target.chartBarSex = ViewFinder.requireViewAsType(source, R.id.chartBarSex, "field 'chartBarSex'", HorizontalBarChart.class);
    target.chartBarStatus = ViewFinder.requireViewAsType(source, R.id.chartBarStatus, "field 'chartBarStatus'", HorizontalBarChart.class);
    target.chartBarEggs = ViewFinder.requireViewAsType(source, R.id.chartBarEggs, "field 'chartBarEggs'", HorizontalBarChart.class);
  }

  /**
   * target is cleared before the fields, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    StatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmChooserSpecie = null;
    target.switchShowOnlyAvailable = null;
    target.dmDatePickerPairingFrom = null;
    target.dmDatePickerPairingTo = null;
    target.progressCenter = null;
    target.textViewCenter = null;
    target.layoutCharts = null;
    target.cardSexOneSpecie = null;
    target.cardSexMultipleSpecies = null;
    target.pieSex = null;
    target.chartBarSex = null;
    target.chartBarStatus = null;
    target.chartBarEggs = null;

    // The listener is removed last because the fragment's fields no longer reference this view.
    chooserSpecieView.setOnClickListener(null);
    chooserSpecieView = null;
  }
}
