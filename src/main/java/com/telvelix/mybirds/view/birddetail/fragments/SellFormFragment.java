/*
 * Form for recording a bird's sale: a date, a buyer picked from the device contacts and a sold
 * price, saved from the options menu. Choosing the buyer checks READ_CONTACTS and launches the
 * contact picker; the picker result fills a Contact kept as the buyer chooser's tag. Saving
 * validates the price, sells the bird through the sale manager, posts an update event carrying the
 * returned bird and finishes the activity. A refused permission becomes a settings dialog on the
 * next onResume.
 */
package com.telvelix.mybirds.view.birddetail.fragments;

import helpers.AppHelper;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.di.ActionType;
import app.di.BirdTypeKey;

import app.media.PermissionUtils;
import app.media.PermissionUtils.PermissionResult;

import app.inject.BirdSaleManager;
import app.inject.ContactManager;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contact;

import java.util.Calendar;

import javax.inject.Inject;

public class SellFormFragment extends Fragment {

    @Inject EventBus eventBus;
    @Inject BirdSaleManager birdService;
    @Inject ContactManager contactRepository;
    @Inject AppHelper appHelper;
    @BindView(R.id.dmDatePicker) DmDatePicker dmDatePicker;
    @BindView(R.id.dmChooserBuyer) DmChooser chooserBuyer;
    @BindView(R.id.dmEditSoldPrice) DmEditText dmEditSoldPrice;
    /**
     * Read in onCreate from ARG_BIRD_ID.
     */
    private Long birdId;
    /**
     * Set when the contacts permission is refused; consumed in onResume.
     */
    private boolean permissionDenied;

    public SellFormFragment() {
    }

    /**
     * putLong takes a primitive, so a null birdId throws when it is unboxed.
     */
    public static SellFormFragment newInstance(Long birdId) {
        Bundle args = new Bundle();
        args.putLong("ARG_BIRD_ID", birdId);
        SellFormFragment fragment = new SellFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void pickContact() {
        // The picker's result comes back through onActivityResult; the request code 3798 is passed
        // here but not compared there.
        appHelper.startContactPicker(this, 3798);
    }

    /**
     * An empty price and a price of zero each show their own error and stop the save. Otherwise
     * the buyer is whatever Contact sits in the chooser's tag, which is null if none was picked.
     * After saving, the returned bird is posted as an update and the host activity closes.
     */
    private void saveSale() {
        if (!dmEditSoldPrice.hasValue()) {
            dmEditSoldPrice.setAnimatedError(getString(2131951919));
        } else if (dmEditSoldPrice.getTextAsFloat() == 0) {
            dmEditSoldPrice.setAnimatedError(getString(2131951918));
        } else {
            final Bird bird = birdService.sellBird(birdId, dmEditSoldPrice.getTextAsFloat(),
                dmDatePicker.getDate(), (Contact) chooserBuyer.getTag());
            eventBus.post(new BirdTypeKey(bird, ActionType.UPD));
            getActivity().finish();
        }
    }

    @OnClick
    public void chooseBuyer() {
        // Clears any earlier error on the chooser before the pick starts.
        chooserBuyer.resetError();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            pickContact();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-cancelled result carrying a data URI is used; the URI's last path segment is
        // taken as the contact id.
        if (data != null && data.getData() != null && resultCode != Activity.RESULT_CANCELED) {
            final String contactId = data.getData().getLastPathSegment();
            // The buyer Contact lives in the chooser's tag and is created on the first pick, so
            // later picks update the same object.
            Contact contact = (Contact) chooserBuyer.getTag();
            if (contact == null) {
                contact = new Contact();
                chooserBuyer.setTag(contact);
            }
            // Contact details are reloaded only when the id differs from the current one, so
            // picking the same contact again changes nothing. If no name can be restored, the
            // chooser is cleared and an error dialog is shown.
            if (contact.getContactId() == null || !contactId.equals(contact.getContactId())) {
                contact.setContactId(contactId);
                contactRepository.restoreContactInfo(contact);
                if (TextUtils.isEmpty(contact.getName())) {
                    chooserBuyer.clear();
                    DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(),
                        2131951886, 2131951863);
                } else {
                    chooserBuyer.setText(contact.getName());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        birdId = getArguments().getLong("ARG_BIRD_ID");
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131689496, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558635, container, false);
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectSellFormFragment(this);
        // Defaults the sale date to the current date and time.
        dmDatePicker.setCalendar(Calendar.getInstance());
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save is the only handled item; any other selection throws.
        if (item.getItemId() == R.id.menuItemSave) {
            saveSale();
        } else {
            throw new IllegalArgumentException("menu option does not exist!!!");
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // The request code is not inspected. ALLOW opens the picker directly, while DENY or
        // DONT_SHOW defers a dialog to onResume.
        PermissionResult permissionResult = PermissionUtils.getPermissionResult(permissions, grantResults, getActivity());
        if (permissionResult == PermissionResult.DONT_SHOW || permissionResult == PermissionResult.DENY) {
            permissionDenied = true;
        } else if (permissionResult == PermissionResult.ALLOW) {
            pickContact();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so it appears once per refusal. The
        // positive answer opens the app settings.
        if (permissionDenied) {
            permissionDenied = false;
            DialogUtils.showYesNo(getContext(), getParentFragmentManager(), 2131952230, 2131952229, 2131952305, 2131951810, new NoOpDialogListener() {
                @Override
                public void onOkDialogFragment() {
                    PermissionUtils.openAppSettings(SellFormFragment.this.getActivity());
                }
            });
        }
    }
}
