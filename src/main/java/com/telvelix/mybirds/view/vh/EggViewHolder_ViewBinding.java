/*
 * Connects an EggViewHolder's seven view fields to the views inside an item layout, and later
 * disconnects them. The constructor fills every field at once. unbind() is the single way back: it
 * works once per binding and empties the same seven fields.
 */
package com.telvelix.mybirds.view.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.dmviews.expand.DmExpand;
import com.telvelix.mybirds.R;

import binding.ViewFinder;

public class EggViewHolder_ViewBinding implements Unbinder {
  private EggViewHolder target;

  /**
   * Each lookup takes the root view, a resource id, a label naming the field, and the expected
   * class, then assigns the result straight into the holder. imageViewExpand is requested as
   * DmExpand rather than a plain ImageView.
   */
  public EggViewHolder_ViewBinding(EggViewHolder target, View source) {
    this.target = target;

    target.textViewEggsStatus = ViewFinder.findRequiredViewAsType(source, R.id.textViewEggsStatus, "field 'textViewEggsStatus'", TextView.class);
    target.textViewDate = ViewFinder.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewAdditionalInfo = ViewFinder.findRequiredViewAsType(source, R.id.textViewAdditionalInfo, "field 'textViewAdditionalInfo'", TextView.class);
    target.imageView = ViewFinder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageViewExpand = ViewFinder.findRequiredViewAsType(source, R.id.imageViewExpand, "field 'imageViewExpand'", DmExpand.class);
    target.textViewDescription = ViewFinder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.buttonRing = ViewFinder.findRequiredViewAsType(source, R.id.buttonRing, "field 'buttonRing'", Button.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override public void unbind() {
    EggViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEggsStatus = null;
    target.textViewDate = null;
    target.textViewAdditionalInfo = null;
    target.imageView = null;
    target.imageViewExpand = null;
    target.textViewDescription = null;
    target.buttonRing = null;
  }
}
