/*
 * Connects a MutationViewHolder's four view fields to an item layout and clears them on unbind.
 * Each binding can be unbound only once.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.dmviews.expand.DmExpand;
import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class MutationViewHolder_ViewBinding implements Unbinder {
  private MutationViewHolder target;

  public MutationViewHolder_ViewBinding(MutationViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = ViewFinder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = ViewFinder.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    target.imageViewExpand = ViewFinder.findRequiredViewAsType(source, R.id.imageViewExpand, "field 'imageViewExpand'", DmExpand.class);
    target.textViewDescription = ViewFinder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  /**
   * The target is cleared before the fields are, so a repeated call throws IllegalStateException
   * instead of nulling fields a second time.
   */
  @Override public void unbind() {
    MutationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.imageViewExpand = null;
    target.textViewDescription = null;
  }
}
