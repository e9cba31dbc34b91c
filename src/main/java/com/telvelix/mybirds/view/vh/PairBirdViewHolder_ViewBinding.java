/*
 * Connects a PairBirdViewHolder's three view fields to an item layout and clears them again on
 * unbind.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class PairBirdViewHolder_ViewBinding implements Unbinder {
  private PairBirdViewHolder target;

  public PairBirdViewHolder_ViewBinding(PairBirdViewHolder target, View source) {
    this.target = target;

    target.textViewId = ViewFinder.findRequiredViewAsType(source, R.id.textViewId, "field 'textViewId'", TextView.class);
    target.textViewSpecie = ViewFinder.findRequiredViewAsType(source, R.id.textViewSpecie, "field 'textViewSpecie'", TextView.class);
    // The lookup uses R.id.imageSex but writes into the holder's imageView field, and its label
    // names imageView.
    target.imageView = ViewFinder.findRequiredViewAsType(source, R.id.imageSex, "field 'imageView'", ImageView.class);
  }

  /**
   * The target is nulled first, so a second call throws IllegalStateException.
   */
  @Override public void unbind() {
    PairBirdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewId = null;
    target.textViewSpecie = null;
    target.imageView = null;
  }
}
