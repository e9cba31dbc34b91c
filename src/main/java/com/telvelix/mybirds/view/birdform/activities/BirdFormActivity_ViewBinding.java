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

  private View view;
  private ViewPager.j_2 pageChangeListener;

  public BirdFormActivity_ViewBinding(final BirdFormActivity target, View source) {
    this.target = target;

    target.toolbar = p0.c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = p0.c_2.d(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = p0.c_2.c(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = p0.c_2.a(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    pageChangeListener = new ViewPager.j_2() {
      @Override
      public void a(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void b(int state) {
      }

      @Override
      public void c(int position) {
        target.onPageSelected(position);
      }
    };
    ((ViewPager) view).c(pageChangeListener);
    target.appBarLayout = p0.c_2.d(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.fabForFragments = p0.c_2.d(source, R.id.fab, "field 'fabForFragments'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    BirdFormActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.fabForFragments = null;

    ((ViewPager) view).I(pageChangeListener);
    pageChangeListener = null;
    view = null;
  }
}
