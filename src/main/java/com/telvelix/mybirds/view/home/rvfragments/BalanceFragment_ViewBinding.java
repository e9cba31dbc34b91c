/*
 * Binds BalanceFragment's annotated view fields to the views of an inflated layout and clears them
 * again. ButterKnife.bind(this, view) in BalanceFragment reaches this constructor, which looks up
 * each id under the given root. unbind nulls every field and may be called only once.
 */
package com.telvelix.mybirds.view.home.rvfragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view has another type, so a mismatched layout fails here during onCreateView.
    target.dateFrom = Utils.findRequiredViewAsType(source, R.id.dateFrom, "field 'dateFrom'", DmDatePicker.class);
    target.dateTo = Utils.findRequiredViewAsType(source, R.id.dateTo, "field 'dateTo'", DmDatePicker.class);
    target.textViewExpensesAmount = Utils.findRequiredViewAsType(source, R.id.textViewExpensesAmount, "field 'textViewExpensesAmount'", TextView.class);
    target.textViewPurchases = Utils.findRequiredViewAsType(source, R.id.textViewPurchases, "field 'textViewPurchases'", TextView.class);
    target.textViewPurchasesAmount = Utils.findRequiredViewAsType(source, R.id.textViewPurchasesAmount, "field 'textViewPurchasesAmount'", TextView.class);
    target.textViewSales = Utils.findRequiredViewAsType(source, R.id.textViewSales, "field 'textViewSales'", TextView.class);
    target.textViewSalesAmount = Utils.findRequiredViewAsType(source, R.id.textViewSalesAmount, "field 'textViewSalesAmount'", TextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.textViewTotalAmount, "field 'textViewTotalAmount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // Clearing target right after this check makes a second unbind fail fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old view hierarchy, and the fragment
    // must not touch these views afterwards.
    target.dateFrom = null;
    target.dateTo = null;
    target.textViewExpensesAmount = null;
    target.textViewPurchases = null;
    target.textViewPurchasesAmount = null;
    target.textViewSales = null;
    target.textViewSalesAmount = null;
    target.textViewTotalAmount = null;
    target.progressBar = null;
    target.contentLayout = null;
  }
}
