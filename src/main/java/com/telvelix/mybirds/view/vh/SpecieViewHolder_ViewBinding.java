/*
 * Connects a SpecieViewHolder's name, total and frameCounter fields to an item layout and clears
 * them again on unbind.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class SpecieViewHolder_ViewBinding implements Unbinder {
  private SpecieViewHolder target;

  public SpecieViewHolder_ViewBinding(SpecieViewHolder target, View source) {
    this.target = target;

    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.total = ViewFinder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.frameCounter = ViewFinder.findRequiredViewAsType(source, R.id.frameCounter, "field 'frameCounter'", ViewGroup.class);
  }

  /**
   * The target is nulled before the fields, so a second call throws IllegalStateException.
   */
  @Override public void unbind() {
    SpecieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.total = null;
    target.frameCounter = null;
  }
}
