/*
 * Binds the name DmEditText and the color error TextView of a CategoryFormFragment from an
 * inflated view. The constructor fills both fields at once, and fails with an exception if either
 * id is missing or belongs to another view type. unbind sets the fields back to null and can be
 * used only once.
 */
package com.telvelix.mybirds.view.category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.Utils;

public class CategoryFormFragment_ViewBinding implements Unbinder {
  private CategoryFormFragment target;

  public CategoryFormFragment_ViewBinding(CategoryFormFragment target, View source) {
    this.target = target;

    target.dmEditTextName = (DmEditText) Utils.findRequiredViewAsType(source, R.id.dminput_edittext_name, "field 'dmEditTextName'", DmEditText.class);
    target.texViewError = (TextView) Utils.findRequiredViewAsType(source, R.id.dminput_textview_colorerror, "field 'texViewError'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFormFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so calling unbind again reaches the null check and throws.
    this.target = null;

    target.dmEditTextName = null;
    target.texViewError = null;
  }
}
