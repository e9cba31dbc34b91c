/*
 * Binds SpecieDetailActivity's views from the given source view into its fields, and routes the
 * pager's page selections to the activity's onPageSelected. The pager view and the listener object
 * are kept in fields so that unbind can detach exactly that listener later. unbind clears every
 * bound field and may be called only once.
 */
package com.telvelix.mybirds.view.specie.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

/**
 * @see SpecieDetailActivity
 */
public class SpecieDetailActivity_ViewBinding implements Unbinder {

    private SpecieDetailActivity target;
    /**
     * Keeps the pager view for unbind, which still needs it after target.viewPager has been
     * nulled.
     */
    private View viewPager2131362797;
    private ViewPager.OnPageChangeListener viewPager2131362797OnPageChangeListener;

    public SpecieDetailActivity_ViewBinding(final SpecieDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredViewAsType(source, R.id.sheetToolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar = (Toolbar) view;
        view = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabLayout = (TabLayout) view;
        // The same view feeds both the viewPager field and the page listener registered below.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        viewPager2131362797 = view;
        viewPager2131362797OnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Only this callback forwards, passing the page index to the activity. onPageScrolled
            // and onPageScrollStateChanged are left empty.
            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPager2131362797OnPageChangeListener);
        view = Utils.findRequiredViewAsType(source, R.id.layoutSpecie, "field 'layoutSpecie'", ViewGroup.class);
        target.layoutSpecie = (ViewGroup) view;
        view = Utils.findRequiredViewAsType(source, R.id.fabForFragments, "field 'fabForFragments'", FloatingActionButton.class);
        target.fabForFragments = (FloatingActionButton) view;
    }

    @Override
    public void unbind() {
        SpecieDetailActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layoutSpecie = null;
        target.fabForFragments = null;

        ((ViewPager) viewPager2131362797).removeOnPageChangeListener(viewPager2131362797OnPageChangeListener);
        viewPager2131362797OnPageChangeListener = null;
        viewPager2131362797 = null;
    }
}
