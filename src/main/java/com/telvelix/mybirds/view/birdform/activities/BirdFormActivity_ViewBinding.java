/*
 * Binds BirdFormActivity's toolbar, tabs, pager, app bar and floating button to their layout
 * views, and forwards the pager's page-selected events to the activity's onPageSelected. A missing
 * or mistyped view makes the constructor throw an exception naming the field. unbind clears the
 * fields and removes the listener, and it may run only once.
 */
package com.telvelix.mybirds.view.birdform.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class BirdFormActivity_ViewBinding implements Unbinder {
  private BirdFormActivity target;

  /**
   * The pager view and its listener are kept so unbind can remove exactly the listener added here.
   */
  private View view;
  private ViewPager.OnPageChangeListener pageChangeListener;

  public BirdFormActivity_ViewBinding(final BirdFormActivity target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = butterknife.internal.Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Only page selection is forwarded; scroll offsets and scroll-state changes are ignored.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.fabForFragments = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabForFragments'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    BirdFormActivity target = this.target;
    // A second unbind call throws instead of working on fields that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.fabForFragments = null;

    ((ViewPager) view).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    view = null;
  }
}
