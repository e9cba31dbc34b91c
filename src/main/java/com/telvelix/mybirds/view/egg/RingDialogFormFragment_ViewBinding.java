/*
 * Finds the ring id field and the ring date picker in the dialog's layout by id and assigns them
 * to the fragment; unbind nulls both and throws if called again.
 */
package com.telvelix.mybirds.view.egg;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.Utils;

public class RingDialogFormFragment_ViewBinding implements Unbinder {
  private RingDialogFormFragment target;

  public RingDialogFormFragment_ViewBinding(RingDialogFormFragment target, View source) {
    this.target = target;

    target.dmEditTextId = Utils.findRequiredViewAsType(source, R.id.dmEditTextId, "field 'dmEditTextId'", DmEditText.class);
    target.dmDatePickerRing = Utils.findRequiredViewAsType(source, R.id.dmDatePickerRing, "field 'dmDatePickerRing'", DmDatePicker.class);
  }

  @Override
  public void unbind() {
    RingDialogFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextId = null;
    target.dmDatePickerRing = null;
  }
}
