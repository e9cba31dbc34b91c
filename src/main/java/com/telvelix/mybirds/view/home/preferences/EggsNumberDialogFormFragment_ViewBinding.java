/*
 * Connects the egg dialog's number picker field to its view and clears it on unbind; unlike the
 * filter binding, it has no superclass to pass to.
 */
package com.telvelix.mybirds.view.home.preferences;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.mybirds.R;
import com.shawnlin.numberpicker.NumberPicker;

public class EggsNumberDialogFormFragment_ViewBinding implements Unbinder {
    private EggsNumberDialogFormFragment target;

    public EggsNumberDialogFormFragment_ViewBinding(EggsNumberDialogFormFragment target, View source) {
        this.target = target;

        target.numberPickerEggs = Utils.findRequiredViewAsType(source, R.id.numberPickerEggs, "field 'numberPickerEggs'", NumberPicker.class);
    }

    @Override
    public void unbind() {
        EggsNumberDialogFormFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberPickerEggs = null;
    }
}
