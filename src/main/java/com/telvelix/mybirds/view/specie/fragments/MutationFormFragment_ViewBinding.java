/*
 * Binds MutationFormFragment's text fields, radio groups, dominant radio button and four layout
 * sections from the source view into the fragment's fields. Unlike the activity binding, it
 * registers no listeners; the fragment installs those itself in setupListeners. unbind nulls every
 * field and refuses a second call.
 */
package com.telvelix.mybirds.view.specie.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.Utils;

/**
 * @see MutationFormFragment
 */
public class MutationFormFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. A null value here is how a repeated unbind is
     * detected.
     */
    private MutationFormFragment target;

    public MutationFormFragment_ViewBinding(MutationFormFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredViewAsType(source, R.id.dmEditTextName, "field 'dmEditTextName'", DmEditText.class);
        target.dmEditTextName = (DmEditText) view;
        view = Utils.findRequiredViewAsType(source, R.id.dmEditTextDescription, "field 'dmEditTextDescription'", DmEditText.class);
        target.dmEditTextDescription = (DmEditText) view;
        view = Utils.findRequiredViewAsType(source, R.id.dmEditTextSymbol, "field 'dmEditTextSymbol'", DmEditText.class);
        target.dmEditTextSymbol = (DmEditText) view;
        view = Utils.findRequiredViewAsType(source, R.id.radioGroupType, "field 'radioGroupType'", RadioGroup.class);
        target.radioGroupType = (RadioGroup) view;
        view = Utils.findRequiredViewAsType(source, R.id.radioGroupAlelles, "field 'radioGroupAlelles'", RadioGroup.class);
        target.radioGroupAlelles = (RadioGroup) view;
        view = Utils.findRequiredViewAsType(source, R.id.radioGroupTypeDominant, "field 'radioGroupTypeDominant'", RadioGroup.class);
        target.radioGroupTypeDominant = (RadioGroup) view;
        view = Utils.findRequiredViewAsType(source, R.id.radioGroupMultipleDominant, "field 'radioGroupMultipleDominant'", RadioGroup.class);
        target.radioGroupMultipleDominant = (RadioGroup) view;
        view = Utils.findRequiredViewAsType(source, R.id.radioGroupSingleSexDominant, "field 'radioGroupSingleSexDominant'", RadioGroup.class);
        target.radioGroupSingleSexDominant = (RadioGroup) view;
        // The dominant option is bound as its own field because validate attaches the missing-type
        // error to it.
        view = Utils.findRequiredViewAsType(source, R.id.optionDominant, "field 'radioButtonDominant'", RadioButton.class);
        target.radioButtonDominant = (RadioButton) view;
        // The layout sections are kept as plain View, so unlike the entries above they pass no
        // class argument and need no cast.
        view = Utils.findRequiredView(source, R.id.layoutAlelles, "field 'layoutAlelles'");
        target.layoutAlelles = view;
        view = Utils.findRequiredView(source, R.id.layoutTypeDominant, "field 'layoutTypeDominant'");
        target.layoutTypeDominant = view;
        view = Utils.findRequiredView(source, R.id.layoutSingleSexDominant, "field 'layoutSingleSexDominant'");
        target.layoutSingleSexDominant = view;
        view = Utils.findRequiredView(source, R.id.layoutMultipleDominant, "field 'layoutMultipleDominant'");
        target.layoutMultipleDominant = view;
    }

    @Override
    public void unbind() {
        MutationFormFragment target = this.target;
        // Throws if unbind already ran, since target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the fragment's references to the old view hierarchy.
        target.dmEditTextName = null;
        target.dmEditTextDescription = null;
        target.dmEditTextSymbol = null;
        target.radioGroupType = null;
        target.radioGroupAlelles = null;
        target.radioGroupTypeDominant = null;
        target.radioGroupMultipleDominant = null;
        target.radioGroupSingleSexDominant = null;
        target.radioButtonDominant = null;
        target.layoutAlelles = null;
        target.layoutTypeDominant = null;
        target.layoutSingleSexDominant = null;
        target.layoutMultipleDominant = null;
    }
}
