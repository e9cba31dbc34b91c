/*
 * Looks up the filter fragment's views in the inflated layout, stores them in its fields, and
 * wires the type chooser's click to chooseType; unbind reverses every one of these steps.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class TreatmentsFilterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; once it is null the binding counts as cleared.
     */
    private TreatmentsFilterFragment target;

    /**
     * Kept so that unbind can detach the click listener attached here.
     */
    private View viewDmChooserType;

    public TreatmentsFilterFragment_ViewBinding(final TreatmentsFilterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.dmEditText = Utils.findRequiredViewAsType(source, R.id.dmEditText, "field 'dmEditText'", DmEditText.class);
        view = Utils.findRequiredView(source, R.id.dm_chooser_type, "field 'dmChooserType' and method 'chooseType'");
        target.dmChooserType = Utils.castView(view, R.id.dm_chooser_type, "field 'dmChooserType'", DmChooser.class);
        viewDmChooserType = view;
        // The debouncing listener drops repeat clicks that arrive too quickly, so chooseType is
        // not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseType();
            }
        });
        target.dmDatePickerBeginningFrom = Utils.findRequiredViewAsType(source, R.id.dmDatePickerBeginningFrom, "field 'dmDatePickerBeginningFrom'", DmDatePicker.class);
        target.dmDatePickerBeginningTo = Utils.findRequiredViewAsType(source, R.id.dmDatePickerBeginningTo, "field 'dmDatePickerBeginningTo'", DmDatePicker.class);
    }

    @Override
    public void unbind() {
        TreatmentsFilterFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dmEditText = null;
        target.dmChooserType = null;
        target.dmDatePickerBeginningFrom = null;
        target.dmDatePickerBeginningTo = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewDmChooserType.setOnClickListener(null);
        viewDmChooserType = null;
    }
}
