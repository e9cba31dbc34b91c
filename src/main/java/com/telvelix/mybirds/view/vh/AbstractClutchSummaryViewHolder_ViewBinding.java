/*
 * Fills each view field of a clutch-summary row by looking up its resource id in the item view
 * with the expected class. unbind nulls those fields and the stored target, so a second unbind is
 * rejected.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.telvelix.mybirds.R;

public class AbstractClutchSummaryViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AbstractClutchSummaryViewHolder target;

  public AbstractClutchSummaryViewHolder_ViewBinding(AbstractClutchSummaryViewHolder target,
      View source) {
    this.target = target;

    // Each id and class here must match the holder's @BindView annotation, or the field would
    // point to a different view than the holder expects.
    target.textViewEggs = ViewFinder.findViewAsType(source, R.id.text_view_eggs, "field 'textViewEggs'", TextView.class);
    target.textViewDate = ViewFinder.findViewAsType(source, R.id.text_view_date, "field 'textViewDate'", TextView.class);
    target.textViewCage = ViewFinder.findViewAsType(source, R.id.text_view_cage, "field 'textViewCage'", TextView.class);
    target.textViewSpecie = ViewFinder.findViewAsType(source, R.id.text_view_specie, "field 'textViewSpecie'", TextView.class);
    target.imageViewNumber = ViewFinder.findViewAsType(source, R.id.image_number, "field 'imageViewNumber'", ImageView.class);
    target.textViewFullDate = ViewFinder.findViewAsType(source, R.id.text_view_full_date, "field 'textViewFullDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    AbstractClutchSummaryViewHolder target = this.target;
    if (target == null) {
      // A repeated unbind fails at once and does not pass silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the view references lets the item view be garbage-collected even while the holder
    // object stays reachable.
    target.textViewEggs = null;
    target.textViewDate = null;
    target.textViewCage = null;
    target.textViewSpecie = null;
    target.imageViewNumber = null;
    target.textViewFullDate = null;
  }
}
