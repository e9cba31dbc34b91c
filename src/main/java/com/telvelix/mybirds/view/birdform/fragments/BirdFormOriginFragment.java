/*
 * Edits where a bird came from (bred at home, bought, or other) and who its father and mother are,
 * as one section of a larger bird form. onCreateView binds the views, injects the services and
 * fills the form from the Bird passed to newInstance. The radio group then shows or hides the
 * breeder and purchase fields. The parent choosers and the contact picker open other screens, and
 * onActivityResult stores each returned Bird or Contact as the tag of the matching chooser.
 * saveToBird copies those tags and the field values back into a Bird, and validate checks the
 * purchase fields only when "bought" is selected.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;
import app.fragments.Validatable;
import app.notes.Focusable;
import app.inject.BirdService;
import app.inject.ContactManager;
import app.media.CurrencyFormatter;
import app.media.PermissionUtils;
import app.media.UiUtils;
import helpers.AppHelper;
import app.theme2.ValidationResult;

import android.Manifest;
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import javax.inject.Inject;

import org.greenrobot.greendao.DaoException;

public class BirdFormOriginFragment extends Fragment implements Validatable, Focusable {

    private static final String ARG_BIRD = "ARG_BIRD";
    /**
     * REQUEST_CONTACT and PERMISSION_REQUEST_CONTACT share the value 1 but come back on separate
     * paths: the first through onActivityResult, the second through onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACT = 1;
    private static final int PERMISSION_REQUEST_CONTACT = 1;
    /**
     * Request codes matched in onActivityResult; openChooser also uses them to pick the launcher,
     * treating any code other than REQUEST_CHOOSER_FATHER as the mother.
     */
    private static final int REQUEST_CHOOSER_FATHER = 5;
    private static final int REQUEST_CHOOSER_MOTHER = 6;

    /**
     * Each DmChooser tag holds the selected Bird or breeder object, and saveToBird and
     * checkParentSpecies read those tags, not the displayed text.
     */
    @BindView(R.id.radioButtonBought)
    RadioButton radioButtonBought;
    @BindView(R.id.radioButtonOwn)
    RadioButton radioButtonOriginOwn;
    @BindView(R.id.radioButtonOther)
    RadioButton radioButtonOther;
    @BindView(R.id.editOriginBreeder)
    DmChooser chooserBreederOrigin;
    @BindView(R.id.editOriginPrice)
    DmEditText dmEditOriginPrice;
    @BindView(R.id.editBuyDate)
    DmDatePicker datePickerBuy;
    @BindView(R.id.layoutBuy)
    ViewGroup layoutBuy;
    @BindView(R.id.radioOriginBirdGroup)
    RadioGroup radioGroupOrigin;
    @BindView(R.id.editFather)
    DmChooser chooserFather;
    @BindView(R.id.editMother)
    DmChooser chooserMother;
    @BindView(R.id.texViewInfoNoEdit)
    TextView texViewInfoNoEdit;
    @Inject
    AppHelper navigator;
    @Inject
    BirdService birdService;
    @Inject
    ContactManager contactManager;
    /**
     * Id of the bird being edited, handed to the parent choosers; it stays null when the fragment
     * was created without a bird.
     */
    private Long birdId;
    /**
     * Set when the contacts permission is refused and cleared by onResume, which then offers to
     * open the app settings.
     */
    private boolean permissionDenied;
    /**
     * Held so onDestroyView can release the view bindings exactly once.
     */
    private Unbinder unbinder;

    /**
     * Calls the father, mother and breeder getters up front so the relations are loaded before the
     * form reads them; if any getter throws DaoException, the bird is reloaded by id through
     * birdService and that copy is used instead.
     */
    private Bird resolveParents(Bird bird) {
        Bird result = bird;
        try {
            //resolve the relations eagerly; reload the bird if they cannot be resolved
            bird.getFather();
            bird.getMother();
            bird.getOriginBreeder();
        } catch (DaoException e) {
            result = birdService.loadBird(bird.getId());
        }
        return result;
    }

    private void populateForm() {
        Bundle bundle = getArguments();
        // Arguments exist only when newInstance created the fragment, so any other construction
        // fails here rather than showing an empty form.
        if (bundle == null) {
            throw new IllegalArgumentException("this fragment must be instantiated with newInstance");
        }
        Bird bird = bundle.getParcelable(ARG_BIRD);
        if (bird != null) {
            birdId = bird.getId();
            // birdId is taken from the argument before resolveParents, because a reloaded copy is
            // looked up by that same id.
            bird = resolveParents(bird);
            fillParents(bird);

            if (bird.getOriginBreeder() != null) {
                chooserBreederOrigin.setTag(bird.getOriginBreeder());
                chooserBreederOrigin.setText(bird.getOriginBreeder().getName());
            }
            dmEditOriginPrice.setText(CurrencyFormatter.format(bird.getBuyPrice(), getContext()));
            datePickerBuy.setDate(bird.getBuyDate());
        }
        // A missing bird or origin OWN selects "own"; OTHER selects "other"; any other origin
        // value, including null on an existing bird, falls to "bought". Visibility is set by hand
        // because the change listener is attached only after populateForm runs.
        if (bird == null || bird.getOrigin() == OriginStatus.OWN) {
            radioButtonOriginOwn.setChecked(true);
            updateOriginVisibility(R.id.radioButtonOwn);
        } else {
            if (bird.getOrigin() == OriginStatus.OTHER) {
                updateOriginVisibility(R.id.radioButtonOther);
                radioButtonOther.setChecked(true);
            } else {
                updateOriginVisibility(R.id.radioButtonBought);
                radioButtonBought.setChecked(true);
            }
        }
    }

    /**
     * Shows each parent's getID() text and keeps the Bird itself as the tag; when
     * birdService.hasParentPair reports true for this bird, both parent choosers and every origin
     * radio are locked and an explanatory note is shown.
     */
    private void fillParents(Bird bird) {
        if (bird.getFather() != null) {
            chooserFather.setTag(bird.getFather());
            chooserFather.setText(bird.getFather().getID());
        }
        if (bird.getMother() != null) {
            chooserMother.setTag(bird.getMother());
            chooserMother.setText(bird.getMother().getID());
        }

        if (birdService.hasParentPair(bird.getId())) {
            chooserFather.setEditable(false);
            chooserMother.setEditable(false);
            UiUtils.setHtmlText(texViewInfoNoEdit, getString(R.string.validation_parent_change));
            texViewInfoNoEdit.setVisibility(View.VISIBLE);
            radioGroupOrigin.setEnabled(false);
            radioButtonOriginOwn.setEnabled(false);
            radioButtonBought.setEnabled(false);
            radioButtonOther.setEnabled(false);
        }
    }

    /**
     * Runs only when both parents are chosen and compares their species ids; a mismatch only shows
     * a warning dialog and leaves both selections in place.
     */
    private void checkParentSpecies() {
        if (chooserMother.getTag() != null && chooserFather.getTag() != null && ((Bird) chooserFather.getTag()).getSpecieId().longValue() != ((Bird) (chooserMother.getTag())).getSpecieId().longValue()) {
            DialogUtils.showOkTitleAndMessageRes(this.getContext(), getParentFragmentManager(), R.string.hey, R.string.validation_specie_havent_match);
        }
    }

    /**
     * Clears any validation error, then starts the chooser with the edited bird's id and the
     * current selection so the chooser can account for both.
     */
    private void openChooser(int requestCode, DmChooser dmChooser) {
        dmChooser.clearError();
        if (requestCode == REQUEST_CHOOSER_FATHER) {
            ChooserActivity.ChooserLauncher.startFatherChooser(birdId, (Bird) dmChooser.getTag(), this, null);
        } else {
            ChooserActivity.ChooserLauncher.startMotherChooser(birdId, (Bird) dmChooser.getTag(), this, null);
        }
    }

    /**
     * Radio group callback; only the visibility of the dependent fields changes, and values in
     * hidden fields are left in place.
     */
    private void onOriginChanged(RadioGroup radioGroup, int checkedId) {
        updateOriginVisibility(checkedId);
    }

    /**
     * The only supported way to build this fragment: populateForm throws when the arguments bundle
     * is missing.
     */
    public static BirdFormOriginFragment newInstance(Bird bird) {
        BirdFormOriginFragment fragment = new BirdFormOriginFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_BIRD, bird);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void pickContact() {
        navigator.startContactPicker(this, REQUEST_CONTACT);
    }

    /**
     * Does nothing when the result has no data URI. The URI's last path segment is used as the
     * contact id, and contactManager fills in the rest of the contact.
     */
    private void handleContactResult(Intent data) {
        if (data.getData() != null) {
            String id = data.getData().getLastPathSegment();
            Contact contact = new Contact();
            contact.setContactId(id);
            contactManager.restoreContactInfo(contact);
            // An empty name after the lookup means the contact could not be resolved, so the
            // chooser is cleared and the user is told.
            if (TextUtils.isEmpty(contact.getName())) {
                chooserBreederOrigin.clear();
                DialogUtils.showOkTitleAndMessageRes(this.getContext(), getParentFragmentManager(), R.string.oops, R.string.breeder_origin_not_found);
            } else {
                chooserBreederOrigin.setTag(contact);
                chooserBreederOrigin.setText(contact.getName());
            }
        }
    }

    /**
     * The Bird comes from the "selection" extra. Re-picking the bird already shown (equal by
     * equals) changes nothing, so the species check runs only on a real change.
     */
    private void handleFatherResult(Intent data) {
        Bird bird = data.getParcelableExtra("selection");
        Bird previous = (Bird) chooserFather.getTag();
        if (previous == null || !previous.equals(bird)) {
            chooserFather.setTag(bird);
            chooserFather.setText(bird.getID());
            chooserFather.setError(null);
            checkParentSpecies();
        }
    }

    private void handleMotherResult(Intent data) {
        Bird bird = data.getParcelableExtra("selection");
        Bird previous = (Bird) chooserMother.getTag();
        if (previous == null || !previous.equals(bird)) {
            chooserMother.setTag(bird);
            chooserMother.setText(bird.getID());
            chooserMother.setError(null);
            checkParentSpecies();
        }
    }

    /**
     * other shows the breeder chooser only; bought shows the breeder chooser and the price and
     * date layout; any other id, such as own, hides both.
     */
    private void updateOriginVisibility(int checkedId) {
        if (checkedId == R.id.radioButtonOther) {
            chooserBreederOrigin.setVisibility(View.VISIBLE);
            layoutBuy.setVisibility(View.GONE);
        } else if (checkedId == R.id.radioButtonBought) {
            chooserBreederOrigin.setVisibility(View.VISIBLE);
            layoutBuy.setVisibility(View.VISIBLE);
        } else {
            chooserBreederOrigin.setVisibility(View.GONE);
            layoutBuy.setVisibility(View.GONE);
        }
    }

    /**
     * Hands display of the errors to the result, which holds the views that validate flagged.
     */
    @Override
    public void setValidationResult(ValidationResult validationResult) {
        validationResult.showErrors();
    }

    /**
     * Without READ_CONTACTS this only requests the permission; the picker then opens from
     * onRequestPermissionsResult once the permission is granted.
     */
    @OnClick
    public void chooseContact() {
        chooserBreederOrigin.clearError();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACT);
        } else {
            pickContact();
        }
    }

    @OnClick
    public void chooseFather() {
        openChooser(REQUEST_CHOOSER_FATHER, chooserFather);
    }

    @OnClick
    public void chooseMother() {
        openChooser(REQUEST_CHOOSER_MOTHER, chooserMother);
    }

    /**
     * Parents are written from the chooser tags, or null when nothing is selected. Breeder, price
     * and date are written only for the origin that shows them and set to null otherwise. For
     * example, a bird switched from bought to own loses its stale price and date even though the
     * hidden fields still hold values.
     */
    public void saveToBird(Bird bird) {
        if (chooserFather.getTag() != null) {
            bird.setFatherId(((Bird) chooserFather.getTag()).getId());
        } else {
            bird.setFatherId(null);
        }
        if (chooserMother.getTag() != null) {
            bird.setMotherId(((Bird) chooserMother.getTag()).getId());
        } else {
            bird.setMotherId(null);
        }
        if (radioGroupOrigin.getCheckedRadioButtonId() == R.id.radioButtonBought) {
            bird.setOriginBreeder((Contact) chooserBreederOrigin.getTag());
            bird.setBuyPrice(dmEditOriginPrice.getTextAsFloat());
            bird.setBuyDate(datePickerBuy.getDate());
            bird.setOrigin(OriginStatus.BOUGHT);
        } else if (radioGroupOrigin.getCheckedRadioButtonId() == R.id.radioButtonOther) {
            bird.setOriginBreeder((Contact) chooserBreederOrigin.getTag());
            bird.setOrigin(OriginStatus.OTHER);
            bird.setBuyPrice(null);
            bird.setBuyDate(null);
        } else {
            bird.setOrigin(OriginStatus.OWN);
            bird.setOriginBreeder(null);
            bird.setBuyPrice(null);
            bird.setBuyDate(null);
        }
    }

    /**
     * The null check covers calls made while no view is bound, before onCreateView or after
     * onDestroyView.
     */
    @Override
    public void focus() {
        if (chooserFather != null) {
            navigator.scrollToView(chooserFather);
            chooserFather.requestFocus();
        }
    }

    /**
     * Views are bound and services injected before populateForm, which needs both the views and
     * birdService.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_origin, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        populateForm();
        // Attached after populateForm so the radio set during population does not call
        // onOriginChanged a second time.
        radioGroupOrigin.setOnCheckedChangeListener((radioGroup, checkedId) -> onOriginChanged(radioGroup, checkedId));
        return view;
    }

    /**
     * Unbinding nulls every bound field, which the null check in focus relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * A result code of 0 (RESULT_CANCELED) or missing data is ignored; any other result is routed
     * by request code, and an unknown code throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != 0 && data != null) {
            switch (requestCode) {
                case REQUEST_CHOOSER_FATHER:
                    handleFatherResult(data);
                    break;
                case REQUEST_CHOOSER_MOTHER:
                    handleMotherResult(data);
                    break;
                case REQUEST_CONTACT:
                    handleContactResult(data);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown requestCode value");
            }
        }
    }

    /**
     * The request code is not checked, because this fragment requests only the contacts
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        PermissionUtils.PermissionResult result = PermissionUtils.getPermissionResult(permissions, grantResults, getActivity());
        // Both refusal kinds only set the flag; the settings dialog is deferred until the fragment
        // resumes.
        if (result == PermissionUtils.PermissionResult.DONT_SHOW || result == PermissionUtils.PermissionResult.DENY) {
            permissionDenied = true;
        } else if (result == PermissionUtils.PermissionResult.ALLOW) {
            pickContact();
        }
    }

    /**
     * Shows the settings dialog once per refusal because the flag is reset before the dialog
     * opens; answering "go" opens the app settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionDenied) {
            permissionDenied = false;
            DialogUtils.showYesNo(this.getContext(), getParentFragmentManager(), R.string.open_settings, R.string.contacts_permission_required_explained, R.string.go, R.string.no, new NoOpDialogListener() {
                @Override
                public void onOkDialogFragment() {
                    PermissionUtils.openAppSettings(getActivity());
                }
            });
        }
    }

    /**
     * Only the bought origin has required fields: a price of 0 or no price, or no buy date, each
     * adds an error to its view. Own and other always return a result with no errors.
     */
    @Override
    public ValidationResult validate() {
        ValidationResult result = new ValidationResult();
        if (radioGroupOrigin.getCheckedRadioButtonId() == R.id.radioButtonBought) {
            if (!dmEditOriginPrice.hasValue() || dmEditOriginPrice.getTextAsFloat() == 0f) {
                result.addError(dmEditOriginPrice, getString(R.string.validation_mandatory));
            }
            if (datePickerBuy.getDate() == null) {
                result.addError(datePickerBuy, getString(R.string.validation_mandatory));
            }
        }
        return result;
    }
}
