/*
 * Assigns BaseNoteViewHolder's title, content and date TextViews from the row view through
 * ViewFinder.findRequiredViewAsType. unbind nulls them and the stored target. The target doubles
 * as a guard, so unbinding twice throws IllegalStateException.
 */
package com.telvelix.mybirds.view.vh.note;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class BaseNoteViewHolder_ViewBinding implements Unbinder {
  private BaseNoteViewHolder target;

  public BaseNoteViewHolder_ViewBinding(BaseNoteViewHolder target, View source) {
    this.target = target;

    // Each field is looked up by its layout id and typed as TextView; the string names the field
    // being bound.
    target.textViewTitle = ViewFinder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewContent = ViewFinder.findRequiredViewAsType(source, R.id.textViewContent, "field 'textViewContent'", TextView.class);
    target.textViewDate = ViewFinder.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewContent = null;
    target.textViewDate = null;
  }
}
