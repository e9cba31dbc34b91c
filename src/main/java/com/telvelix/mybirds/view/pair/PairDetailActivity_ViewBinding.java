/*
 * Connects PairDetailActivity's annotated view fields to views in the given root by id, forwards
 * one pager callback to onPageSelected, and undoes both in unbind. unbind may run only once, and a
 * second call throws.
 */
package com.telvelix.mybirds.view.pair;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class PairDetailActivity_ViewBinding implements Unbinder {

    private PairDetailActivity target;
    private View viewPagerView;
    /**
     * Kept together with viewPagerView so unbind can hand this same listener instance back to the
     * pager after the activity's own viewPager field has been cleared.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PairDetailActivity_ViewBinding(PairDetailActivity activity, View view) {
        target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        View pagerView = Utils.findRequiredView(view, R.id.view_pager_pair, "field 'viewPager' and method 'onPageSelected'");
        activity.viewPager = Utils.castView(pagerView, R.id.view_pager_pair, "field 'viewPager'", ViewPager.class);
        viewPagerView = pagerView;
        // Of the three callbacks only onPageSelected forwards its position to the activity; the
        // other two stay empty.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                activity.onPageSelected(position);
            }
        };
        ((ViewPager) pagerView).addOnPageChangeListener(pageChangeListener);
        activity.layoutPair = Utils.findRequiredViewAsType(view, R.id.linear_layout_pair, "field 'layoutPair'", ViewGroup.class);
        activity.fabForFragments = Utils.findRequiredViewAsType(view, R.id.fab_add, "field 'fabForFragments'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        PairDetailActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call fail at the check above.
        target = null;

        activity.toolbar = null;
        activity.tabLayout = null;
        activity.viewPager = null;
        activity.layoutPair = null;
        activity.fabForFragments = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
    }
}
