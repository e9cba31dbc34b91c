/*
 * Looks up the pager, tab layout and floating button in the inflated layout and stores them in the
 * fragment's fields; unbind clears them again.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.mybirds.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class TreatmentsViewPagerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the views are bound; unbind sets it to null.
     */
    private TreatmentsViewPagerFragment target;

    public TreatmentsViewPagerFragment_ViewBinding(TreatmentsViewPagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails at bind time rather than later.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.fabForFragments = Utils.findRequiredViewAsType(source, R.id.fab_for_fragments, "field 'fabForFragments'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        TreatmentsViewPagerFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.fabForFragments = null;
    }
}
