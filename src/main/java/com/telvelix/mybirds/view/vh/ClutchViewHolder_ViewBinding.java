/*
 * Wires the clutch holder's thirteen view fields to views looked up by id under a source view, and
 * clears them again on unbind. The constructor fetches each required view as its expected type,
 * pairing the id with a field label for the lookup. unbind nulls every field and works only once;
 * a second call throws IllegalStateException.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class ClutchViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and so marks that the bindings were already cleared.
   */
  private ClutchViewHolder target;

  public ClutchViewHolder_ViewBinding(ClutchViewHolder target, View source) {
    this.target = target;

    // The quoted label names the field that the id belongs to and is passed along with it to the
    // lookup.
    target.textViewEggs = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggs, "field 'textViewEggs'", TextView.class);
    target.textViewDate = ViewFinder.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewEggsStatus1 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus1, "field 'textViewEggsStatus1'", TextView.class);
    target.textViewEggsStatus2 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus2, "field 'textViewEggsStatus2'", TextView.class);
    target.textViewEggsStatus3 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus3, "field 'textViewEggsStatus3'", TextView.class);
    target.textViewEggsStatus4 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus4, "field 'textViewEggsStatus4'", TextView.class);
    target.textViewEggsStatus5 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus5, "field 'textViewEggsStatus5'", TextView.class);
    target.textViewEggsStatus6 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus6, "field 'textViewEggsStatus6'", TextView.class);
    target.textViewEggsStatus7 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus7, "field 'textViewEggsStatus7'", TextView.class);
    target.textViewEggsStatus8 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus8, "field 'textViewEggsStatus8'", TextView.class);
    target.textViewEggsStatus9 = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus9, "field 'textViewEggsStatus9'", TextView.class);
    target.buttonFoster = ViewFinder.findRequiredViewAsType(source, R.id.buttonFoster, "field 'buttonFoster'", Button.class);
    target.buttonParents = ViewFinder.findRequiredViewAsType(source, R.id.buttonParents, "field 'buttonParents'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the member before clearing fields, so any later
    // unbind call hits the null check and throws.
    ClutchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEggs = null;
    target.textViewDate = null;
    target.textViewEggsStatus1 = null;
    target.textViewEggsStatus2 = null;
    target.textViewEggsStatus3 = null;
    target.textViewEggsStatus4 = null;
    target.textViewEggsStatus5 = null;
    target.textViewEggsStatus6 = null;
    target.textViewEggsStatus7 = null;
    target.textViewEggsStatus8 = null;
    target.textViewEggsStatus9 = null;
    target.buttonFoster = null;
    target.buttonParents = null;
  }
}
