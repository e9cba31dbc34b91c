/*
 * Holds the view bindings for a TreatmentsCalendarFragment: the constructor fills recyclerView and
 * emptyState from source by layout id, and unbind clears them again.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

public class TreatmentsCalendarFragment_ViewBinding implements Unbinder {
  private TreatmentsCalendarFragment target;

  public TreatmentsCalendarFragment_ViewBinding(TreatmentsCalendarFragment target,
      View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerview_main, "field 'recyclerView'", RecyclerView.class);
    target.emptyState = butterknife.internal.Utils.findRequiredView(source, R.id.empty_state, "field 'emptyState'");
  }

  @Override
  public void unbind() {
    TreatmentsCalendarFragment target = this.target;
    // A second unbind throws because target is already null. After unbinding the fragment's view
    // fields are null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyState = null;
  }
}
