/*
 * Connects a HeaderPairButtonViewHolder's three view fields to views in its row and later clears
 * them. The constructor looks up each id through ViewFinder.findRequiredViewAsType and assigns the
 * result. unbind nulls the fields and works only once.
 */
package com.telvelix.mybirds.view.vh.headers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class HeaderPairButtonViewHolder_ViewBinding implements Unbinder {
  private HeaderPairButtonViewHolder target;

  public HeaderPairButtonViewHolder_ViewBinding(HeaderPairButtonViewHolder target, View source) {
    this.target = target;

    target.textViewHeader = ViewFinder.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
    target.buttonPair = ViewFinder.findRequiredViewAsType(source, R.id.buttonPair, "field 'buttonPair'", Button.class);
    target.buttonFosterPair = ViewFinder.findRequiredViewAsType(source, R.id.buttonFosterPair, "field 'buttonFosterPair'", Button.class);
  }

  @Override
  public void unbind() {
    HeaderPairButtonViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
    target.buttonPair = null;
    target.buttonFosterPair = null;
  }
}
