/*
 * Binds the title and content DmEditText views of a NoteFormFragment from an inflated view, and
 * later clears them. The constructor looks each view up by id in the given source and stores it in
 * the fragment; unbind releases both and works only once per binding.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class NoteFormFragment_ViewBinding implements Unbinder {
  private NoteFormFragment target;

  public NoteFormFragment_ViewBinding(NoteFormFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id, or a view of another class, throws at bind time, and the
    // field name string goes into the message.
    target.dmEditTextTitle = (DmEditText) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dminput_edittext_title, "field 'dmEditTextTitle'", DmEditText.class);
    target.dmEditTextContent = (DmEditText) butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dminput_edittext_content, "field 'dmEditTextContent'", DmEditText.class);
  }

  @Override
  public void unbind() {
    NoteFormFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind finds null here and throws
    // instead of quietly succeeding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dmEditTextTitle = null;
    target.dmEditTextContent = null;
  }
}
