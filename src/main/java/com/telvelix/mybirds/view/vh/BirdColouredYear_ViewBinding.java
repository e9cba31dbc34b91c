/*
 * Adds the date view to the base bird bindings for the coloured-year row. unbind clears that view
 * first and then lets the parent clear the shared fields.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.TextView;

import binding.ViewFinder;

import com.telvelix.mybirds.R;

public class BirdColouredYear_ViewBinding extends BirdViewHolder_ViewBinding {
  private BirdColouredYear target;

  public BirdColouredYear_ViewBinding(BirdColouredYear target, View source) {
    // The parent fills the shared bird views before this class adds its own.
    super(target, source);

    this.target = target;

    target.textViewDate = ViewFinder.findViewAsType(source, R.id.text_view_date, "field 'textViewDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BirdColouredYear target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textViewDate = null;

    // The parent unbind runs after this class has nulled its own target, so each level checks its
    // own repeat-call state.
    super.unbind();
  }
}
