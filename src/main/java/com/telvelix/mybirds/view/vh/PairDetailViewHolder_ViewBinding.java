/*
 * Connects a PairDetailViewHolder's six view fields to an item layout and clears them on unbind.
 * The two image fields are fetched through the optional lookup, while the four text fields go
 * through the required one.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class PairDetailViewHolder_ViewBinding implements Unbinder {
  private PairDetailViewHolder target;

  public PairDetailViewHolder_ViewBinding(PairDetailViewHolder target, View source) {
    this.target = target;

    // imageMale and imageFemale use findOptionalViewAsType, unlike every other field in this
    // binding.
    target.imageMale = ViewFinder.findOptionalViewAsType(source, R.id.imageMale, "field 'imageMale'", ImageView.class);
    target.imageFemale = ViewFinder.findOptionalViewAsType(source, R.id.imageFemale, "field 'imageFemale'", ImageView.class);
    target.textViewTitleMale = ViewFinder.findRequiredViewAsType(source, R.id.textViewTitleMale, "field 'textViewTitleMale'", TextView.class);
    target.textViewTitleFemale = ViewFinder.findRequiredViewAsType(source, R.id.textViewTitleFemale, "field 'textViewTitleFemale'", TextView.class);
    target.textViewHeaderLeft = ViewFinder.findRequiredViewAsType(source, R.id.textViewHeaderLeft, "field 'textViewHeaderLeft'", TextView.class);
    target.textViewSpecie = ViewFinder.findRequiredViewAsType(source, R.id.textViewSpecie, "field 'textViewSpecie'", TextView.class);
  }

  /**
   * The target is cleared first, so unbind can succeed only once per binding; after that it throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    PairDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMale = null;
    target.imageFemale = null;
    target.textViewTitleMale = null;
    target.textViewTitleFemale = null;
    target.textViewHeaderLeft = null;
    target.textViewSpecie = null;
  }
}
