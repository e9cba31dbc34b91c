/*
 * Fills the category row's text, circle and check-mark fields by id from the item view. unbind
 * clears them and rejects a repeated call.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.telvelix.mybirds.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    target.textViewCategory = ViewFinder.findViewAsType(source, R.id.text_view_category, "field 'textViewCategory'", TextView.class);
    // The plain lookup is used because the field is a plain View, so no type is checked.
    target.circleView = ViewFinder.findView(source, R.id.circle_view, "field 'circleView'");
    // This raw numeric id must equal the one on the holder's annotation for imageViewSelected.
    target.imageViewSelected = ViewFinder.findViewAsType(source, 2131362293, "field 'imageViewSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any further unbind throws.
    this.target = null;

    target.textViewCategory = null;
    target.circleView = null;
    target.imageViewSelected = null;
  }
}
