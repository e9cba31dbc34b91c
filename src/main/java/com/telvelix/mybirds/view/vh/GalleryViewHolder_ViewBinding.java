/*
 * Looks up the two image views of a gallery item and stores them on the holder. unbind clears
 * those references and refuses a second call.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.mybirds.R;

public class GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryViewHolder holder;

  public GalleryViewHolder_ViewBinding(GalleryViewHolder holder, View view) {
    this.holder = holder;

    // If a view is missing or has the wrong type, findRequiredViewAsType fails at bind time,
    // naming the field.
    holder.imageViewBird = Utils.findRequiredViewAsType(view,
        R.id.image_bird, "field 'imageViewBird'", ImageView.class);
    holder.imageViewSelected = Utils.findRequiredViewAsType(view,
        2131362292, "field 'imageViewSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first makes any later unbind call throw.
    this.holder = null;

    holder.imageViewBird = null;
    holder.imageViewSelected = null;
  }
}
