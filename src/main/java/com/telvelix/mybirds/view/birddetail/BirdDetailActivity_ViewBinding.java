/*
 * Binds the detail screen's views into the activity's package-private fields and sends page
 * selection to onPageSelected; unbind undoes all of it. Required views must be present in the
 * layout. The collapsing toolbar and image are looked up as optional, which fits the two layouts
 * the activity chooses between. Each binding must be unbound once: a second unbind throws.
 */
package com.telvelix.mybirds.view.birddetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import binding.ViewFinder;

public class BirdDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also serves as the flag that bindings are still
     * active.
     */
    private BirdDetailActivity target;

    /**
     * Kept so unbind can remove the listener from the same pager it was added to.
     */
    private View viewPagerView;

    private ViewPager.OnPageChangeListener pageChangeListener;

    public BirdDetailActivity_ViewBinding(BirdDetailActivity target, View source) {
        this.target = target;

        target.collapsingToolbar = ViewFinder.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewToolbarTitle = ViewFinder.findRequiredViewAsType(source, R.id.textViewToolbarTitle, "field 'textViewToolbarTitle'", TextView.class);
        target.imageView = ViewFinder.findOptionalViewAsType(source, R.id.bird_image, "field 'imageView'", ImageView.class);
        View view;
        view = ViewFinder.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = ViewFinder.castRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Only the callback that receives the selected position forwards to the activity; the
        // other two are empty.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.appBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds views, then detaches the page
     * listener.
     */
    @Override
    public void unbind() {
        BirdDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call fails at the null check above.
        this.target = null;

        target.collapsingToolbar = null;
        target.toolbar = null;
        target.textViewToolbarTitle = null;
        target.imageView = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.appBarLayout = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
    }
}
