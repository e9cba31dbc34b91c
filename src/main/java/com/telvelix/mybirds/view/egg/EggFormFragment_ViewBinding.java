/*
 * Connects EggFormFragment's annotated fields to its layout. The constructor looks up each
 * required view by id, casts it to the field's type and attaches debounced click listeners that
 * call chooserStatus and clickEditSpecies. unbind undoes this by nulling the fields and clearing
 * both listeners, and it may be called only once.
 */
package com.telvelix.mybirds.view.egg;

import android.view.View;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EggFormFragment_ViewBinding implements Unbinder {
  private EggFormFragment target;

  /**
   * The status chooser view is kept so unbind can remove its click listener.
   */
  private View view2131362045;

  /**
   * The edit icon view is kept so unbind can remove its click listener.
   */
  private View view2131361973;

  public EggFormFragment_ViewBinding(final EggFormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // dropping a bound id from the layout breaks here.
    view = Utils.findRequiredView(source, R.id.dmChooserStatus, "field 'dmChooserStatus' and method 'chooserStatus'");
    target.dmChooserStatus = Utils.castView(view, R.id.dmChooserStatus, "field 'dmChooserStatus'", DmChooser.class);
    view2131362045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooserStatus();
      }
    });
    target.datePickerIncStart = Utils.findRequiredViewAsType(source, R.id.datePickerIncStart, "field 'datePickerIncStart'", DmDatePicker.class);
    target.dmEditTextIncubation = Utils.findRequiredViewAsType(source, R.id.dmEditTextIncubation, "field 'dmEditTextIncubation'", DmEditText.class);
    target.dmEditTextBand = Utils.findRequiredViewAsType(source, R.id.dmEditTextBand, "field 'dmEditTextBand'", DmEditText.class);
    target.dmEditTextComments = Utils.findRequiredViewAsType(source, R.id.dmEditTextComments, "field 'dmEditTextComments'", DmEditText.class);
    target.datePickerHatch = Utils.findRequiredViewAsType(source, R.id.datePickerHatch, "field 'datePickerHatch'", DmDatePicker.class);
    // The edit icon has no field; it is looked up only to attach its click handler, which passes
    // the clicked view on.
    view = Utils.findRequiredView(source, R.id.iconEdit, "method 'clickEditSpecies'");
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEditSpecies(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EggFormFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmChooserStatus = null;
    target.datePickerIncStart = null;
    target.dmEditTextIncubation = null;
    target.dmEditTextBand = null;
    target.dmEditTextComments = null;
    target.datePickerHatch = null;

    view2131362045.setOnClickListener(null);
    view2131362045 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
  }
}
