/*
 * Fills the gallery row's thumbnail and selection-mark fields from the item view by id and class.
 * unbind nulls them once and rejects a second call.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.telvelix.mybirds.R;

public class AbstractGalleryViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private AbstractGalleryViewHolder target;

  public AbstractGalleryViewHolder_ViewBinding(AbstractGalleryViewHolder target, View source) {
    this.target = target;

    target.imageViewBird = ViewFinder.findViewAsType(source, R.id.image_bird, "field 'imageViewBird'", ImageView.class);
    // This raw numeric id must equal the one on the holder's annotation for the same field.
    target.imageViewSelected = ViewFinder.findViewAsType(source, 2131362292, "field 'imageViewSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbstractGalleryViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind throws.
    this.target = null;

    target.imageViewBird = null;
    target.imageViewSelected = null;
  }
}
