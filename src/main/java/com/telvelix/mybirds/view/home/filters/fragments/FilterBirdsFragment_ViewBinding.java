/*
 * Connects FilterBirdsFragment's view fields to the views in its layout and routes the mutation
 * chooser's clicks to chooseMutation. The superclass constructor runs first and binds the fields
 * this class inherits. unbind undoes the same steps, then calls the superclass so the inherited
 * fields are released too.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class FilterBirdsFragment_ViewBinding extends AbstractFilterFragment_ViewBinding {
  /**
   * Set to null by unbind, which uses the null to reject a second unbind.
   */
  private FilterBirdsFragment target;

  /**
   * Keeps the clicked view after target.dmChooserMutation has been nulled, so unbind can still
   * detach the listener.
   */
  private View mutationChooserView;

  public FilterBirdsFragment_ViewBinding(FilterBirdsFragment target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException when the id is missing or the
    // view has the wrong type. The quoted text names the field in that message.
    target.dmEditTextCage = Utils.findRequiredViewAsType(source, R.id.dmEditTextRingingCage, "field 'dmEditTextCage'", DmEditText.class);
    View view;
    // One lookup serves both the field and the click binding, so its description names both.
    view = Utils.findRequiredView(source, R.id.dmChooserMutation, "field 'dmChooserMutation' and method 'chooseMutation'");
    target.dmChooserMutation = Utils.castView(view, R.id.dmChooserMutation, "field 'dmChooserMutation'", DmChooser.class);
    mutationChooserView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap opens the mutation
    // chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseMutation();
      }
    });
    target.dmDatePickerRingingFrom = Utils.findRequiredViewAsType(source, R.id.dmDatePickerRingingFrom, "field 'dmDatePickerRingingFrom'", DmDatePicker.class);
    target.dmDatePickerRingingTo = Utils.findRequiredViewAsType(source, R.id.dmDatePickerRingingTo, "field 'dmDatePickerRingingTo'", DmDatePicker.class);
    target.checkBoxAvailable = Utils.findRequiredViewAsType(source, R.id.checkBoxAvailable, "field 'checkBoxAvailable'", CheckBox.class);
    target.checkBoxPaired = Utils.findRequiredViewAsType(source, R.id.checkBoxPaired, "field 'checkBoxPaired'", CheckBox.class);
    target.checkBoxForsale = Utils.findRequiredViewAsType(source, R.id.checkBoxForsale, "field 'checkBoxForsale'", CheckBox.class);
    target.checkBoxSold = Utils.findRequiredViewAsType(source, R.id.checkBoxSold, "field 'checkBoxSold'", CheckBox.class);
    target.checkBoxDeceased = Utils.findRequiredViewAsType(source, R.id.checkBoxDeceased, "field 'checkBoxDeceased'", CheckBox.class);
    target.checkBoxExchange = Utils.findRequiredViewAsType(source, R.id.checkBoxExchange, "field 'checkBoxExchange'", CheckBox.class);
    target.checkBoxLost = Utils.findRequiredViewAsType(source, R.id.checkBoxLost, "field 'checkBoxLost'", CheckBox.class);
    target.checkBoxDonated = Utils.findRequiredViewAsType(source, R.id.checkBoxDonated, "field 'checkBoxDonated'", CheckBox.class);
    target.checkBoxOther = Utils.findRequiredViewAsType(source, R.id.checkBoxOther, "field 'checkBoxOther'", CheckBox.class);
    target.textViewErrorStatus = Utils.findRequiredViewAsType(source, R.id.textViewErrorStatus, "field 'textViewErrorStatus'", TextView.class);
    target.dmEditTextNotes = Utils.findRequiredViewAsType(source, R.id.dmEditTextNotes, "field 'dmEditTextNotes'", DmEditText.class);
    target.dmEditTextGenotype = Utils.findRequiredViewAsType(source, R.id.dmEditTextGenotype, "field 'dmEditTextGenotype'", DmEditText.class);
    target.dmEditTextPhenotype = Utils.findRequiredViewAsType(source, R.id.dmEditTextPhenotype, "field 'dmEditTextPhenotype'", DmEditText.class);
  }

  @Override
  public void unbind() {
    FilterBirdsFragment target = this.target;
    // A second call finds target already null and fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextCage = null;
    target.dmChooserMutation = null;
    target.dmDatePickerRingingFrom = null;
    target.dmDatePickerRingingTo = null;
    target.checkBoxAvailable = null;
    target.checkBoxPaired = null;
    target.checkBoxForsale = null;
    target.checkBoxSold = null;
    target.checkBoxDeceased = null;
    target.checkBoxExchange = null;
    target.checkBoxLost = null;
    target.checkBoxDonated = null;
    target.checkBoxOther = null;
    target.textViewErrorStatus = null;
    target.dmEditTextNotes = null;
    target.dmEditTextGenotype = null;
    target.dmEditTextPhenotype = null;

    // Removing the listener stops the view from calling chooseMutation on the fragment after
    // unbinding.
    mutationChooserView.setOnClickListener(null);
    mutationChooserView = null;

    // Called last so the inherited fields are cleared after this class's own fields.
    super.unbind();
  }
}
