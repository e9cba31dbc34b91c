/*
 * Finds the row's name text and selected image in the item view and stores them on the holder. It
 * throws with the field name if either view is missing or has the wrong type. unbind sets both
 * fields back to null.
 */
package com.telvelix.mybirds.arq.adapter.in.types.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.mybirds.R;

public class TypeViewHolder_ViewBinding implements Unbinder {
  private TypeViewHolder target;

  public TypeViewHolder_ViewBinding(TypeViewHolder target, View source) {
    this.target = target;

    target.textViewTypeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'textViewTypeName'", TextView.class);
    target.imageViewSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageViewSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    TypeViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once instead of acting on
    // a stale holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTypeName = null;
    target.imageViewSelected = null;
  }
}
