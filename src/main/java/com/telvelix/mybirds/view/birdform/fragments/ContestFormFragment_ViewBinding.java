/*
 * Binds the contest form's five input fields to views of its layout by id; there are no click
 * handlers to wire or remove.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import binding.ViewFinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class ContestFormFragment_ViewBinding implements Unbinder {
  private ContestFormFragment target;

  @UiThread
  public ContestFormFragment_ViewBinding(ContestFormFragment target, View source) {
    this.target = target;

    target.dmEditTextName = ViewFinder.findViewAsType(source, R.id.editName, "field 'dmEditTextName'", DmEditText.class);
    target.dmEditScore = ViewFinder.findViewAsType(source, R.id.editScore, "field 'dmEditScore'", DmEditText.class);
    target.dmDatePicker = ViewFinder.findViewAsType(source, R.id.editDate, "field 'dmDatePicker'", DmDatePicker.class);
    target.dmEditTextAward = ViewFinder.findViewAsType(source, R.id.editAward, "field 'dmEditTextAward'", DmEditText.class);
    target.dmEditTextComments = ViewFinder.findViewAsType(source, R.id.editComments, "field 'dmEditTextComments'", DmEditText.class);
  }

  /**
   * Clears the target first so a second call throws, then nulls each bound field.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContestFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextName = null;
    target.dmEditScore = null;
    target.dmDatePicker = null;
    target.dmEditTextAward = null;
    target.dmEditTextComments = null;
  }
}
