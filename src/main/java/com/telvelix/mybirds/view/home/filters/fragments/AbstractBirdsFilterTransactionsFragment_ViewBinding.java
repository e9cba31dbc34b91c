/*
 * Extends the base binding of the transaction filter form with the two sale date pickers and the
 * contact chooser, whose clicks call setDmChooserContact. The parent constructor runs first, so
 * the shared fields are bound before these. unbind clears these fields before passing on to the
 * parent's unbind.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.R;

public class AbstractBirdsFilterTransactionsFragment_ViewBinding extends AbstractFilterFragment_ViewBinding {
  private AbstractBirdsFilterTransactionsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View contactChooserView;

  public AbstractBirdsFilterTransactionsFragment_ViewBinding(AbstractBirdsFilterTransactionsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.dmDatePickerSaleFrom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dmDatePickerSaleFrom, "field 'dmDatePickerSaleFrom'", DmDatePicker.class);
    target.dmDatePickerSaleTo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dmDatePickerSaleTo, "field 'dmDatePickerSaleTo'", DmDatePicker.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.dmChooserContact, "field 'dmChooserContact' and method 'setDmChooserContact'");
    target.dmChooserContact = butterknife.internal.Utils.castView(view, R.id.dmChooserContact, "field 'dmChooserContact'", DmChooser.class);
    contactChooserView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View initialSelectedView) {
        target.setDmChooserContact();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractBirdsFilterTransactionsFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmDatePickerSaleFrom = null;
    target.dmDatePickerSaleTo = null;
    target.dmChooserContact = null;

    // Removing the listener means a stray click can no longer reach a fragment whose views have
    // been released.
    contactChooserView.setOnClickListener(null);
    contactChooserView = null;

    // The parent runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
