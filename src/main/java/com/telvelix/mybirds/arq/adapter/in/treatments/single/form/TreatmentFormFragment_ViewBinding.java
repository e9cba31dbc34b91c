/*
 * Binds the treatment form fragment's fields to views in its inflated layout and routes three
 * clicks to fragment methods: the type chooser to chooseCategory, the bird picker button to
 * pickBirds and the date picker view to openDatePicker. The constructor needs the layout to exist
 * already, since every lookup reads from source. unbind reverses it by clearing each field and
 * detaching the three listeners.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;

import binding.ClickListener;
import binding.ViewFinder;

public class TreatmentFormFragment_ViewBinding implements Unbinder {
  private TreatmentFormFragment target;

  /**
   * These three fields keep the clickable views only so that unbind can later remove their
   * listeners.
   */
  private View view2131362046;

  private View view2131362465;

  private View view2131362466;

  /**
   * Each lookup searches source by id and casts to the expected type; the quoted text describes
   * which field or method the lookup serves.
   */
  public TreatmentFormFragment_ViewBinding(final TreatmentFormFragment target, View source) {
    this.target = target;

    View view;
    target.dmEditTextName = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'dmEditTextName'", DmEditText.class);
    // The type view is looked up once and used both as a typed field and as the click target.
    view = ViewFinder.findRequiredView(source, R.id.type, "field 'dmChooserType' and method 'chooseCategory'");
    target.dmChooserType = ViewFinder.castView(view, R.id.type, "field 'dmChooserType'", DmChooser.class);
    view2131362046 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseCategory();
      }
    });
    target.dmEditTextDescription = ViewFinder.findRequiredViewAsType(source, R.id.details, "field 'dmEditTextDescription'", DmEditText.class);
    target.textViewDateError = ViewFinder.findRequiredViewAsType(source, R.id.date_error, "field 'textViewDateError'", TextView.class);
    target.textViewDateLabel = ViewFinder.findRequiredViewAsType(source, R.id.layoutHeaderDate, "field 'textViewDateLabel'", TextView.class);
    target.textViewFrom = ViewFinder.findRequiredViewAsType(source, R.id.from, "field 'textViewFrom'", TextView.class);
    target.textViewTo = ViewFinder.findRequiredViewAsType(source, R.id.to, "field 'textViewTo'", TextView.class);
    target.layoutRange = ViewFinder.findRequiredViewAsType(source, R.id.layoutRange, "field 'layoutRange'", ViewGroup.class);
    target.layoutDates = ViewFinder.findRequiredViewAsType(source, R.id.layoutDates, "field 'layoutDates'", ViewGroup.class);
    view = ViewFinder.findRequiredView(source, R.id.birdPicker, "field 'birdPickerButton' and method 'pickBirds'");
    target.birdPickerButton = ViewFinder.castView(view, R.id.birdPicker, "field 'birdPickerButton'", Button.class);
    view2131362465 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pickBirds();
      }
    });
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.reclyerViewBirds, "field 'recyclerView'", RecyclerView.class);
    // The date picker view gets only a click handler and no fragment field, so the kept reference
    // is the only way back to it.
    view = ViewFinder.findRequiredView(source, R.id.datePicker, "method 'openDatePicker'");
    view2131362466 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openDatePicker();
      }
    });
  }

  @Override
  public void unbind() {
    TreatmentFormFragment target = this.target;
    // The target is nulled first, so a second unbind finds it null and throws; each binding must
    // be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmEditTextName = null;
    target.dmChooserType = null;
    target.dmEditTextDescription = null;
    target.textViewDateError = null;
    target.textViewDateLabel = null;
    target.textViewFrom = null;
    target.textViewTo = null;
    target.layoutRange = null;
    target.layoutDates = null;
    target.birdPickerButton = null;
    target.recyclerView = null;

    // The anonymous handlers capture the fragment, so removing them stops these views from
    // reaching it after unbinding.
    view2131362046.setOnClickListener(null);
    view2131362046 = null;
    view2131362465.setOnClickListener(null);
    view2131362465 = null;
    view2131362466.setOnClickListener(null);
    view2131362466 = null;
  }
}
