/*
 * Binds FilterExpensesFragment's six view fields to views in the given layout and clears them
 * again on unbind. Unlike the birds binding, it has no parent binding and no click listeners.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class FilterExpensesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private FilterExpensesFragment target;

  public FilterExpensesFragment_ViewBinding(FilterExpensesFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing from the layout or
    // has the wrong view type.
    target.dmDatePickerFrom = Utils.findRequiredViewAsType(source, R.id.dmDatePickerExpensesFrom, "field 'dmDatePickerFrom'", DmDatePicker.class);
    target.dmDatePickerTo = Utils.findRequiredViewAsType(source, R.id.dmDatePickerExpenseTo, "field 'dmDatePickerTo'", DmDatePicker.class);
    target.dmEditTextAmountMin = Utils.findRequiredViewAsType(source, R.id.dmEditTextMinAmount, "field 'dmEditTextAmountMin'", DmEditText.class);
    target.dmEditTextAmountMax = Utils.findRequiredViewAsType(source, R.id.dmEditTextMaxAmount, "field 'dmEditTextAmountMax'", DmEditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.textViewErrorCategory = Utils.findRequiredViewAsType(source, R.id.textViewErrorCategory, "field 'textViewErrorCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterExpensesFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, and the fields are nulled only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmDatePickerFrom = null;
    target.dmDatePickerTo = null;
    target.dmEditTextAmountMin = null;
    target.dmEditTextAmountMax = null;
    target.linearLayout = null;
    target.textViewErrorCategory = null;
  }
}
