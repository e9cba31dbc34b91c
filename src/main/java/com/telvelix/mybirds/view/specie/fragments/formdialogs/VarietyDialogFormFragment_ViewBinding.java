/*
 * Connects VarietyDialogFormFragment's single name field to the editTextEggsNumber view through
 * c_2.d and clears it in unbind. Calling unbind twice throws IllegalStateException, since the
 * first call nulls target.
 */
package com.telvelix.mybirds.view.specie.fragments.formdialogs;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.Utils;

public class VarietyDialogFormFragment_ViewBinding implements Unbinder {
  private VarietyDialogFormFragment target;

  public VarietyDialogFormFragment_ViewBinding(VarietyDialogFormFragment target, View source) {
    this.target = target;

    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextEggsNumber, "field 'editTextName'", DmEditText.class);
  }

  @Override
  public void unbind() {
    VarietyDialogFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextName = null;
  }
}
