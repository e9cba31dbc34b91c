/*
 * Connects FilterPairsFragment's cage field and two date pickers to views in a layout, then
 * disconnects them on unbind. The superclass handles the fields inherited from
 * AbstractFilterFragment.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class FilterPairsFragment_ViewBinding extends AbstractFilterFragment_ViewBinding {
    private FilterPairsFragment target;

    public FilterPairsFragment_ViewBinding(FilterPairsFragment target, View source) {
        // The superclass binds its fields first, and unbind passes to it last.
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it to the field type, reporting a missing
        // view with the given field description.
        target.dmEditTextCage = Utils.findRequiredViewAsType(source, R.id.dmEditTextCage, "field 'dmEditTextCage'", DmEditText.class);
        target.dmDatePickerBeginningFrom = Utils.findRequiredViewAsType(source, R.id.dmDatePickerBeginningFrom, "field 'dmDatePickerBeginningFrom'", DmDatePicker.class);
        target.dmDatePickerBeginningTo = Utils.findRequiredViewAsType(source, R.id.dmDatePickerBeginningTo, "field 'dmDatePickerBeginningTo'", DmDatePicker.class);
    }

    @Override
    public void unbind() {
        FilterPairsFragment target = this.target;
        // A second unbind throws because the first nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dmEditTextCage = null;
        target.dmDatePickerBeginningFrom = null;
        target.dmDatePickerBeginningTo = null;

        super.unbind();
    }
}
