/*
 * Finds the name and notes inputs in the inflated view and assigns them to the fragment's fields.
 * It fails with a message naming the field if either view is missing or has the wrong type. unbind
 * sets both fields back to null.
 */
package com.telvelix.mybirds.arq.adapter.in.types.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class TypeFormFragment_ViewBinding implements Unbinder {
  private TypeFormFragment target;

  public TypeFormFragment_ViewBinding(TypeFormFragment target, View source) {
    this.target = target;

    target.dmEditTextName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'dmEditTextName'", DmEditText.class);
    target.dmEditTextNotes = Utils.findRequiredViewAsType(source, R.id.input_notes, "field 'dmEditTextNotes'", DmEditText.class);
  }

  @Override
  public void unbind() {
    TypeFormFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextName = null;
    target.dmEditTextNotes = null;
  }
}
