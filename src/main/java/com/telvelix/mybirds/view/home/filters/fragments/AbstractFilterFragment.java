/*
 * Holds the form fields that every filter screen shares: a name field, specie and variety
 * choosers, and three sex checkboxes with an error label. Subclasses restore values into these
 * views and read them back on save. This class opens the choosers and applies their results, keeps
 * the variety chooser tied to the chosen specie, and tracks whether at least one sex box is
 * checked.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import java.util.Set;

import app.notes.FilterHolder;

/**
 * Shared responsibilities.
 */
public abstract class AbstractFilterFragment extends Fragment {

  @BindView(R.id.dmEditTextId)
  DmEditText dmEditTextId;

  @BindView(R.id.dmChooserSpecie)
  DmChooser dmChooserSpecie;

  @BindView(R.id.dmChooserVariety)
  DmChooser dmChooserVariety;

  @BindView(R.id.textViewErrorSex)
  TextView textViewErrorSex;
  @BindView(R.id.checkBoxMale)
  CheckBox checkBoxMale;
  @BindView(R.id.checkBoxFemale)
  CheckBox checkBoxFemale;
  @BindView(R.id.checkBoxUnknown)
  CheckBox checkBoxUnknown;

  FilterHolder sexSubscription;

  /**
   * Reads the Parcelable under the "selection" extra and puts it in the chooser's tag and text.
   * Picking the value already in the tag changes nothing.
   */
  protected void applyChooserSelection(Intent data, DmChooser chooser) {
    Parcelable selected = data.getParcelableExtra("selection");
    Object value = chooser.getTag();

    if (selected != null && !selected.equals(value)) {
      chooser.setTag(selected);
      chooser.setText(selected.toString());
    }
  }

  @OnClick
  public void chooseSpecie() {
    dmChooserSpecie.clearError();
    // The current specie tag, which may be null, is handed to the chooser along with this
    // fragment.
    ChooserActivity.IntentFactory.startSpecieChooser(getActivity(), (Specie) dmChooserSpecie.getTag(), this);
  }

  @OnClick
  public void chooseVariety() {
    // Both the specie and the current variety go to the variety chooser, so the variety list
    // follows the chosen specie.
    ChooserActivity.IntentFactory.startVarietyChooser(getActivity(), (Specie) dmChooserSpecie.getTag(),
        (Variety) dmChooserVariety.getTag(), this);
  }

  /**
   * Returns true only when the specie actually changed. In that case the variety tag is set to
   * null, the chooser_variety placeholder text is shown and editing is enabled, so that no variety
   * from the old specie remains.
   */
  protected boolean onSpecieSelected(Intent data) {
    Specie selected = data.getParcelableExtra("selection");
    Specie value = (Specie) dmChooserSpecie.getTag();

    if (!selected.equals(value)) {
      // change specie
      dmChooserSpecie.setTag(selected);
      dmChooserSpecie.setText(selected.getName());
      dmChooserVariety.setText(getString(R.string.chooser_variety));
      dmChooserVariety.setTag(null);
      dmChooserVariety.setEditEnabled(true);
      return true;
    }

    return false;
  }

  /**
   * Restores the sex checkboxes from the given ids.
   *
   * @param sexIds sex
   */
  protected void restoreSex(Set<Integer> sexIds) {
    // The checkboxes are all unchecked first, so an id set with one id leaves exactly one box
    // checked. An id matching none of the three leaves all of them unchecked.
    CheckBoxRowUtils.setupRowClick(checkBoxMale);
    CheckBoxRowUtils.setupRowClick(checkBoxFemale);
    CheckBoxRowUtils.setupRowClick(checkBoxUnknown);
    // restore sex
    checkBoxMale.setChecked(false);
    checkBoxFemale.setChecked(false);
    checkBoxUnknown.setChecked(false);
    sexIds.forEach(sexId -> checkSex((Integer) sexId));
    // The listeners are attached after the boxes are set, so the first restore does not trigger
    // them. On later restores they only hide the sex error.
    CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> onSexCheckedChanged(buttonView, isChecked);
    checkBoxMale.setOnCheckedChangeListener(listener);
    checkBoxFemale.setOnCheckedChangeListener(listener);
    checkBoxUnknown.setOnCheckedChangeListener(listener);
  }

  protected void setupListeners() {
    // Clearing the specie also clears and disables the variety chooser, through onSpecieCleared.
    dmChooserSpecie.setOnClear((v, value) -> onSpecieCleared(v, value));
  }

  /**
   * Validate sex checkboxes.
   */
  protected void validateSex() {
    // At least one box must be checked; if none is, the error label is shown. A later change to
    // any box hides it again through onSexCheckedChanged.
    if (!(checkBoxMale.isChecked() || checkBoxFemale.isChecked() || checkBoxUnknown.isChecked())) {
      textViewErrorSex.setVisibility(View.VISIBLE);
    } else {
      textViewErrorSex.setVisibility(View.GONE);
    }
  }

  private void onSexCheckedChanged(CompoundButton button, boolean isChecked) {
    textViewErrorSex.setVisibility(View.GONE);
  }

  /**
   * Compares the id with the MALE, FEMALE and UNKNOWN ids in that order and checks the first box
   * that matches.
   */
  private void checkSex(Integer sexId) {
    if (Sex.MALE.getId() == sexId) {
      checkBoxMale.setChecked(true);
    } else if (Sex.FEMALE.getId() == sexId) {
      checkBoxFemale.setChecked(true);
    } else if (Sex.UNKNOWN.getId() == sexId) {
      checkBoxUnknown.setChecked(true);
    }
  }

  private void onSpecieCleared(View v, Object value) {
    dmChooserVariety.clear();
    dmChooserVariety.setEditEnabled(false);
  }

}
