/*
 * Connects PairDetailFragment's text fields to views in the given root by id and routes clicks on
 * the male and female layouts to goToMale and goToFemale, and unbind undoes all of it. unbind may
 * run only once, and a second call throws.
 */
package com.telvelix.mybirds.view.pair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PairDetailFragment_ViewBinding implements Unbinder {

    private PairDetailFragment target;
    /**
     * These layouts have no field on the fragment, so their views are kept here for unbind to
     * detach the listeners.
     */
    private View maleView;
    private View femaleView;

    public PairDetailFragment_ViewBinding(PairDetailFragment fragment, View source) {
        target = fragment;

        // Every text field is set from Utils.findRequiredViewAsType with its view id and expected class.
        fragment.textViewTitleMale = Utils.findRequiredViewAsType(source, R.id.textViewMale, "field 'textViewTitleMale'", TextView.class);
        fragment.textViewTitleFemale = Utils.findRequiredViewAsType(source, R.id.textViewFemale, "field 'textViewTitleFemale'", TextView.class);
        fragment.textViewHeaderLeft1 = Utils.findRequiredViewAsType(source, R.id.textViewLeft1, "field 'textViewHeaderLeft1'", TextView.class);
        fragment.textViewHeaderLeft2 = Utils.findRequiredViewAsType(source, R.id.textViewLeft2, "field 'textViewHeaderLeft2'", TextView.class);
        fragment.textViewHeaderLeft3 = Utils.findRequiredViewAsType(source, R.id.textViewLeft3, "field 'textViewHeaderLeft3'", TextView.class);
        fragment.textViewSpecie = Utils.findRequiredViewAsType(source, R.id.textViewTitleSpecie, "field 'textViewSpecie'", TextView.class);
        fragment.textViewConsaguinity = Utils.findRequiredViewAsType(source, R.id.textViewTitleConsanguinity, "field 'textViewConsaguinity'", TextView.class);
        fragment.textViewComments = Utils.findRequiredViewAsType(source, R.id.textViewTitleComments, "field 'textViewComments'", TextView.class);
        maleView = Utils.findRequiredView(source, R.id.layout_male, "method 'goToMale'");
        // Each DebouncingOnClickListener forwards its doClick callback to the matching fragment method.
        maleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.goToMale();
            }
        });
        femaleView = Utils.findRequiredView(source, R.id.layout_female, "method 'goToFemale'");
        femaleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.goToFemale();
            }
        });
    }

    @Override
    public void unbind() {
        PairDetailFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so any later unbind call fails at the check above.
        target = null;

        fragment.textViewTitleMale = null;
        fragment.textViewTitleFemale = null;
        fragment.textViewHeaderLeft1 = null;
        fragment.textViewHeaderLeft2 = null;
        fragment.textViewHeaderLeft3 = null;
        fragment.textViewSpecie = null;
        fragment.textViewConsaguinity = null;
        fragment.textViewComments = null;
        // Setting the listeners to null means these views no longer hold the fragment through the
        // anonymous listeners.
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
    }
}
