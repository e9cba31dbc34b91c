/*
 * Assigns HeaderTitleCountViewHolder's left and right TextView fields from the row view via
 * ViewFinder.findRequiredViewAsType. unbind later nulls both fields and the stored target.
 */
package com.telvelix.mybirds.view.vh.headers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class HeaderTitleCountViewHolder_ViewBinding implements Unbinder {
  private HeaderTitleCountViewHolder target;

  public HeaderTitleCountViewHolder_ViewBinding(HeaderTitleCountViewHolder target, View source) {
    this.target = target;

    target.textViewHeaderLeft = ViewFinder.findRequiredViewAsType(source, R.id.textViewHeaderLeft, "field 'textViewHeaderLeft'", TextView.class);
    target.textViewHeaderRight = ViewFinder.findRequiredViewAsType(source, R.id.textViewHeaderRight, "field 'textViewHeaderRight'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTitleCountViewHolder target = this.target;
    // unbind works once: a repeat call sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeaderLeft = null;
    target.textViewHeaderRight = null;
  }
}
