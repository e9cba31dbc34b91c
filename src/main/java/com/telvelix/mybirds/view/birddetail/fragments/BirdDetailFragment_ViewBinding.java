/*
 * Binds the eight view fields of BirdDetailFragment to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup goes through ViewFinder and passes a field
 * description for its error message. The target reference is kept only until unbind. unbind nulls
 * the target first, so a second call finds it null and throws.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.dmviews.info.DmInfoTextView;
import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class BirdDetailFragment_ViewBinding implements Unbinder {
  private BirdDetailFragment target;

  public BirdDetailFragment_ViewBinding(BirdDetailFragment target, View source) {
    this.target = target;

    target.imageViewSex = ViewFinder.findRequiredViewAsType(source, R.id.imageViewSex, "field 'imageViewSex'", ImageView.class);
    target.textViewId = ViewFinder.findRequiredViewAsType(source, R.id.textViewId, "field 'textViewId'", TextView.class);
    target.textViewStatus = ViewFinder.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewSpecieVariety = ViewFinder.findRequiredViewAsType(source, R.id.textViewSpecieVariety, "field 'textViewSpecieVariety'", TextView.class);
    target.layoutInfo = ViewFinder.findRequiredViewAsType(source, R.id.layout_info_parent, "field 'layoutInfo'", ViewGroup.class);
    target.dmInfoAge = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoAge, "field 'dmInfoAge'", DmInfoTextView.class);
    target.dmInfoRingingDate = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoRingingDate, "field 'dmInfoRingingDate'", DmInfoTextView.class);
    target.dmInfoHatchingDate = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoHatchingDate, "field 'dmInfoHatchingDate'", DmInfoTextView.class);
  }

  @Override
  public void unbind() {
    BirdDetailFragment target = this.target;
    // A repeated unbind fails with an exception instead of doing nothing;
    // BirdDetailFragment.onDestroyView catches such runtime exceptions and logs them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSex = null;
    target.textViewId = null;
    target.textViewStatus = null;
    target.textViewSpecieVariety = null;
    target.layoutInfo = null;
    target.dmInfoAge = null;
    target.dmInfoRingingDate = null;
    target.dmInfoHatchingDate = null;
  }
}
