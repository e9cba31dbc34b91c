/*
 * Binds the swatch view and the selection image under a source view, and unbind clears both. A
 * second unbind throws IllegalStateException.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class ColorViewHolder_ViewBinding implements Unbinder {
  private ColorViewHolder target;

  public ColorViewHolder_ViewBinding(ColorViewHolder target, View source) {
    this.target = target;

    // The swatch is kept as a plain View, so no type is requested for it.
    target.colorView = ViewFinder.findRequiredView(source, R.id.colorView, "field 'colorView'");
    target.selected = ViewFinder.findRequiredViewAsType(source, R.id.imageSelected, "field 'selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member first makes a repeated unbind fail at the check above.
    this.target = null;

    target.colorView = null;
    target.selected = null;
  }
}
