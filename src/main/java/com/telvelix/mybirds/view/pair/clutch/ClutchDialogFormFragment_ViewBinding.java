/*
 * Connects the dialog's picker and checkbox fields to the views with those ids in the inflated
 * layout, and clears them again on unbind. The constructor does the lookups, so it must run after
 * the layout is inflated.
 */
package com.telvelix.mybirds.view.pair.clutch;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;
import com.shawnlin.numberpicker.NumberPicker;

import binding.ViewFinder;

public class ClutchDialogFormFragment_ViewBinding implements Unbinder {
  private ClutchDialogFormFragment target;

  public ClutchDialogFormFragment_ViewBinding(ClutchDialogFormFragment target, View source) {
    this.target = target;

    // Both views are required: the lookup goes through findRequiredViewAsType with the expected
    // view class.
    target.numberPickerEggs = ViewFinder.findRequiredViewAsType(source, R.id.numberPickerEggs, "field 'numberPickerEggs'", NumberPicker.class);
    target.checkBoxIncubating = ViewFinder.findRequiredViewAsType(source, R.id.checkBoxIncubating, "field 'checkBoxIncubating'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ClutchDialogFormFragment target = this.target;
    // A second unbind throws, because the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPickerEggs = null;
    target.checkBoxIncubating = null;
  }
}
