/*
 * Connects an ExpenseViewHolder's five view fields to the views in an item layout and clears them
 * again on unbind. The constructor fills all five fields, and a second unbind() on the same
 * binding throws.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class ExpenseViewHolder_ViewBinding implements Unbinder {
  private ExpenseViewHolder target;

  public ExpenseViewHolder_ViewBinding(ExpenseViewHolder target, View source) {
    this.target = target;

    target.textViewCategory = ViewFinder.findRequiredViewAsType(source, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
    target.textViewDate = ViewFinder.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewComments = ViewFinder.findRequiredViewAsType(source, R.id.textViewComments, "field 'textViewComments'", TextView.class);
    target.textViewAmount = ViewFinder.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
    // circleView is looked up without a type argument, because the holder only needs it as a plain
    // View for its background colour.
    target.circleView = ViewFinder.findRequiredView(source, R.id.circleView, "field 'circleView'");
  }

  /**
   * The target is nulled first, so a repeated call fails with IllegalStateException before any
   * field is touched.
   */
  @Override public void unbind() {
    ExpenseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCategory = null;
    target.textViewDate = null;
    target.textViewComments = null;
    target.textViewAmount = null;
    target.circleView = null;
  }
}
