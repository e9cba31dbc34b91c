/*
 * Binds the genetic form fragment's two text fields and its mutation chooser to the inflated view,
 * and wires a chooser click to chooseMutation. unbind nulls those fields, removes the listener,
 * and throws if called a second time.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class BirdFormGeneticFragment_ViewBinding implements Unbinder {
  private BirdFormGeneticFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment field is nulled.
   */
  private View chooserMutationView;

  public BirdFormGeneticFragment_ViewBinding(final BirdFormGeneticFragment target, View source) {
    this.target = target;

    View view;
    target.dmEditTextGenotype = Utils.findRequiredViewAsType(source, R.id.dmEditTextGenotype, "field 'dmEditTextGenotype'", DmEditText.class);
    target.dmEditTextPhenotype = Utils.findRequiredViewAsType(source, R.id.dmEditTextPhenotype, "field 'dmEditTextPhenotype'", DmEditText.class);
    view = Utils.findRequiredView(source, R.id.chooserMutation, "field 'dmChooserMutation' and method 'chooseMutation'");
    target.dmChooserMutation = Utils.castView(view, R.id.chooserMutation, "field 'dmChooserMutation'", DmChooser.class);
    chooserMutationView = view;
    // The listener holds the fragment through target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMutation();
      }
    });
  }

  @Override
  public void unbind() {
    BirdFormGeneticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextGenotype = null;
    target.dmEditTextPhenotype = null;
    target.dmChooserMutation = null;

    chooserMutationView.setOnClickListener(null);
    chooserMutationView = null;
  }
}
