/*
 * Connects the date pickers and the contact chooser from the inflated layout to the fragment's
 * fields, on top of the bindings set up by AbstractFilterFragment_ViewBinding. It also routes
 * clicks on the contact chooser to setDmChooserContact. unbind reverses this and then lets the
 * parent clear its own bindings.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.R;

public class AbstractFilterTransactionsFragment_ViewBinding extends AbstractFilterFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AbstractFilterTransactionsFragment fragmentTarget;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View chooserContactView;

  public AbstractFilterTransactionsFragment_ViewBinding(AbstractFilterTransactionsFragment fragment, View source) {
    super(fragment, source);

    fragmentTarget = fragment;

    View view;
    fragment.dmDatePickerSaleFrom = Utils.findRequiredViewAsType(source,
        R.id.dmDatePickerSaleFrom, "field 'dmDatePickerSaleFrom'", DmDatePicker.class);
    fragment.dmDatePickerSaleTo = Utils.findRequiredViewAsType(source,
        R.id.dmDatePickerSaleTo, "field 'dmDatePickerSaleTo'", DmDatePicker.class);
    view = Utils.findRequiredView(source,
        R.id.chooserContact, "field 'dmChooserContact' and method 'setDmChooserContact'");
    fragment.dmChooserContact = Utils.castView(view,
        R.id.chooserContact, "field 'dmChooserContact'", DmChooser.class);
    chooserContactView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the contact
    // chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.setDmChooserContact();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractFilterTransactionsFragment fragment = fragmentTarget;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragmentTarget = null;

    fragment.dmDatePickerSaleFrom = null;
    fragment.dmDatePickerSaleTo = null;
    fragment.dmChooserContact = null;

    chooserContactView.setOnClickListener(null);
    chooserContactView = null;

    // The parent runs last, so it clears its fields after this class has cleared its own.
    super.unbind();
  }
}
