/*
 * Fills every view field of the base bird row by id and expected class from the item view.
 * Subclass bindings call this constructor first and this unbind last. unbind rejects a repeated
 * call by checking the stored target.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.telvelix.mybirds.R;

public class BirdViewHolder_ViewBinding implements Unbinder {
  /**
   * Private to this level, so each subclass binding keeps and clears its own target.
   */
  private BirdViewHolder target;

  public BirdViewHolder_ViewBinding(BirdViewHolder target, View source) {
    this.target = target;

    // These ids and classes must match the @BindView annotations on the holder's fields.
    target.container = ViewFinder.findViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.imageViewAvatar = ViewFinder.findViewAsType(source, R.id.image_avatar, "field 'imageViewAvatar'", ImageView.class);
    target.imageViewSex = ViewFinder.findViewAsType(source, R.id.image_sex, "field 'imageViewSex'", ImageView.class);
    target.textViewTitle = ViewFinder.findViewAsType(source, R.id.text_view_title, "field 'textViewTitle'", TextView.class);
    target.textViewTitleDuplicate = ViewFinder.findViewAsType(source, R.id.text_view_title_duplicate, "field 'textViewTitleDuplicate'", TextView.class);
    target.textViewSubtitle = ViewFinder.findViewAsType(source, R.id.text_view_subtitle, "field 'textViewSubtitle'", TextView.class);
    target.textViewTitleRight = ViewFinder.findViewAsType(source, R.id.text_view_title_right, "field 'textViewTitleRight'", TextView.class);
    target.textViewCage = ViewFinder.findViewAsType(source, R.id.text_view_cage, "field 'textViewCage'", TextView.class);
    target.imageViewAward = ViewFinder.findViewAsType(source, R.id.image_award, "field 'imageViewAward'", ImageView.class);
    target.imageViewNote = ViewFinder.findViewAsType(source, R.id.image_note, "field 'imageViewNote'", ImageView.class);
  }

  @Override
  public void unbind() {
    BirdViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields lets the item view be garbage-collected while the holder object is
    // still reachable.
    target.container = null;
    target.imageViewAvatar = null;
    target.imageViewSex = null;
    target.textViewTitle = null;
    target.textViewTitleDuplicate = null;
    target.textViewSubtitle = null;
    target.textViewTitleRight = null;
    target.textViewCage = null;
    target.imageViewAward = null;
    target.imageViewNote = null;
  }
}
