/*
 * Binds the detail fragment's five view fields to views found by id under a given root view, and
 * nulls them again on unbind.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

public class TreatmentDetailFragment_ViewBinding implements Unbinder {
  private TreatmentDetailFragment target;

  public TreatmentDetailFragment_ViewBinding(TreatmentDetailFragment target, View source) {
    this.target = target;

    // Each lookup passes the view id, a string naming the target field and the expected view class
    // to ViewFinder.
    target.textViewName = ViewFinder.findViewAsType(source, R.id.textViewTreatmentName, "field 'textViewName'", TextView.class);
    target.textViewTypeName = ViewFinder.findViewAsType(source, R.id.textViewTreatmentTypeName, "field 'textViewTypeName'", TextView.class);
    target.textViewTypeNotes = ViewFinder.findViewAsType(source, R.id.textViewTreatmentTypeNotes, "field 'textViewTypeNotes'", TextView.class);
    target.textViewDescription = ViewFinder.findViewAsType(source, R.id.textViewTreatmentDescription, "field 'textViewDescription'", TextView.class);
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.recyclerVieworiginal_id, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TreatmentDetailFragment target = this.target;
    // A second unbind throws because the target reference is cleared below; the first call nulls
    // all five fields so the fragment stops holding the views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textViewName = null;
    target.textViewTypeName = null;
    target.textViewTypeNotes = null;
    target.textViewDescription = null;
    target.recyclerView = null;
  }
}
