/*
 * Wires PairFormFragment's view fields and click and check handlers to an inflated layout, and
 * removes them again. The constructor looks up each required id, casts it to the field's type and
 * assigns it to the fragment. It keeps the three choosers and the switch so their listeners can be
 * removed later. Chooser clicks call chooseSpecie, chooseFather and chooseFemale, and every change
 * of the switch calls switHybrid. unbind may run only once: it nulls the fragment's fields and
 * detaches the listeners.
 */
package com.telvelix.mybirds.view.pair;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class PairFormFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and doubles as the guard against a second call.
     */
    private PairFormFragment target;
    private View chooserSpecieView;
    private View chooserMaleView;
    private View chooserFemaleView;
    private View switchHybridView;

    public PairFormFragment_ViewBinding(PairFormFragment pairFormFragment, View view) {
        this.target = pairFormFragment;
        // The description string names the field and method for the error raised when the id is
        // missing from the layout.
        View boundView = Utils.findRequiredView(view, R.id.chooser_specie, "field 'chooserSpecie' and method 'chooseSpecie'");
        pairFormFragment.chooserSpecie = (DmChooser) Utils.castView(boundView, R.id.chooser_specie, "field 'chooserSpecie'", DmChooser.class);
        this.chooserSpecieView = boundView;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // choosers.
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                pairFormFragment.chooseSpecie();
            }
        });
        boundView = Utils.findRequiredView(view, R.id.chooser_father, "field 'chooserMale' and method 'chooseFather'");
        pairFormFragment.chooserMale = (DmChooser) Utils.castView(boundView, R.id.chooser_father, "field 'chooserMale'", DmChooser.class);
        this.chooserMaleView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                pairFormFragment.chooseFather();
            }
        });
        boundView = Utils.findRequiredView(view, R.id.chooser_mother, "field 'chooserFemale' and method 'chooseFemale'");
        pairFormFragment.chooserFemale = (DmChooser) Utils.castView(boundView, R.id.chooser_mother, "field 'chooserFemale'", DmChooser.class);
        this.chooserFemaleView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                pairFormFragment.chooseFemale();
            }
        });
        // These views have no handlers, so they are found and cast in one step and not kept here.
        pairFormFragment.dmEditCage = (DmEditText) Utils.findRequiredViewAsType(view, R.id.dmedit_cage, "field 'dmEditCage'", DmEditText.class);
        pairFormFragment.dmEditNest = (DmEditText) Utils.findRequiredViewAsType(view, R.id.dmedit_nest, "field 'dmEditNest'", DmEditText.class);
        pairFormFragment.dmDatePicker = (DmDatePicker) Utils.findRequiredViewAsType(view, R.id.date_picker_paired, "field 'dmDatePicker'", DmDatePicker.class);
        pairFormFragment.dmEditComments = (DmEditText) Utils.findRequiredViewAsType(view, R.id.chooser_comments, "field 'dmEditComments'", DmEditText.class);
        boundView = Utils.findRequiredView(view, R.id.switch_hybrid, "field 'switchHybrid' and method 'switHybrid'");
        pairFormFragment.switchHybrid = (SwitchCompat) Utils.castView(boundView, R.id.switch_hybrid, "field 'switchHybrid'", SwitchCompat.class);
        this.switchHybridView = boundView;
        ((CompoundButton) boundView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                pairFormFragment.switHybrid();
            }
        });
    }

    @Override
    public void unbind() {
        PairFormFragment pairFormFragment = this.target;
        // A second unbind throws instead of passing silently.
        if (pairFormFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        pairFormFragment.chooserSpecie = null;
        pairFormFragment.chooserMale = null;
        pairFormFragment.chooserFemale = null;
        pairFormFragment.dmEditCage = null;
        pairFormFragment.dmEditNest = null;
        pairFormFragment.dmDatePicker = null;
        pairFormFragment.dmEditComments = null;
        pairFormFragment.switchHybrid = null;
        // Listeners are removed after the fields are nulled, so the views no longer call into the
        // fragment.
        this.chooserSpecieView.setOnClickListener(null);
        this.chooserSpecieView = null;
        this.chooserMaleView.setOnClickListener(null);
        this.chooserMaleView = null;
        this.chooserFemaleView.setOnClickListener(null);
        this.chooserFemaleView = null;
        ((CompoundButton) this.switchHybridView).setOnCheckedChangeListener(null);
        this.switchHybridView = null;
    }
}
