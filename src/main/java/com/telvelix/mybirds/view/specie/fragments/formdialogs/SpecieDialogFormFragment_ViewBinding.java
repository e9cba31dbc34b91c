/*
 * Connects SpecieDialogFormFragment's three DmEditText fields to views of the dialog layout by id
 * through c_2.d, and clears them in unbind. The name field comes from the editTextEggsNumber id. A
 * second unbind throws IllegalStateException, because the first call nulls target.
 */
package com.telvelix.mybirds.view.specie.fragments.formdialogs;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.Utils;

public class SpecieDialogFormFragment_ViewBinding implements Unbinder {
  private SpecieDialogFormFragment target;

  public SpecieDialogFormFragment_ViewBinding(SpecieDialogFormFragment target, View source) {
    this.target = target;

    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextEggsNumber, "field 'editTextName'", DmEditText.class);
    target.editTextIncubation = Utils.findRequiredViewAsType(source, R.id.editTextIncubation, "field 'editTextIncubation'", DmEditText.class);
    target.editTextRingDays = Utils.findRequiredViewAsType(source, R.id.editTextRingDays, "field 'editTextRingDays'", DmEditText.class);
  }

  @Override
  public void unbind() {
    SpecieDialogFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
    target.editTextIncubation = null;
    target.editTextRingDays = null;
  }
}
