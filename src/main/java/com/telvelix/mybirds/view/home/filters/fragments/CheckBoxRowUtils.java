/*
 * Makes a whole checkbox row clickable by toggling the checkbox when its parent is clicked.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Utils for Checkbox's row.
 */
public abstract class CheckBoxRowUtils {

    static void setupRowClick(final CheckBox checkBox) {
        // A null checkbox is skipped; otherwise its parent must be a ViewGroup or the cast throws.
        if (checkBox != null) {
            ((ViewGroup) checkBox.getParent()).setOnClickListener(view -> toggleCheckBox(checkBox, view));
        }
    }

    private static void toggleCheckBox(CheckBox checkBox, View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
