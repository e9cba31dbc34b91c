/*
 * Connects the four TextView fields of SpecieDetailFragment to views of the inflated layout, and
 * disconnects them again. The constructor looks each view up by id through c_2.d, passing a
 * description of the field. unbind nulls the fields so the fragment stops holding the views.
 */
package com.telvelix.mybirds.view.specie.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import butterknife.internal.Utils;

public class SpecieDetailFragment_ViewBinding implements Unbinder {
  private SpecieDetailFragment target;

  public SpecieDetailFragment_ViewBinding(SpecieDetailFragment target, View source) {
    this.target = target;

    target.textViewIncubation = Utils.findRequiredViewAsType(source, R.id.textViewIncubation, "field 'textViewIncubation'", TextView.class);
    // The textViewVarieties id fills the field named textViewAvailable, which updateViews uses for
    // the variety count.
    target.textViewAvailable = Utils.findRequiredViewAsType(source, R.id.textViewVarieties, "field 'textViewAvailable'", TextView.class);
    target.textViewRing = Utils.findRequiredViewAsType(source, R.id.textViewRing, "field 'textViewRing'", TextView.class);
    target.textViewSpecieName = Utils.findRequiredViewAsType(source, R.id.textViewSpecieName, "field 'textViewSpecieName'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecieDetailFragment target = this.target;
    // A second unbind call throws here; nulling target on the first call is what lets the next one
    // detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewIncubation = null;
    target.textViewAvailable = null;
    target.textViewRing = null;
    target.textViewSpecieName = null;
  }
}
