/*
 * Shows one Specie's details (name, incubation days, ring days and active bird count) and offers edit,
 * delete, share and copy from the options menu. The Specie arrives as a parcelable argument set by
 * newInstance. onCreateView binds the views, gets its collaborators from the application component
 * and fills the text views through updateViews. After a delete, a SpecieChangedEvent is passed to
 * eventBus.l. onSpecieEvent refreshes the views whenever such an event carries a specie, so edits
 * saved by SpecieDialogFormFragment show up here.
 */
package com.telvelix.mybirds.view.specie.fragments;

import helpers.AppHelper;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.di.SpecieChangedEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;

import app.inject.SpecieManager;
import app.inject.PairService;

import org.greenrobot.eventbus.ThreadMode;

public class SpecieDetailFragment extends Fragment {

    /**
     * Read from the "Specie" argument in onCreateView; every other method assumes it is set and
     * reads it through its getters.
     */
    private Specie specie;

    /**
     * These four fields are assigned through SpecieDetailFragmentInjector, which is why they are
     * package-private; they stay null until the application component call in onCreateView.
     */
    PairService pairService;

    SpecieManager specieManager;

    EventBus eventBus;

    AppHelper textHelper;

    @BindView(R.id.textViewIncubation)
    TextView textViewIncubation;

    @BindView(R.id.textViewVarieties)
    TextView textViewAvailable;

    @BindView(R.id.textViewRing)
    TextView textViewRing;

    @BindView(R.id.textViewSpecieName)
    TextView textViewSpecieName;


    // a specie that still has birds or pairs can't be deleted
    private void deleteSpecie() {
        // Birds are checked before pairs, so a specie that has both only shows the eggs warning and
        // the pair count is never read.
        long numBirds = specieManager.countBirdsOfSpecie(specie.getId());
        if (numBirds > 0) {
            DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.warning, R.string.unabled_to_delete_with_eggs);
            return;
        }
        long num = pairService.countPairs(specie.getId());
        if (num > 0) {
            // The count both chooses the plural form and fills the format argument, e.g. 3 pairs
            // gives quantity 3 and text filled with 3; the long is narrowed to int for both.
            final String msg = getResources().getQuantityString(R.plurals.specie_details_pair, (int) num, (int) num);
            DialogUtils.showOkWithTitle(getContext(), getParentFragmentManager(), R.string.warning, msg);
        } else {
            DialogUtils.showConfirmWithTitle(getContext(), getParentFragmentManager(), R.string.warning, R.string.confirm_delete_specie, new NoOpDialogListener() {
                @Override
                public void onOkDialogFragment() {
                    // Runs only after the user confirms; the event carries the deleted specie, and
                    // finishing the activity closes this screen because its specie no longer
                    // exists.
                    specieManager.deleteSpecie(specie.getId());
                    eventBus.post(new SpecieChangedEvent(specie));
                    getActivity().finish();
                }
            });
        }
    }

    private void updateViews() {
        // A null incubation or ring value is shown as the "unknown" string rather than a number.
        String daysIncubation = specie.getIncubationDays() == null ? getString(R.string.unknown) : String.valueOf(specie.getIncubationDays());
        textViewIncubation.setText(daysIncubation);
        // The active bird count (shown under the Varieties label) comes from the repository on every
        // refresh rather than from the Specie, so it follows birds added or removed elsewhere.
        long numActiveBirds = specieManager.countActiveBirdsOfSpecie(specie.getId());
        textViewAvailable.setText(String.valueOf(numActiveBirds));
        String ringDays = specie.getRingDays() == null ? getString(R.string.unknown) : String.valueOf(specie.getRingDays());
        textViewRing.setText(ringDays);
        String nameSpecie = textHelper.translate(specie.getNameKey(), specie.getNameKey());
        textViewSpecieName.setText(nameSpecie);
    }

    private void showEditDialog() {
        // The edit dialog is shown on the activity's fragment manager, while the delete dialogs
        // use the parent fragment manager.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SpecieDialogFormFragment.newInstanceEditing(specie).show(fragmentManager, SpecieDialogFormFragment.TAG);
    }

    public static SpecieDetailFragment newInstance(Specie specie) {
        SpecieDetailFragment dialogFragment = new SpecieDetailFragment();
        Bundle bundle = new Bundle();
        // The key "Specie" must match the one read in onCreateView.
        bundle.putParcelable("Specie", specie);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private void share() {
        final String specieName = textHelper.translate(specie.getNameKey(), specie.getNameKey());
        // Share and copy build the same text: the translated name, a space, then the
        // warning_amount string.
        final String msg = specieName + " " + getString(R.string.warning_amount);
        textHelper.shareText(msg, getActivity());
    }

    private void copyToClipboard() {
        final String specieName = textHelper.translate(specie.getNameKey(), specie.getNameKey());
        final String msg = specieName + " " + getString(R.string.warning_amount);
        textHelper.copyText(msg, getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.specie_details, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment built without newInstance has no specie to show, so it fails here instead of
        // later inside updateViews.
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        // Without this call onCreateOptionsMenu is never invoked and the edit, delete, share and
        // copy items do not appear.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_specie_details, container, false);
        // Views must be bound and collaborators injected before updateViews, which writes the text
        // views and calls specieManager and textHelper.
        ButterKnife.bind(this, v);

        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectSpecieDetailFragment(this);
        specie = getArguments().getParcelable("Specie");
        updateViews();
        // Paired with eventBus.r(this) in onDestroy, and done only after the views have been
        // filled.
        eventBus.register(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id falls through to the superclass.
        switch (item.getItemId()) {

            case R.id.actionEditSpecie:
                showEditDialog();
                return true;
            case R.id.actionDeleteSpecie:
                deleteSpecie();
                return true;
            case R.id.actionShareSpecie:
                share();
                return true;
            case R.id.actionCopySpecie:
                copyToClipboard();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The annotation names ThreadMode.MAIN. The handler re-reads the specie field held by this
     * fragment rather than the one inside the event, which is only checked for null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecieEvent(SpecieChangedEvent event) {
        if (event.getSpecie() != null) {
            updateViews();
        }
    }

}
