/*
 * Connects ExpenseFormFragment's widget fields to views in its inflated layout and sends clicks on
 * the category chooser to chooseCategory. ButterKnife.bind in onCreateView leads here. unbind
 * clears every assignment and removes the listener.
 */
package com.telvelix.mybirds.view.expense;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpenseFormFragment_ViewBinding implements Unbinder {
  private ExpenseFormFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View sourceView;

  public ExpenseFormFragment_ViewBinding(final ExpenseFormFragment target, View source) {
    this.target = target;

    target.dmEditTextAmount = Utils.findRequiredViewAsType(source, R.id.dm_edit_text_amount, "field 'dmEditTextAmount'", DmEditText.class);
    target.dmDatePicker = Utils.findRequiredViewAsType(source, R.id.dm_date_picker, "field 'dmDatePicker'", DmDatePicker.class);
    target.dmEditTextComments = Utils.findRequiredViewAsType(source, R.id.dm_edit_text_comments, "field 'dmEditTextComments'", DmEditText.class);
    // The chooser view is looked up once and serves both as the field value and as the click
    // source.
    sourceView = Utils.findRequiredView(source,
        R.id.dm_chooser_category, "field 'dmChooserCategory' and method 'chooseCategory'");
    target.dmChooserCategory = Utils.castView(sourceView, R.id.dm_chooser_category, "field 'dmChooserCategory'", DmChooser.class);
    sourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCategory();
      }
    });
  }

  @Override
  public void unbind() {
    ExpenseFormFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextAmount = null;
    target.dmDatePicker = null;
    target.dmEditTextComments = null;
    target.dmChooserCategory = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
