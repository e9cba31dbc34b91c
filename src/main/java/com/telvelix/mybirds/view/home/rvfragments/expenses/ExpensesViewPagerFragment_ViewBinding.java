/*
 * Binds ExpensesViewPagerFragment's pager, tab layout and floating button to views in its inflated
 * layout, and nulls them on unbind. Each lookup throws IllegalStateException if the id is missing
 * or the view has another type, and a second unbind throws as well.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.mybirds.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class ExpensesViewPagerFragment_ViewBinding implements Unbinder {
  private ExpensesViewPagerFragment target;

  public ExpensesViewPagerFragment_ViewBinding(ExpensesViewPagerFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.fabForFragments = Utils.findRequiredViewAsType(source, R.id.fabForFragments, "field 'fabForFragments'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ExpensesViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.fabForFragments = null;
  }
}
