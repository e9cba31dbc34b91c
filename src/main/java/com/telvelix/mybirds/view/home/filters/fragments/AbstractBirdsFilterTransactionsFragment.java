/*
 * Drives a filter form for bird transactions. It adds a sale date range and a contact to the
 * shared name, specie, variety and sex fields. On creation it binds the views, copies the object
 * from buildFilter into them and attaches the specie clear listener; chooser picks come back
 * through onActivityResult. Save checks the sex boxes, writes every view back into the filter
 * object and finishes the activity with a result code, while Reset only refills the views from a
 * blank filter. Subclasses supply the filter object and the date and contact reset hooks.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.filter.ContactSearchFilter;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

/**
 * Abstract class to factorize common filter code.
 */
public abstract class AbstractBirdsFilterTransactionsFragment extends AbstractFilterFragment {

  /**
   * The two pickers bound the sale date range: an empty picker leaves that end of the range open.
   * The contact chooser keeps the chosen Contact in its tag.
   */
  @BindView(R.id.dmDatePickerSaleFrom)
  DmDatePicker dmDatePickerSaleFrom;
  @BindView(R.id.dmDatePickerSaleTo)
  DmDatePicker dmDatePickerSaleTo;
  @BindView(R.id.dmChooserContact)
  DmChooser dmChooserContact;

  /**
   * Called before the sale dates are restored from the filter.
   */
  protected abstract void resetSaleDates();

  /**
   * Hook run each time the contact chooser is clicked, after its error has been cleared.
   */
  protected abstract void resetContactChooser();

  /**
   * Retrieves the filter whose values are shown and edited by this fragment.
   *
   * @return the current filter
   */
  protected abstract ContactSearchFilter buildFilter();

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // A cancelled chooser leaves every view as it was; any other result is routed by the request
    // code the chooser was started with.
    if (resultCode != Activity.RESULT_CANCELED) {
      switch (requestCode) {
        // Code 1 goes through onSpecieSelected, so picking a new specie also empties the variety
        // chooser and enables it.
        case 1:
          // select specie from chooser
          onSpecieSelected(data);
          break;

        case 2:
          // select variety from chooser
          applyChooserSelection(data, dmChooserVariety);
          break;

        // Codes 10 and 12 both land in the contact chooser.
        case 10:
        case 12:
          // select contact
          applyChooserSelection(data, dmChooserContact);
          break;

        // Any code not listed here throws, so a new chooser started from this fragment needs its
        // own case.
        default:
          throw new IllegalArgumentException("Unknown requestCode value: " + requestCode);
      }
    }

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.save_reset_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding comes first because restoreFilter and setupListeners touch the bound views.
    // setHasOptionsMenu is what makes onCreateOptionsMenu add the save and reset items.
    View root = inflater.inflate(R.layout.fragment_filter, container, false);
    ButterKnife.bind(this, root);
    setHasOptionsMenu(true);
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    // The restore runs before setupListeners, so clearing the specie chooser during the first
    // restore does not trigger onSpecieCleared.
    ContactSearchFilter filter = buildFilter();
    restoreFilter(filter);
    setupListeners();
    return root;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_save:
        saveFilter();
        return true;

      case R.id.menu_reset:
        resetFilter();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Update the filter.
   */
  private void saveFilter() {
    // validateSex shows the sex error when no box is checked; if it does, nothing is saved and the
    // screen stays open.
    validateSex();
    if (textViewErrorSex.getVisibility() != View.VISIBLE) {
      // The values are written into the object buildFilter returns rather than into a new filter.
      // The chooser tags go in as they are, so an empty chooser gives null.
      ContactSearchFilter filter = buildFilter();
      filter.setSpecie((Specie) dmChooserSpecie.getTag());
      filter.setVariety((Variety) dmChooserVariety.getTag());
      filter.setContact((Contact) dmChooserContact.getTag());
      filter.setName(dmEditTextId.getText());
      filter.setStartDate(dmDatePickerSaleFrom.getCalendar());
      filter.setEndDate(dmDatePickerSaleTo.getCalendar());
      // The sex ids are rebuilt from scratch: with Male and Unknown checked, the set ends up
      // holding exactly MALE's and UNKNOWN's ids.
      filter.getSexIds().clear();

      if (checkBoxMale.isChecked()) {
        filter.getSexIds().add(Sex.MALE.getId());
      }

      if (checkBoxFemale.isChecked()) {
        filter.getSexIds().add(Sex.FEMALE.getId());
      }

      if (checkBoxUnknown.isChecked()) {
        filter.getSexIds().add(Sex.UNKNOWN.getId());
      }

      // The result code 4002433 tells the launching fragment that the filter was saved; a back
      // press instead leaves the result cancelled.
      getActivity().setResult(4002433);
      getActivity().finish();
    }
  }

  @OnClick(R.id.dmChooserContact)
  public void setDmChooserContact() {
    dmChooserContact.clearError();
    resetContactChooser();
  }

  private void resetFilter() {
    // Reset only refills the views from a new ContactSearchFilter. The filter from buildFilter
    // stays unchanged until Save is pressed.
    ContactSearchFilter filter = new ContactSearchFilter();
    restoreFilter(filter);
  }

  private void restoreFilter(ContactSearchFilter filter) {
    dmEditTextId.setText(filter.getName());
    dmEditTextId.clearError();
    // Order matters: specie is restored before sex and contact, and restoreSpecieAndVariety
    // decides whether the variety chooser is enabled.
    restoreSaleDates(filter);
    restoreSpecieAndVariety(filter);
    restoreSex(filter.getSexIds());
    restoreContact(filter);
  }

  private void restoreContact(ContactSearchFilter filter) {
    if (filter.getContact() != null) {
      dmChooserContact.setTag(filter.getContact());
      dmChooserContact.setText(filter.getContact().toString());
    } else {
      dmChooserContact.clear();
    }
  }

  private void restoreSaleDates(ContactSearchFilter filter) {
    // The subclass hook runs before either picker is set, so anything it changes can still be
    // overwritten by the filter's own dates.
    resetSaleDates();

    if (filter.getStartDate() != null) {
      dmDatePickerSaleFrom.setCalendar(filter.getStartDate());
    } else {
      dmDatePickerSaleFrom.clear();
    }

    if (filter.getEndDate() != null) {
      dmDatePickerSaleTo.setCalendar(filter.getEndDate());
    } else {
      dmDatePickerSaleTo.clear();
    }
  }

  private void restoreSpecieAndVariety(ContactSearchFilter filter) {
    if (filter.getSpecie() != null) {
      dmChooserSpecie.setTag(filter.getSpecie());
      dmChooserSpecie.setText(filter.getSpecie().getName());
      // The variety chooser is enabled only when a specie is present, because varieties are chosen
      // within a specie.
      dmChooserVariety.setEditEnabled(true);

      if (filter.getVariety() != null) {
        dmChooserVariety.setTag(filter.getVariety());
        dmChooserVariety.setText(filter.getVariety().toString());
      } else {
        dmChooserVariety.clear();
      }
    } else {
      // With no specie, the specie chooser is reset and the variety chooser is cleared and
      // disabled.
      dmChooserSpecie.reset();
      dmChooserVariety.clear();
      dmChooserVariety.setEditEnabled(false);
    }
  }

}
