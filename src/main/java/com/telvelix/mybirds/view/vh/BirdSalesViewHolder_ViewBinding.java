/*
 * Adds the sales row's date and price views to the base bird bindings. unbind clears them first
 * and then calls the parent.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.TextView;

import binding.ViewFinder;

import com.telvelix.mybirds.R;

public class BirdSalesViewHolder_ViewBinding extends BirdViewHolder_ViewBinding {
  private BirdSalesViewHolder target;

  public BirdSalesViewHolder_ViewBinding(BirdSalesViewHolder target, View source) {
    // The parent binds the shared views first, including the right-hand title this row hides.
    super(target, source);

    this.target = target;

    target.textViewDate = ViewFinder.findViewAsType(source, R.id.text_view_date, "field 'textViewDate'", TextView.class);
    target.textViewPrice = ViewFinder.findViewAsType(source, R.id.text_view_price, "field 'textViewPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BirdSalesViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textViewDate = null;
    target.textViewPrice = null;

    // Called last, after this class has nulled its target and fields.
    super.unbind();
  }
}
