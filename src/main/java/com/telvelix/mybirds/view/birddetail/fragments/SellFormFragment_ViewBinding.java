/*
 * Connects SellFormFragment's date picker, sold-price field and buyer chooser to views in its
 * layout, and sends taps on the chooser to the fragment's chooseBuyer method. The constructor
 * looks up each view by id and throws with the field's name if a view is missing or of the wrong
 * type. unbind reverses all of this and may run only once.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class SellFormFragment_ViewBinding implements Unbinder {
  private SellFormFragment target;

  /**
   * Kept so unbind can detach the click listener from the buyer chooser view.
   */
  private View view;

  public SellFormFragment_ViewBinding(final SellFormFragment target, View source) {
    this.target = target;

    target.dmDatePicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dmDatePicker, "field 'dmDatePicker'", DmDatePicker.class);
    target.dmEditSoldPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dmEditSoldPrice, "field 'dmEditSoldPrice'", DmEditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.dmChooserBuyer, "field 'chooserBuyer' and method 'chooseBuyer'");
    target.chooserBuyer = butterknife.internal.Utils.castView(view, R.id.dmChooserBuyer, "field 'chooserBuyer'", DmChooser.class);
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap starts
    // chooseBuyer only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseBuyer();
      }
    });
  }

  @Override
  public void unbind() {
    SellFormFragment target = this.target;
    // A second unbind call throws instead of clearing fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dmDatePicker = null;
    target.dmEditSoldPrice = null;
    target.chooserBuyer = null;

    view.setOnClickListener(null);
    view = null;
  }
}
