/*
 * Connects an AbstractFilterFragment to its inflated layout. The constructor fills the fragment's
 * view fields from source and makes clicks on the specie and variety choosers call chooseSpecie
 * and chooseVariety. unbind reverses this once, setting the fields to null and removing the click
 * listeners, so the fragment no longer holds the views.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

public class AbstractFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AbstractFilterFragment target;

  /**
   * The specie and variety views are kept so that unbind can remove the click listeners it set on
   * them.
   */
  private View specieChooserView;

  private View varietyChooserView;

  public AbstractFilterFragment_ViewBinding(AbstractFilterFragment target, View source) {
    this.target = target;

    View view;
    target.dmEditTextId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dmEditTextId, "field 'dmEditTextId'", DmEditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.dmChooserSpecie, "field 'dmChooserSpecie' and method 'chooseSpecie'");
    target.dmChooserSpecie = butterknife.internal.Utils.castView(view, R.id.dmChooserSpecie, "field 'dmChooserSpecie'", DmChooser.class);
    specieChooserView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View initialSelectedView) {
        target.chooseSpecie();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.dmChooserVariety, "field 'dmChooserVariety' and method 'chooseVariety'");
    target.dmChooserVariety = butterknife.internal.Utils.castView(view, R.id.dmChooserVariety, "field 'dmChooserVariety'", DmChooser.class);
    varietyChooserView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View initialSelectedView) {
        target.chooseVariety();
      }
    });
    // The sex error label and the three checkboxes are bound with no click handlers here; their
    // checked-change listeners come from restoreSex.
    target.textViewErrorSex = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.textViewErrorSex, "field 'textViewErrorSex'", TextView.class);
    target.checkBoxMale = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.checkBoxMale, "field 'checkBoxMale'", CheckBox.class);
    target.checkBoxFemale = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.checkBoxFemale, "field 'checkBoxFemale'", CheckBox.class);
    target.checkBoxUnknown = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.checkBoxUnknown, "field 'checkBoxUnknown'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AbstractFilterFragment target = this.target;
    // Throws if unbind has already run, so a subclass's unbind must call this one exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextId = null;
    target.dmChooserSpecie = null;
    target.dmChooserVariety = null;
    target.textViewErrorSex = null;
    target.checkBoxMale = null;
    target.checkBoxFemale = null;
    target.checkBoxUnknown = null;

    // Removing both listeners stops a late click from calling chooseSpecie or chooseVariety on a
    // fragment whose fields are now null.
    specieChooserView.setOnClickListener(null);
    specieChooserView = null;
    varietyChooserView.setOnClickListener(null);
    varietyChooserView = null;
  }
}
