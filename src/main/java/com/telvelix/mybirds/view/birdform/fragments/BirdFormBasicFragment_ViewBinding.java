/*
 * Connects the basic bird form fragment to its inflated layout. The constructor looks up each
 * named view under the given root and stores it in the matching fragment field. It also attaches
 * click listeners to six chooser views, and each listener calls one handler on the fragment.
 * unbind reverses this: it nulls the fragment's fields and detaches those listeners. It relies on
 * the chooser views saved by the constructor and can succeed only once per instance.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class BirdFormBasicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BirdFormBasicFragment target;

  /**
   * Each chooser view is kept here as well as in the fragment's typed field, so unbind can still
   * remove its listener after the fragment field has been nulled.
   */
  private View chooserStatusView;

  private View chooserSpecieView;

  private View chooserVarietyView;

  private View chooserBuyerView;

  private View chooserExchangeBreederView;

  private View chooserDonationView;

  /**
   * source is the root view to search. A required lookup throws IllegalStateException naming the
   * field when the id is absent, so a layout missing any of these ids fails here rather than at
   * first use.
   */
  public BirdFormBasicFragment_ViewBinding(final BirdFormBasicFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a click listener.
    View view;
    target.layoutForSale = Utils.findRequiredView(source, R.id.layoutForSale, "field 'layoutForSale'");
    target.layoutLost = Utils.findRequiredView(source, R.id.layoutLost, "field 'layoutLost'");
    target.dmEditTextId = Utils.findRequiredViewAsType(source, R.id.dmEditTextId, "field 'dmEditTextId'", DmEditText.class);
    target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.dmEditTextCageForSale = Utils.findRequiredViewAsType(source, R.id.dmEditTextCageForSale, "field 'dmEditTextCageForSale'", DmEditText.class);
    target.dmEditTextPriceForSale = Utils.findRequiredViewAsType(source, R.id.dmEditTextPriceForSale, "field 'dmEditTextPriceForSale'", DmEditText.class);
    target.editTextCageAvailable = Utils.findRequiredViewAsType(source, R.id.editTextCageAvailable, "field 'editTextCageAvailable'", DmEditText.class);
    // The description names both the field and the handler, so a missing-view error points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.chooserStatus, "field 'chooserStatus' and method 'chooserStatus'");
    // castView throws IllegalStateException if the found view is not a DmChooser, so the id and
    // the field type must agree.
    target.chooserStatus = Utils.castView(view, R.id.chooserStatus, "field 'chooserStatus'", DmChooser.class);
    chooserStatusView = view;
    // The listener captures the final target parameter, so the view keeps the fragment reachable
    // until unbind removes it. The debouncing base class ignores clicks that arrive in quick
    // succession after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooserStatus();
      }
    });
    // The handler name differs from the field here: chooserSpecie calls chooseSpecie, while
    // chooserStatus above calls a method also named chooserStatus.
    view = Utils.findRequiredView(source, R.id.chooserSpecie, "field 'chooserSpecie' and method 'chooseSpecie'");
    target.chooserSpecie = Utils.castView(view, R.id.chooserSpecie, "field 'chooserSpecie'", DmChooser.class);
    chooserSpecieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSpecie();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooserVariety, "field 'chooserVariety' and method 'chooseVariety'");
    target.chooserVariety = Utils.castView(view, R.id.chooserVariety, "field 'chooserVariety'", DmChooser.class);
    chooserVarietyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVariety();
      }
    });
    target.datePickerRinging = Utils.findRequiredViewAsType(source, R.id.datePickerRinging, "field 'datePickerRinging'", DmDatePicker.class);
    target.dmDatePickerHatching = Utils.findRequiredViewAsType(source, R.id.dmDatePickerHatching, "field 'dmDatePickerHatching'", DmDatePicker.class);
    target.dmEditTextDeathReason = Utils.findRequiredViewAsType(source, R.id.dmEditTextDeathReason, "field 'dmEditTextDeathReason'", DmEditText.class);
    target.datePickerDeath = Utils.findRequiredViewAsType(source, R.id.datePickerDeath, "field 'datePickerDeath'", DmDatePicker.class);
    target.layoutDeceased = Utils.findRequiredView(source, R.id.layoutDeceased, "field 'layoutDeceased'");
    target.datePickerLost = Utils.findRequiredViewAsType(source, R.id.datePickerLost, "field 'datePickerLost'", DmDatePicker.class);
    target.dmEditTextLostDetails = Utils.findRequiredViewAsType(source, R.id.dmEditTextLostDetails, "field 'dmEditTextLostDetails'", DmEditText.class);
    target.layoutSold = Utils.findRequiredView(source, R.id.layoutSold, "field 'layoutSold'");
    target.dmEditSoldPrice = Utils.findRequiredViewAsType(source, R.id.dmEditSoldPrice, "field 'dmEditSoldPrice'", DmEditText.class);
    target.datePickerSold = Utils.findRequiredViewAsType(source, R.id.datePickerSold, "field 'datePickerSold'", DmDatePicker.class);
    view = Utils.findRequiredView(source, R.id.chooserBuyer, "field 'chooserBuyer' and method 'chooseBuyer'");
    target.chooserBuyer = Utils.castView(view, R.id.chooserBuyer, "field 'chooserBuyer'", DmChooser.class);
    chooserBuyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBuyer();
      }
    });
    target.layoutExchanged = Utils.findRequiredView(source, R.id.layoutExchanged, "field 'layoutExchanged'");
    target.datePickerExchange = Utils.findRequiredViewAsType(source, R.id.datePickerExchange, "field 'datePickerExchange'", DmDatePicker.class);
    target.dmEditTextExchangeReason = Utils.findRequiredViewAsType(source, R.id.dmEditTextExchangeReason, "field 'dmEditTextExchangeReason'", DmEditText.class);
    view = Utils.findRequiredView(source, R.id.chooserExchangeBreeder, "field 'chooserExchangeBreeder' and method 'chooseExchangeBreeder'");
    target.chooserExchangeBreeder = Utils.castView(view, R.id.chooserExchangeBreeder, "field 'chooserExchangeBreeder'", DmChooser.class);
    chooserExchangeBreederView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseExchangeBreeder();
      }
    });
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroupSex, "field 'radioGroupSex'", RadioGroup.class);
    target.radioButtonMale = Utils.findRequiredViewAsType(source, R.id.radioButtonMale, "field 'radioButtonMale'", RadioButton.class);
    target.radioButtonUnknown = Utils.findRequiredViewAsType(source, R.id.radioButtonUnknown, "field 'radioButtonUnknown'", RadioButton.class);
    target.radioButtonFemale = Utils.findRequiredViewAsType(source, R.id.radioButtonFemale, "field 'radioButtonFemale'", RadioButton.class);
    target.labelSex = Utils.findRequiredViewAsType(source, R.id.labelSex, "field 'labelSex'", TextView.class);
    target.infoNoedit = Utils.findRequiredViewAsType(source, R.id.infoNoedit, "field 'infoNoedit'", TextView.class);
    target.layoutDonated = Utils.findRequiredView(source, R.id.layoutDonated, "field 'layoutDonated'");
    target.datePickerDonation = Utils.findRequiredViewAsType(source, R.id.datePickerDonation, "field 'datePickerDonation'", DmDatePicker.class);
    // This chooser calls chooseDonationContact, so a rename must change both the fragment method
    // and this call.
    view = Utils.findRequiredView(source, R.id.chooserDonation, "field 'chooserDonation' and method 'chooseDonationContact'");
    target.chooserDonation = Utils.castView(view, R.id.chooserDonation, "field 'chooserDonation'", DmChooser.class);
    chooserDonationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDonationContact();
      }
    });
    target.dmEditTextOther = Utils.findRequiredViewAsType(source, R.id.dmEditTextOther, "field 'dmEditTextOther'", DmEditText.class);
    // A field bound in this constructor is released only if it is also nulled in unbind.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Releases everything the constructor set. A second call throws IllegalStateException because
   * target is nulled before any other cleanup runs.
   */
  @Override
  public void unbind() {
    BirdFormBasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer references the view tree, and any fragment code that
    // reads these fields will get null.
    target.layoutForSale = null;
    target.layoutLost = null;
    target.dmEditTextId = null;
    target.mainLayout = null;
    target.dmEditTextCageForSale = null;
    target.dmEditTextPriceForSale = null;
    target.editTextCageAvailable = null;
    target.chooserStatus = null;
    target.chooserSpecie = null;
    target.chooserVariety = null;
    target.datePickerRinging = null;
    target.dmDatePickerHatching = null;
    target.dmEditTextDeathReason = null;
    target.datePickerDeath = null;
    target.layoutDeceased = null;
    target.datePickerLost = null;
    target.dmEditTextLostDetails = null;
    target.layoutSold = null;
    target.dmEditSoldPrice = null;
    target.datePickerSold = null;
    target.chooserBuyer = null;
    target.layoutExchanged = null;
    target.datePickerExchange = null;
    target.dmEditTextExchangeReason = null;
    target.chooserExchangeBreeder = null;
    target.radioGroupSex = null;
    target.radioButtonMale = null;
    target.radioButtonUnknown = null;
    target.radioButtonFemale = null;
    target.labelSex = null;
    target.infoNoedit = null;
    target.layoutDonated = null;
    target.datePickerDonation = null;
    target.chooserDonation = null;
    target.dmEditTextOther = null;
    target.scrollView = null;

    // Listeners are removed through the saved views because the fragment fields are already null
    // above. Removing them also drops each listener's captured reference to the fragment.
    chooserStatusView.setOnClickListener(null);
    chooserStatusView = null;
    chooserSpecieView.setOnClickListener(null);
    chooserSpecieView = null;
    chooserVarietyView.setOnClickListener(null);
    chooserVarietyView = null;
    chooserBuyerView.setOnClickListener(null);
    chooserBuyerView = null;
    chooserExchangeBreederView.setOnClickListener(null);
    chooserExchangeBreederView = null;
    chooserDonationView.setOnClickListener(null);
    chooserDonationView = null;
  }
}
