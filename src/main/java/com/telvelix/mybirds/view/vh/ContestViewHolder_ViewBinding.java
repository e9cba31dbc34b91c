/*
 * Binds the contest holder's avatar, title, subtitle, right-hand title and award image by id under
 * a source view. unbind clears the five fields once; a second call throws IllegalStateException.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class ContestViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private ContestViewHolder target;

  public ContestViewHolder_ViewBinding(ContestViewHolder target, View source) {
    this.target = target;

    // Each lookup pairs the id with the field label and the expected view type.
    target.avatar = ViewFinder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", TextView.class);
    target.textViewTitle = ViewFinder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = ViewFinder.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    target.textViewTitleRight = ViewFinder.findRequiredViewAsType(source, R.id.textViewTitleRight, "field 'textViewTitleRight'", TextView.class);
    target.imageViewAward = ViewFinder.findRequiredViewAsType(source, R.id.imageViewAward, "field 'imageViewAward'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the member be nulled before the fields are cleared.
    ContestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.textViewTitleRight = null;
    target.imageViewAward = null;
  }
}
