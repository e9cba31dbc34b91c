/*
 * Connects ShareTextFragment's edit field to the view with that id in the inflated layout in the
 * constructor, and clears it again on unbind.
 */
package com.telvelix.mybirds.view.share;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class ShareTextFragment_ViewBinding implements Unbinder {
  private ShareTextFragment target;

  public ShareTextFragment_ViewBinding(ShareTextFragment target, View source) {
    this.target = target;

    target.dmEditTextContent = ViewFinder.findRequiredViewAsType(source, R.id.dmEditTextContent, "field 'dmEditTextContent'", DmEditText.class);
  }

  @Override
  public void unbind() {
    ShareTextFragment target = this.target;
    // Calling unbind again throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextContent = null;
  }
}
