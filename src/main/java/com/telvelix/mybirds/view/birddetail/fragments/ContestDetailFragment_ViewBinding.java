/*
 * Binds the five info rows of ContestDetailFragment to views found by id in the inflated view,
 * reporting each field by name through ViewFinder. unbind nulls all five fields and drops the
 * target reference. Because the target is cleared first, a second unbind throws.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.info.DmInfoTextView;
import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class ContestDetailFragment_ViewBinding implements Unbinder {
  private ContestDetailFragment target;

  public ContestDetailFragment_ViewBinding(ContestDetailFragment target, View source) {
    this.target = target;

    target.dmInfoName = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoName, "field 'dmInfoName'", DmInfoTextView.class);
    target.dmInfoDate = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoDate, "field 'dmInfoDate'", DmInfoTextView.class);
    target.dmInfoScore = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoScore, "field 'dmInfoScore'", DmInfoTextView.class);
    target.dmInfoAward = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoAward, "field 'dmInfoAward'", DmInfoTextView.class);
    target.dmInfoComments = ViewFinder.findRequiredViewAsType(source, R.id.dmInfoComments, "field 'dmInfoComments'", DmInfoTextView.class);
  }

  @Override
  public void unbind() {
    ContestDetailFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise silently null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmInfoName = null;
    target.dmInfoDate = null;
    target.dmInfoScore = null;
    target.dmInfoAward = null;
    target.dmInfoComments = null;
  }
}
