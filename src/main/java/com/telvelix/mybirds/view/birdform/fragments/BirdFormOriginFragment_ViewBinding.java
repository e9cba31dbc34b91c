/*
 * Binds the origin fragment's fields to the views of its layout. The constructor looks up each
 * view by id, assigns it to the fragment and wires click listeners on the breeder, father and
 * mother choosers to chooseContact, chooseFather and chooseMother. unbind undoes all of it.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import binding.ClickListener;
import binding.ViewFinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class BirdFormOriginFragment_ViewBinding implements Unbinder {
  private BirdFormOriginFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners even after the
   * fragment's own fields are cleared.
   */
  private View contactView;

  private View fatherView;

  private View motherView;

  /**
   * Every lookup gets a description of the target field, used to name the field when a view is
   * missing or has the wrong type.
   */
  @UiThread
  public BirdFormOriginFragment_ViewBinding(final BirdFormOriginFragment target, View source) {
    this.target = target;

    View view;
    target.radioGroupOrigin = ViewFinder.findViewAsType(source, R.id.radioOriginBirdGroup, "field 'radioGroupOrigin'", RadioGroup.class);
    target.radioButtonOriginOwn = ViewFinder.findViewAsType(source, R.id.radioButtonOwn, "field 'radioButtonOriginOwn'", RadioButton.class);
    target.radioButtonOther = ViewFinder.findViewAsType(source, R.id.radioButtonOther, "field 'radioButtonOther'", RadioButton.class);
    target.radioButtonBought = ViewFinder.findViewAsType(source, R.id.radioButtonBought, "field 'radioButtonBought'", RadioButton.class);
    // findView followed by castView keeps the plain View for the listener and also assigns the
    // typed DmChooser field.
    view = ViewFinder.findView(source, R.id.editOriginBreeder, "field 'chooserBreederOrigin' and method 'chooseContact'");
    target.chooserBreederOrigin = ViewFinder.castView(view, R.id.editOriginBreeder, "field 'chooserBreederOrigin'", DmChooser.class);
    contactView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseContact();
      }
    });
    target.dmEditOriginPrice = ViewFinder.findViewAsType(source, R.id.editOriginPrice, "field 'dmEditOriginPrice'", DmEditText.class);
    view = ViewFinder.findView(source, R.id.editFather, "field 'chooserFather' and method 'chooseFather'");
    target.chooserFather = ViewFinder.castView(view, R.id.editFather, "field 'chooserFather'", DmChooser.class);
    fatherView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFather();
      }
    });
    view = ViewFinder.findView(source, R.id.editMother, "field 'chooserMother' and method 'chooseMother'");
    target.chooserMother = ViewFinder.castView(view, R.id.editMother, "field 'chooserMother'", DmChooser.class);
    motherView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMother();
      }
    });
    target.layoutBuy = ViewFinder.findViewAsType(source, R.id.layoutBuy, "field 'layoutBuy'", ViewGroup.class);
    target.datePickerBuy = ViewFinder.findViewAsType(source, R.id.editBuyDate, "field 'datePickerBuy'", DmDatePicker.class);
    target.texViewInfoNoEdit = ViewFinder.findViewAsType(source, R.id.texViewInfoNoEdit, "field 'texViewInfoNoEdit'", TextView.class);
  }

  /**
   * Clears the target first, so a second call throws instead of unbinding twice; then it nulls
   * each fragment field and removes the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    BirdFormOriginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupOrigin = null;
    target.radioButtonOriginOwn = null;
    target.radioButtonOther = null;
    target.radioButtonBought = null;
    target.chooserBreederOrigin = null;
    target.dmEditOriginPrice = null;
    target.chooserFather = null;
    target.chooserMother = null;
    target.layoutBuy = null;
    target.datePickerBuy = null;
    target.texViewInfoNoEdit = null;

    contactView.setOnClickListener(null);
    contactView = null;
    fatherView.setOnClickListener(null);
    fatherView = null;
    motherView.setOnClickListener(null);
    motherView = null;
  }
}
