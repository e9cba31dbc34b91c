/*
 * Drives the basic section of a bird add/edit form, covering the ring ID, sex, species, variety,
 * ringing and hatch dates, and a status with its own detail fields. The Bird passed to newInstance
 * fills the controls in onCreateView, and a null bird starts an empty form with defaults. Each
 * chooser keeps its selected object in its view tag: choices come back through onActivityResult,
 * which writes that tag and its label. validate checks the tags and fields, and fillBird copies
 * them back into a Bird. Picking a contact first asks for the contacts permission, keeping the
 * pending request code until the permission result arrives.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import helpers.AppHelper;

import app.media.CurrencyFormatter;
import app.media.DateUtils;
import app.media.PermissionUtils;
import app.media.UiUtils;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import events.SpecieSelectedEvent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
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
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.telvelix.mybirds.view.model.StatusList;

import app.inject.BirdService;
import app.inject.ContactManager;
import app.inject.SpecieManager;

import org.greenrobot.eventbus.EventBus;

import app.theme2.ValidationResult;

import app.fragments.Validatable;

import java.util.Calendar;

import javax.inject.Inject;

import org.greenrobot.greendao.DaoException;

import streams.Streams;

/**
 * Implements Validatable so that a host can call validate, pass the result to setValidationResult,
 * and call fillBird only when no errors are left.
 */
public class BirdFormBasicFragment extends Fragment implements Validatable {

    @BindView(R.id.infoNoedit)
    TextView infoNoedit;
    @BindView(R.id.labelSex)
    TextView labelSex;
    @BindView(R.id.radioButtonMale)
    RadioButton radioButtonMale;
    @BindView(R.id.radioButtonFemale)
    RadioButton radioButtonFemale;
    @BindView(R.id.radioButtonUnknown)
    RadioButton radioButtonUnknown;
    @BindView(R.id.radioGroupSex)
    RadioGroup radioGroupSex;

    @BindView(R.id.dmEditTextId)
    DmEditText dmEditTextId;
    @BindView(R.id.editTextCageAvailable)
    DmEditText editTextCageAvailable;

    @BindView(R.id.datePickerRinging)
    DmDatePicker datePickerRinging;

    @BindView(R.id.datePickerSold)
    DmDatePicker datePickerSold;
    @BindView(R.id.datePickerDeath)
    DmDatePicker datePickerDeath;
    @BindView(R.id.datePickerExchange)
    DmDatePicker datePickerExchange;
    @BindView(R.id.datePickerLost)
    DmDatePicker datePickerLost;
    @BindView(R.id.datePickerDonation)
    DmDatePicker datePickerDonation;

    @BindView(R.id.chooserSpecie)
    DmChooser chooserSpecie;
    @BindView(R.id.chooserVariety)
    DmChooser chooserVariety;

    @BindView(R.id.chooserStatus)
    DmChooser chooserStatus;
    @BindView(R.id.layoutForSale)
    View layoutForSale;

    @BindView(R.id.dmEditTextPriceForSale)
    DmEditText dmEditTextPriceForSale;
    @BindView(R.id.dmEditSoldPrice)
    DmEditText dmEditSoldPrice;
    @BindView(R.id.dmEditTextCageForSale)
    DmEditText dmEditTextCageForSale;

    @BindView(R.id.dmEditTextOther)
    DmEditText dmEditTextOther;

    @BindView(R.id.dmEditTextDeathReason)
    DmEditText dmEditTextDeathReason;
    @BindView(R.id.dmEditTextExchangeReason)
    DmEditText dmEditTextExchangeReason;

    @BindView(R.id.dmDatePickerHatching)
    DmDatePicker dmDatePickerHatching;

    @BindView(R.id.mainLayout)
    View mainLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.layoutDeceased)
    View layoutDeceased;
    @BindView(R.id.layoutLost)
    View layoutLost;

    @BindView(R.id.layoutSold)
    View layoutSold;
    @BindView(R.id.layoutExchanged)
    View layoutExchanged;
    @BindView(R.id.layoutDonated)
    View layoutDonated;

    @BindView(R.id.chooserBuyer)
    DmChooser chooserBuyer;
    @BindView(R.id.chooserExchangeBreeder)
    DmChooser chooserExchangeBreeder;
    @BindView(R.id.chooserDonation)
    DmChooser chooserDonation;

    @BindView(R.id.dmEditTextLostDetails)
    DmEditText dmEditTextLostDetails;

    @Inject
    ContactManager contactManager;
    @Inject
    SpecieManager specieSource;
    @Inject
    AppHelper stringResolver;
    @Inject
    BirdService birdService;
    @Inject
    EventBus eventBus;

    /**
     * Null while creating a new bird; otherwise it is the id of the argument bird, used for the
     * parent-link check and the ring conflict lookup.
     */
    private Long birdId;
    /**
     * The status detail views: showStatusIcon keeps at most one of them visible, chosen by id in
     * updateStatusView.
     */
    private View[] errorViews;

    /**
     * Set when the contacts permission is refused; onResume reads it, shows the settings prompt
     * once and resets it.
     */
    private boolean permissionDenied;
    /**
     * Remembers which contact chooser (101, 102 or 103) asked for the permission, so
     * onRequestPermissionsResult can open the picker with the same code.
     */
    private int pendingRequestCode;

    /**
     * Use only this method to create instances
     */
    public static BirdFormBasicFragment newInstance(Bird bird) {
        // Puts the bird under "ARG_BIRD", the key initContent reads; passing null makes the form
        // start empty, in new-bird mode.
        BirdFormBasicFragment instance = new BirdFormBasicFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_BIRD", bird);
        instance.setArguments(args);
        return instance;
    }

    @OnClick
    public void chooseBuyer() {
        chooseContact(chooserBuyer, 101);
    }

    @OnClick
    public void chooseDonationContact() {
        chooseContact(chooserDonation, 103);
    }

    /**
     * Clears the chooser's old error first. With the permission already granted, the picker opens
     * at once under the given request code; otherwise the code is kept for after the permission
     * prompt.
     */
    private void chooseContact(DmChooser chooser, int intent) {
        chooser.clearError();

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            pendingRequestCode = intent;
            // The permission request code 1 is not checked in onRequestPermissionsResult, which
            // acts on whatever pendingRequestCode holds.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            openContactPicker(intent);
        }
    }

    @OnClick
    public void chooseExchangeBreeder() {
        chooseContact(chooserExchangeBreeder, 102);
    }

    @OnClick
    public void chooseSpecie() {
        chooserSpecie.clearError();
        // Passes the current species tag so the chooser can show it, and this fragment so the
        // result reaches onActivityResult under code 1.
        ChooserActivity.IntentFactory.startSpecieListChooser(getActivity(), (Specie) chooserSpecie.getTag(), BirdFormBasicFragment.this);
    }

    @OnClick
    public void chooseVariety() {
        // The variety list is started with the selected species from chooserSpecie's tag, so the
        // varieties offered follow that species.
        ChooserActivity.IntentFactory.startVarietyListChooser(getActivity(), getSelectedSpecie(), (Variety) chooserVariety.getTag(), BirdFormBasicFragment.this);
    }

    @OnClick
    public void chooserStatus() {
        // While the bird's status is PAIRED the status chooser does not open; a dialog is shown
        // instead, so the status cannot be changed from this form.
        if (isPaired()) {
            DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), 2131951887, 2131952468);
        } else {
            ChooserActivity.IntentFactory.startStatusListChooser(getActivity(), (StatusList) chooserStatus.getTag(), BirdFormBasicFragment.this);
        }
    }

    private boolean isPaired() {
        // The null check comes first, so a form with no status yet counts as not paired.
        return chooserStatus.getTag() != null && ((StatusList) chooserStatus.getTag()).getStatus() == BirdStatus.PAIRED;
    }

    public Specie getSelectedSpecie() {
        return (Specie) chooserSpecie.getTag();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one with no data is ignored, leaving every chooser as it was.
        // Otherwise the request code picks the handler: 1 species, 2 variety, 3 status, and 101,
        // 102 and 103 the buyer, exchange breeder and donation contact.
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            switch (requestCode) {
                case 1:
                    onSpecieChosen(data);
                    break;
                case 2:
                    onVarietyChosen(data);
                    break;
                case 101:
                    handleContactPicked(data, chooserBuyer);
                    break;
                case 102:
                    handleContactPicked(data, chooserExchangeBreeder);
                    break;
                case 103:
                    handleContactPicked(data, chooserDonation);
                    break;
                case 3:
                    onStatusChosen(data);
                    break;
                default:
                    // Only reached when a result is not cancelled, has data and carries a code not
                    // listed above.
                    throw new IllegalArgumentException("Unknown requestCode value");
            }
        }
    }

    /**
     * Shows the given specie with its localized name.
     */
    private void applySpecieSelection(Specie specie) {
        // The species name key is both the lookup key and the fallback, so a key with no string
        // resolved shows the key itself.
        String specieLabel = stringResolver.getStringByKey(specie.getNameKey(), specie.getNameKey());
        applySpecie(specie, specieLabel);
    }

    private void onSpecieChosen(Intent data) {
        Specie specie = data.getParcelableExtra("selection");
        // Picking the same species again does nothing, which keeps the chosen variety and sends no
        // event. A new species resets the variety through applySpecie.
        if (!specie.equals(chooserSpecie.getTag())) {
            // This path labels the species with getName, while applySpecieSelection and fillSpecie
            // label it through the name-key lookup.
            String label = specie.getName();

            applySpecie(specie, label);

            //publish the new specie selection
            eventBus.post(new SpecieSelectedEvent(specie.getId()));
        }
    }

    private void onVarietyChosen(Intent data) {
        Variety variety = data.getParcelableExtra("selection");
        Variety currentSelection = (Variety) chooserVariety.getTag();
        // A null variety counts as a change, so the tag is cleared and the placeholder string is
        // shown, the same one fillSpecie and applySpecie use.
        if (variety == null || !variety.equals(currentSelection)) {
            chooserVariety.setTag(variety);
            chooserVariety.setText(variety != null ? variety.toString() : getString(2131951833));
        }
    }

    private void onStatusChosen(Intent data) {
        StatusList statusList = (StatusList) data.getSerializableExtra("selection");
        StatusList currentSelection = (StatusList) chooserStatus.getTag();
        // Compares by status value, not by StatusList object. Any different status, or the first
        // one picked, updates the tag and label, clears the error and switches the visible detail
        // view.
        if (currentSelection == null || !statusList.getStatus().equals(currentSelection.getStatus())) {
            chooserStatus.setTag(statusList);
            chooserStatus.setText(statusList.getDisplayName());
            chooserStatus.setError(null);
            updateStatusView();
        }
    }

    private void handleContactPicked(Intent data, DmChooser chooser) {
        if (data != null && data.getData() != null) {
            // The contact id is the last segment of the returned URI, so a URI ending in
            // "/contacts/42" gives "42".
            String id = data.getData().getLastPathSegment();
            Contact contact = new Contact();
            contact.setContactId(id);

            // restoreContactInfo fills in the name for the id. An empty name means no usable
            // contact came back, so the chooser is cleared and a dialog is shown instead.
            contactManager.restoreContactInfo(contact);

            if (TextUtils.isEmpty(contact.getName())) {
                chooser.clear();
                DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), 2131951886, 2131951863);
            } else {
                chooser.setTag(contact);
                chooser.setText(contact.getName());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558444, container, false);
        // The views are bound before injection, and both happen before setupListeners and
        // initContent, because those methods use the bound views and the injected services.
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // setupListeners builds errorViews, which has to happen before initContent, since
        // initContent reaches updateStatusView through applyStatus and showStatusIcon iterates
        // errorViews.
        setupListeners();
        initContent();

        return view;
    }

    private void initContent() {
        // Arguments are only set by newInstance, so a fragment created any other way fails here.
        if (getArguments() == null) {
            throw new IllegalArgumentException("this fragment must be instantiated with newInstance");
        }

        Bird bird = getArguments().getParcelable("ARG_BIRD");

        if (bird != null) {
            // birdId must be set before updateSexControls and before any validate call, because
            // both pass it to birdService.
            birdId = bird.getId();

            try {
                //if the specie relation cannot be resolved, the bird is reloaded from the database
                bird.getSpecie();
            } catch (DaoException e) {
                // Reloading by id gives a bird whose getSpecie can be resolved; the other fill
                // methods then read from this reloaded bird.
                bird = birdService.findBird(birdId);
            }

            // fillSpecie also sets the status through applyStatus, and that switches the visible
            // status detail view.
            fillSex(bird);
            fillTexts(bird);
            fillSpecie(bird);
            fillDates(bird);
            updateSexControls();
            dmEditTextId.clearError();
        } else {
            // A new bird starts with the status from availableStatus and with the default species
            // when one exists; if none exists, the species stays empty until chosen.
            applyStatus(birdService.availableStatus());

            //display default specie
            specieSource.getDefaultSpecie().ifPresent(this::applySpecieSelection);
            dmEditTextId.requestInputFocus();
        }

        // Setting or clearing the hatch date clears the ringing date error, because the
        // ringing-before-hatching check attaches its error to the ringing picker.
        dmDatePickerHatching.setOnDateSet(this::onHatchDateSet);
        dmDatePickerHatching.setOnClear((v, date) -> onHatchDateClear(v, date));
    }

    private void fillSpecie(Bird bird) {
        chooserSpecie.setTag(bird.getSpecie());

        String specie = stringResolver.getStringByKey(bird.getSpecie().getNameKey(), bird.getSpecie().getNameKey());
        chooserSpecie.setText(specie);

        // The placeholder goes on first, so a bird with no variety keeps it and the tag stays
        // unset.
        chooserVariety.setText(getString(2131951833));

        if (bird.getVariety() != null) {
            chooserVariety.setTag(bird.getVariety());
            chooserVariety.setText(bird.getVariety().getName());
        }

        // Variety choosing is enabled here for editing; for a new bird, applySpecie enables it
        // once a species is applied.
        chooserVariety.setChooserEnabled(true);

        applyStatus(bird.getBirdStatus());

        // Each contact chooser gets both its label and its tag, since fillStatusDetails reads the
        // Contact from the tag.
        if (bird.getBuyer() != null) {
            chooserBuyer.setText(bird.getBuyer().getName());
            chooserBuyer.setTag(bird.getBuyer());
        }

        if (bird.getExchangeBreeder() != null) {
            chooserExchangeBreeder.setText(bird.getExchangeBreeder().getName());
            chooserExchangeBreeder.setTag(bird.getExchangeBreeder());
        }

        if (bird.getDonationBreeder() != null) {
            chooserDonation.setText(bird.getDonationBreeder().getName());
            chooserDonation.setTag(bird.getDonationBreeder());
        }
    }

    private void fillDates(Bird bird) {
        // Every date picker is filled whatever the status, so switching status while editing still
        // shows the stored dates.
        datePickerRinging.setDate(bird.getRingingDate());
        dmDatePickerHatching.setDate(bird.getHatchDate());

        datePickerSold.setDate(bird.getSellDate());
        datePickerDeath.setDate(bird.getDeathDate());
        datePickerExchange.setDate(bird.getExchangeDate());
        datePickerLost.setDate(bird.getLostDate());
        datePickerDonation.setDate(bird.getDonatedDate());
    }

    private void fillTexts(Bird bird) {
        dmEditTextId.setText(bird.getID());

        // Both cage fields get the same stored cage, so the value shows whether the status is
        // available, paired or for sale.
        editTextCageAvailable.setText(bird.getCage());

        dmEditTextCageForSale.setText(bird.getCage());
        dmEditTextDeathReason.setText(bird.getDeathReason());

        dmEditTextExchangeReason.setText(bird.getExchangeReason());
        dmEditTextLostDetails.setText(bird.getLostDetails());

        dmEditTextOther.setText(bird.getOtherDetails());

        // Prices are shown formatted for the context's locale by CurrencyFormatter;
        // fillStatusDetails reads them back with getTextAsFloat.
        dmEditTextPriceForSale.setText(CurrencyFormatter.format(bird.getPriceRequested(), getContext()));
        dmEditSoldPrice.setText(CurrencyFormatter.format(bird.getSellPrice(), getContext()));
    }

    private void fillSex(Bird bird) {
        // MALE and FEMALE check their own button, and every other sex value checks the unknown
        // button.
        switch (bird.getSex()) {
            case MALE:
                radioButtonMale.setChecked(true);
                break;
            case FEMALE:
                radioButtonFemale.setChecked(true);
                break;
            default:
                radioButtonUnknown.setChecked(true);
        }
    }

    private void applySex(Bird bird) {
        // If no button is checked, the bird's sex is left as it was; validateIdentity reports that
        // case before fillBird runs.
        if (radioButtonMale.isChecked()) {
            bird.setSex(Sex.MALE);
        } else if (radioButtonFemale.isChecked()) {
            bird.setSex(Sex.FEMALE);
        } else if (radioButtonUnknown.isChecked()) {
            bird.setSex(Sex.UNKNOWN);
        }
    }

    private void updateSexControls() {
        // When the bird has parent links, all three sex buttons and the label are disabled and the
        // info text is shown, so the sex cannot change from here.
        boolean unlinked = birdService.hasNoParentLinks(birdId);

        radioButtonFemale.setEnabled(unlinked);
        radioButtonMale.setEnabled(unlinked);
        radioButtonUnknown.setEnabled(unlinked);
        labelSex.setEnabled(unlinked);

        if (unlinked) {
            infoNoedit.setVisibility(View.GONE);
        } else {
            UiUtils.setHtmlText(infoNoedit, getString(2131951968));
            infoNoedit.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        errorViews = new View[]{editTextCageAvailable, layoutForSale,
                layoutLost, layoutDeceased,
                layoutSold, layoutExchanged,
                layoutDonated, dmEditTextOther};

        radioGroupSex.setOnCheckedChangeListener(this::onSexChanged);
    }

    private void applyStatus(BirdStatus birdStatus) {
        // The status name is both the lookup key and the fallback for its display text, so a
        // status with no string shows its enum name.
        StatusList statusList = new StatusList(birdStatus, stringResolver.getStringByKey(birdStatus.name(), birdStatus.name()));
        chooserStatus.setTag(statusList);
        chooserStatus.setText(statusList.getDisplayName());
        updateStatusView();
    }

    private void applySpecie(Specie specie, String label) {
        chooserSpecie.setTag(specie);
        chooserSpecie.setText(label);

        // A new species always resets the variety to the placeholder with no tag, since a variety
        // chosen for the old species would not match the new one.
        chooserVariety.setText(getString(2131951833));
        chooserVariety.setTag(null);
        chooserVariety.setChooserEnabled(true);
        chooserSpecie.setError(null);
    }

    private void onSexChanged(RadioGroup group, int checkedId) {
        // The missing-sex error sits on the unknown button, so any change of sex clears it, along
        // with the ring ID error.
        radioButtonUnknown.setError(null);

        //clear the ring id error
        dmEditTextId.clearError();
        stringResolver.hideKeyboard(radioButtonUnknown);
    }

    private void onHatchDateClear(View view, Object ignored) {
        datePickerRinging.setError(null);
    }

    private void onHatchDateSet(Calendar ignored) {
        datePickerRinging.setError(null);
    }

    private void showStatusIcon(final int statusLayoutId) {
        // Shows the view whose id matches and hides all the others. For example, the id of
        // layoutSold shows only that layout and hides the cage fields and the other status
        // layouts.
        Streams.of(errorViews).forEach(view -> setVisibleOrHidden(statusLayoutId, view));
    }

    private static void setVisibleOrHidden(int idView, View view) {
        if (view.getId() == idView) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void updateStatusView() {
        StatusList statusList = (StatusList) chooserStatus.getTag();

        if (statusList != null) {
            // A status not listed in the switch leaves idView at 0, so every view in errorViews is
            // hidden.
            int idView = 0;
            switch ((BirdStatus) statusList.getStatus()) {
                case FOR_SALE:
                    idView = R.id.layoutForSale;
                    break;
                case SOLD:
                    idView = R.id.layoutSold;
                    break;
                case DECEASED:
                    idView = R.id.layoutDeceased;
                    break;
                case LOST:
                    idView = R.id.layoutLost;
                    break;
                case EXCHANGED:
                    idView = R.id.layoutExchanged;
                    break;
                case DONATED:
                    idView = R.id.layoutDonated;
                    break;
                case AVAILABLE:
                // AVAILABLE and PAIRED share the plain cage field, matching fillStatusDetails,
                // which reads editTextCageAvailable for both.
                case PAIRED:
                    idView = R.id.editTextCageAvailable;
                    break;
                case OTHER:
                    idView = R.id.dmEditTextOther;
                    break;
            }

            showStatusIcon(idView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // The request code is not checked, so this handles only the contacts request. ALLOW goes
        // straight on to the picker, while DENY and DONT_SHOW only set a flag for onResume.
        PermissionUtils.PermissionResult result = PermissionUtils.getPermissionResult(permissions, grantResults, getActivity());
        if (result == PermissionUtils.PermissionResult.DONT_SHOW || result == PermissionUtils.PermissionResult.DENY) {
            permissionDenied = true;
        } else if (result == PermissionUtils.PermissionResult.ALLOW) {
            openContactPicker(pendingRequestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible status detail view each time the fragment resumes, using the
        // status held in the chooser's tag.
        updateStatusView();

        if (permissionDenied) {
            // The flag is cleared before the dialog is shown, so it appears once for each refusal.
            // Only the positive button does anything: it opens the app's settings screen.
            permissionDenied = false;

            DialogUtils.showYesNo(getContext(),
                    getParentFragmentManager(),
                    2131952230,
                    2131952229,
                    2131952305,
                    2131951810,
                    new NoOpDialogListener() {
                        @Override
                        public void onOkDialogFragment() {
                            PermissionUtils.openAppSettings(getActivity());
                        }
                    });
        }
    }

    @Override
    public ValidationResult validate() {
        ValidationResult result = new ValidationResult();

        // Both checks add to the same result, so every missing field is reported at once instead
        // of stopping at the first.
        validateIdentity(result);
        validateStatus(result);

        return result;
    }

    @Override
    public void setValidationResult(ValidationResult result) {
        result.showErrors();

        // Expects a result holding at least one error. The ring ID field is scrolled to its top.
        // Any other field is scrolled past its bottom by twice a dimen margin; for example, bottom
        // 800 px with margin 16 px scrolls to 832.
        if (result.getFirstErrorView() == dmEditTextId) {
            scrollView.scrollTo(0, result.getFirstErrorView().getTop());
        } else {
            int margin = getResources().getDimensionPixelSize(2131165380);
            scrollView.scrollTo(0, result.getFirstErrorView().getBottom() + margin * 2);
        }
    }

    private void validateIdentity(ValidationResult result) {
        // hasRingNumber trims first, so a ring ID of only spaces counts as missing.
        if (!hasRingNumber()) {
            result.addError(dmEditTextId, getString(2131951919));
        }

        if (!datePickerRinging.hasDate()) {
            result.addError(datePickerRinging, getString(2131951919));
        } else if (hasRingNumber()) {
            // The conflict lookup only runs with both a ring number and a ringing date. A conflict
            // puts an error on the ID field with the ringing year as the message argument; no
            // conflict clears the field's error.
            if (birdService.findConflictingBird(dmEditTextId.getText(), birdId, datePickerRinging.getDate()).isPresent()) {
                result.addError(dmEditTextId, getString(2131951958, datePickerRinging.getCalendar().get(Calendar.YEAR)));
            } else {
                dmEditTextId.setError(null);
            }
        }

        // Only applies when both dates are set, and adds an error when the ringing date is earlier
        // than the hatch date.
        if (datePickerRinging.hasDate() && dmDatePickerHatching.hasDate() && DateUtils.isBefore(datePickerRinging.getDate(), dmDatePickerHatching.getDate())) {
            result.addError(datePickerRinging, getString(2131952258));
        }

        if (!radioButtonFemale.isChecked() && !radioButtonMale.isChecked() && !radioButtonUnknown.isChecked()) {
            result.addError(radioButtonUnknown, getString(2131951919));
        }

        if (chooserSpecie.getTag() == null) {
            result.addError(chooserSpecie, getString(2131951919));
        }
    }

    private void validateStatus(ValidationResult result) {
        // A missing status blocks every status-specific check. Otherwise SOLD needs a sale date
        // and a non-zero sold price, and DECEASED, EXCHANGED, LOST and DONATED each need their own
        // date.
        if (chooserStatus.getTag() == null) {
            result.addError(chooserStatus, getString(2131951919));
        } else {
            StatusList birdStatus = (StatusList) chooserStatus.getTag();

            if (birdStatus.getStatus() == BirdStatus.SOLD && datePickerSold.getCalendar() == null) {
                result.addError(datePickerSold, getString(2131951919));
            }
            // This check is separate from the sold-date check above, so a SOLD bird can get both
            // errors at once. The else-if chain is safe because each branch tests a different
            // status.
            if (birdStatus.getStatus() == BirdStatus.SOLD && (!dmEditSoldPrice.hasText() ||
                    dmEditSoldPrice.getTextAsFloat() == 0f)) {
                result.addError(dmEditSoldPrice, getString(2131951919));
            } else if (birdStatus.getStatus() == BirdStatus.DECEASED && datePickerDeath.getCalendar() == null) {
                result.addError(datePickerDeath, getString(2131951919));
            } else if (birdStatus.getStatus() == BirdStatus.EXCHANGED && datePickerExchange.getCalendar() == null) {
                result.addError(datePickerExchange, getString(2131951919));
            } else if (birdStatus.getStatus() == BirdStatus.LOST && datePickerLost.getCalendar() == null) {
                result.addError(datePickerLost, getString(2131951919));
            } else if (birdStatus.getStatus() == BirdStatus.DONATED && datePickerDonation.getCalendar() == null) {
                result.addError(datePickerDonation, getString(2131951919));
            }
        }
    }

    /**
     * Expects a validate call with no errors first: the status tag is cast and dereferenced
     * without a null check. The variety can be null, and a null variety is written to the bird.
     */
    public void fillBird(Bird bird) {
        bird.setID(dmEditTextId.getText());
        applySex(bird);
        bird.setSpecie((Specie) chooserSpecie.getTag());
        bird.setRingingDate(datePickerRinging.getDate());
        bird.setHatchDate(dmDatePickerHatching.getDate());
        bird.setVariety((Variety) chooserVariety.getTag());

        bird.setBirdStatus((BirdStatus) ((StatusList) chooserStatus.getTag()).getStatus());

        fillStatusDetails(bird);
    }

    private void fillStatusDetails(Bird bird) {
        // Writes only the fields that belong to the chosen status. The date cases call
        // getCalendar().getTime() directly and rely on validateStatus having required those dates.
        // Fields of the other statuses on the bird are left unchanged.
        switch (bird.getBirdStatus()) {
            case AVAILABLE:
            case PAIRED:
                bird.setCage(editTextCageAvailable.getText());
                break;
            case FOR_SALE:
                bird.setCage(dmEditTextCageForSale.getText());
                // A FOR_SALE price is not checked in validate, so whatever getTextAsFloat returns
                // for this field is written to the bird.
                bird.setPriceRequested(dmEditTextPriceForSale.getTextAsFloat());
                break;
            case SOLD:
                bird.setSellPrice(dmEditSoldPrice.getTextAsFloat());
                bird.setBuyer((Contact) chooserBuyer.getTag());
                bird.setSellDate(datePickerSold.getCalendar().getTime());
                break;
            case DECEASED:
                bird.setDeathDate(datePickerDeath.getCalendar().getTime());
                bird.setDeathReason(dmEditTextDeathReason.getText());
                break;
            case EXCHANGED:
                bird.setExchangeReason(dmEditTextExchangeReason.getText());
                bird.setExchangeDate(datePickerExchange.getCalendar().getTime());
                bird.setExchangeBreeder((Contact) chooserExchangeBreeder.getTag());
                break;
            case LOST:
                bird.setLostDate(datePickerLost.getCalendar().getTime());
                bird.setLostDetails(dmEditTextLostDetails.getText());
                break;
            case DONATED:
                bird.setDonatedDate(datePickerDonation.getCalendar().getTime());
                bird.setDonationBreeder((Contact) chooserDonation.getTag());
                break;
            case OTHER:
                bird.setOtherDetails(dmEditTextOther.getText());
                break;
            default:
                break;
        }
    }

    private boolean hasRingNumber() {
        return !TextUtils.isEmpty(dmEditTextId.getText().trim());
    }

    private void openContactPicker(int requestCode) {
        // Starts the contact picker through the injected helper, so the result comes back to this
        // fragment's onActivityResult under the given code.
        stringResolver.pickContact(this, requestCode);
    }
}
