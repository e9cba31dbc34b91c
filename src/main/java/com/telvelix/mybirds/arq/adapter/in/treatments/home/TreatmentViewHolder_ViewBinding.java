/*
 * Holds the view bindings for a TreatmentViewHolder: the constructor fills its three text view
 * fields from source by layout id, and unbind clears them again.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

public class TreatmentViewHolder_ViewBinding implements Unbinder {
    private TreatmentViewHolder target;

    public TreatmentViewHolder_ViewBinding(TreatmentViewHolder target, View source) {
        this.target = target;

        target.textViewName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textViewName'", TextView.class);
        target.textViewType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textViewType'", TextView.class);
        target.textViewDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textViewDate'", TextView.class);
    }

    @Override
    public void unbind() {
        TreatmentViewHolder target = this.target;
        // unbind works only once: target is cleared before the fields are nulled, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewName = null;
        target.textViewType = null;
        target.textViewDate = null;
    }
}
