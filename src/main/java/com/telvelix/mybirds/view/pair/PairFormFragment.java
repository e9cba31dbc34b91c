/*
 * Drives the form that creates or edits a pair of birds. The pair id comes from the fragment
 * arguments. When the id is present, the form is filled from the pair service; otherwise the date
 * defaults to today. Male, female and descendant species are picked in ChooserActivity and come
 * back through onActivityResult. Each chooser's tag holds the picked Bird or Specie, and that tag
 * is the state shared by isHybridPair, validate, buildPair and the kinship warning. Save validates
 * the form, builds a Pair, asks for confirmation when pairService reports a change, then saves,
 * posts a BirdPairEvent and finishes the activity.
 */
package com.telvelix.mybirds.view.pair;

import helpers.AppHelper;

import app.dialogs.NoOpDialogListener;
import app.dialogs.DialogUtils;

import app.di.BirdPairEvent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;
import app.inject.SpecieManager;

import app.theme2.ValidationResult;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import javax.inject.Inject;

public class PairFormFragment extends Fragment {

    /**
     * The argument key is absent for a new pair, and onCreate then reads the default -1.
     */
    private static final String ARG_PAIR = "ARG_PAIR";

    @Inject
    PairService pairService;
    @Inject
    BirdService birdService;
    @Inject
    BirdFamilyService relationChecker;
    @Inject
    SpecieManager specieRepository;
    @Inject
    AppHelper translator;
    @Inject
    EventBus eventBus;

    /**
     * Null while creating a pair. The same value is copied into the built Pair and handed to the
     * bird choosers and to findPairsByIds.
     */
    private Long pairId;

    /**
     * This chooser's tag, like the two bird choosers' tags, holds the selected object, or null
     * when nothing is chosen.
     */
    @BindView(R.id.chooser_specie)
    DmChooser chooserSpecie;
    @BindView(R.id.chooser_father)
    DmChooser chooserMale;
    @BindView(R.id.chooser_mother)
    DmChooser chooserFemale;
    @BindView(R.id.dmedit_cage)
    DmEditText dmEditCage;
    @BindView(R.id.dmedit_nest)
    DmEditText dmEditNest;
    @BindView(R.id.date_picker_paired)
    DmDatePicker dmDatePicker;
    @BindView(R.id.chooser_comments)
    DmEditText dmEditComments;
    /**
     * While the switch is off, each bird chooser is filtered by the species of the bird already
     * picked on the other side.
     */
    @BindView(R.id.switch_hybrid)
    SwitchCompat switchHybrid;

    /**
     * A null id leaves the bundle empty, so getLong in onCreate returns -1 and pairId becomes null
     * again.
     */
    public static PairFormFragment newInstance(Long pairId) {
        Bundle bundle = new Bundle();
        if (pairId != null) {
            bundle.putLong(ARG_PAIR, pairId);
        }
        PairFormFragment pairFormFragment = new PairFormFragment();
        pairFormFragment.setArguments(bundle);

        return pairFormFragment;
    }

    /**
     * Example: with the switch off and a female of species 3 chosen, the male list is filtered to
     * species 3. With the switch on, or with no female yet, the filter is null.
     */
    @OnClick(R.id.chooser_father)
    public void chooseFather() {
        //pre-filter when hybrid is disabled
        Long specieId = !switchHybrid.isChecked() && chooserFemale.getTag() != null ? ((Bird) chooserFemale.getTag()).getSpecieId() : null;
        // Request code 8 picks startMalePairChooser in startBirdChooser and routes the result to
        // chooserMale in onActivityResult.
        startBirdChooser(chooserMale, specieId, 8);
    }

    @OnClick(R.id.chooser_mother)
    public void chooseFemale() {
        //pre-filter when hybrid is disabled
        Long specieId = !switchHybrid.isChecked() && chooserMale.getTag() != null ? ((Bird) chooserMale.getTag()).getSpecieId() : null;
        startBirdChooser(chooserFemale, specieId, 9);
    }

    @OnClick(R.id.chooser_specie)
    public void chooseSpecie() {
        chooserSpecie.prepareSelection();
        // Passes the currently chosen Specie, or null, together with this fragment, which receives
        // the result under request code 1.
        ChooserActivity.IntentFactory.startSpecieListChooser(getActivity(), (Specie) chooserSpecie.getTag(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled is handled, so data is expected to carry the "selection"
        // extra.
        if (resultCode != Activity.RESULT_CANCELED) {
            // request codes: 1 = species, 8 = male, 9 = female
            switch (requestCode) {
                case 1:
                    applySpecieSelection(data);
                    break;

                case 8:
                    applyBirdSelection(data, chooserMale);
                    break;

                case 9:
                    applyBirdSelection(data, chooserFemale);
                    break;

                default:
                    // A new chooser needs its own case here, or its result throws.
                    throw new IllegalArgumentException("Unknown requestCode value: " + requestCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets a bundle, so getArguments is non-null on that path. An id stored
        // as -1 would be read as a new pair.
        pairId = getArguments().getLong(ARG_PAIR, -1);
        if (pairId == -1) {
            pairId = null;
        }
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragments_pair_add, container, false);
        // The views must be bound and the services injected before setupForm, because fillForm
        // uses both.
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        setupForm();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_save) {
            savePair();
        } else {
            throw new IllegalArgumentException("menu option does not exist!!!");
        }
        // Returns true so the save item counts as consumed.
        return true;
    }

    /**
     * Switching off with birds of different species clears both choosers, since a non-hybrid pair
     * must share one species. Switching on changes nothing.
     */
    @OnCheckedChanged(R.id.switch_hybrid)
    public void switHybrid() {
        if (!switchHybrid.isChecked()) {
            if (isHybridPair()) {
                chooserFemale.clear();
                chooserMale.clear();
            }
        }
    }

    /**
     * Asks relationChecker for the kinship between the current male and female tags. For
     * half-siblings, the message includes the ID of the shared mother or father, looked up from
     * the male's parent id. Any other kinship leaves the message null and shows no dialog.
     */
    private void showRelationWarning() {

        BirdFamilyService.Kinship kinship = relationChecker.getKinship((Bird) chooserMale.getTag(), (Bird) chooserFemale.getTag());
        String message = null;
        Bird male = (Bird) chooserMale.getTag();
        switch (kinship) {
            case FULL_BROTHER:
                message = getString(R.string.validator_kinship_full_brothers);
                break;
            case MOTHER_BROTHERS:
                message = getString(R.string.validator_kinship_mother_brothers, birdService.findBird(male.getMotherId()).getID());
                break;
            case FATHER_BROTHERS:
                message = getString(R.string.validator_kinship_father_brothers, birdService.findBird(male.getFatherId()).getID());
                break;
            case PARENT_CHILD:
                message = getString(R.string.validator_kinship_parent_child);
        }

        if (message != null) {
            DialogUtils.showOkWithTitle(getContext(), getActivity().getSupportFragmentManager(), R.string.dialog_warning_title, message);
        }
    }

    private void startBirdChooser(DmChooser chooser, Long filterSpecieId, int requestCode) {
        chooser.prepareSelection();
        // Code 8 opens the male chooser and any other code opens the female one. The current tag
        // is passed as the existing selection.
        if (requestCode == 8) {
            ChooserActivity.IntentFactory.startMalePairChooser(pairId, filterSpecieId, (Bird) chooser.getTag(), this);
        } else {
            ChooserActivity.IntentFactory.startFemalePairChooser(pairId, filterSpecieId, (Bird) chooser.getTag(), this);
        }
    }

    /**
     * Both bird tags must be non-null; savePair only calls this after validate has passed. For a
     * hybrid pair, the descendant species is the chosen Specie. Otherwise it is the male's
     * species: for example, a male and a female of species 3 give descendant 3 and log
     * Pair_Normal.
     */
    private Pair buildPair() {
        Pair pair = new Pair();
        pair.setId(pairId);
        pair.setBeginning(dmDatePicker.getDate());
        pair.setComments(dmEditComments.getText());
        pair.setFemaleId(((Bird) chooserFemale.getTag()).getId());
        pair.setMaleId(((Bird) chooserMale.getTag()).getId());
        pair.setCage(dmEditCage.getText());
        pair.setNest(dmEditNest.getText());

        if (isHybridPair()) {
            pair.setSpecieIdDescendant(getDescendantSpecieId());
            FirebaseAnalytics.getInstance(getContext()).logEvent("Pair_Hybridization", null);
        } else {
            pair.setSpecieIdDescendant(((Bird) chooserMale.getTag()).getSpecieId());
            FirebaseAnalytics.getInstance(getContext()).logEvent("Pair_Normal", null);
        }
        return pair;
    }

    private Long getDescendantSpecieId() {
        // Null when no species has been chosen.
        return chooserSpecie.getTag() == null ? null : ((Specie) chooserSpecie.getTag()).getId();
    }

    /**
     * Both birds must be chosen and their species ids must differ. Comparing longValue makes two
     * separate Long objects holding 3 count as the same species. The species ids themselves must
     * be non-null or longValue throws.
     */
    private boolean isHybridPair() {
        return chooserFemale.getTag() != null && chooserMale.getTag() != null &&
                ((Bird) chooserFemale.getTag()).getSpecieId().longValue() != ((Bird) chooserMale.getTag()).getSpecieId().longValue();
    }

    private void applyBirdSelection(final Intent intent, DmChooser chooser) {
        Bird selection = intent.getParcelableExtra("selection");
        // Picking the bird already shown, by id, does nothing, so the warnings are not raised
        // again. A new bird is stored, then the kinship check and species visibility run against
        // the updated tags.
        if (chooser.getTag() == null || !((Bird) chooser.getTag()).getId().equals(selection.getId())) {
            chooser.setTag(selection);
            chooser.setText(selection.getID());
            showRelationWarning();
            updateSpecieVisibility();

            if (selection.getSex() == Sex.MALE) {
                // Applies to male selections only: if the query for this male and pairId returns
                // any pair, a warning is shown, but the selection is kept.
                if (!pairService.findPairsByIds(selection.getId(), pairId).isEmpty()) {
                    DialogUtils.showOkWithTitle(getContext(), getActivity().getSupportFragmentManager(), R.string.dialog_warning_title,
                            getString(R.string.entity_male_has_more_pairs));
                }
            }
        }
    }

    private void applySpecieSelection(final Intent intent) {
        Specie specieSelection = intent.getParcelableExtra("selection");
        // Reselecting the same species id is skipped. The left operand of || guarantees the tag is
        // non-null before getDescendantSpecieId is compared.
        if (chooserSpecie.getTag() == null || !getDescendantSpecieId().equals(specieSelection.getId())) {
            chooserSpecie.setTag(specieSelection);
            chooserSpecie.setText(specieSelection.getName());
        }
    }

    private void savePair() {
        translator.hideKeyboard(dmEditCage);
        // The keyboard is hidden before validation so the animated errors are not covered.
        ValidationResult result = validate();
        if (result.hasNoErrors()) {
            final Pair pair = buildPair();

            // When pairService reports a change, saving waits for the user's OK. Cancelling leaves
            // the form open with nothing saved.
            if (pairService.isPairChanged(pairId, pair)) {
                DialogUtils.showConfirmWithTitleAndMessage(getContext(), getActivity().getSupportFragmentManager(), R.string.dialog_confirm_title, getString(R.string.dialog_controller_pair_ids_modified_warning),
                        new NoOpDialogListener() {
                            @Override
                            public void onOkDialogFragment() {
                                persistPair(pair);
                            }
                        });
            } else {
                persistPair(pair);
            }

        } else {
            result.showAnimatedErrors();
        }
    }

    private void persistPair(Pair pair) {
        // The event is posted only after savePair returns, and the activity is closed last.
        pairService.savePair(pair);
        eventBus.post(new BirdPairEvent(pair, false));
        getActivity().finish();
    }

    private void setupForm() {

        if (pairId != null && pairId != -1) {
            fillForm();
        } else {
            // A new pair starts with today's date.
            dmDatePicker.setCalendar(Calendar.getInstance());
        }

        PairFormFragment pairFragment = this;
        // Clearing either bird re-checks whether the species chooser should be shown.
        chooserMale.setOnClear((v, param) -> pairFragment.onMaleCleared(v, param));

        chooserFemale.setOnClear((v, param) -> pairFragment.onFemaleCleared(v, param));
    }

    private void onFemaleCleared(View v, Object param) {
        updateSpecieVisibility();
    }

    private void onMaleCleared(View v, Object param) {
        updateSpecieVisibility();
    }

    /**
     * A hidden species chooser keeps its tag. validate ignores it because it checks visibility
     * first, and buildPair ignores it because the pair is then not hybrid.
     */
    private void updateSpecieVisibility() {
        if (isHybridPair()) {
            chooserSpecie.setVisibility(View.VISIBLE);
        } else {
            chooserSpecie.setVisibility(View.GONE);
        }
    }

    private void fillForm() {
        // Tags must be set before isHybridPair runs below, since it reads them. The species name
        // is translated with its name key as both key and fallback.
        Pair loaded = pairService.getPairDetails(pairId);
        chooserMale.setTag(loaded.getMale());
        chooserMale.setText(loaded.getMale().getID());
        chooserFemale.setTag(loaded.getFemale());
        chooserFemale.setText(loaded.getFemale().getID());
        dmDatePicker.setDate(loaded.getBeginning());
        dmEditCage.setText(loaded.getCage());
        dmEditNest.setText(loaded.getNest());
        dmEditComments.setText(loaded.getComments());

        if (isHybridPair()) {
            // This fires switHybrid through the listener, which only acts when unchecked, so the
            // loaded birds stay.
            switchHybrid.setChecked(true);
            Specie descendant = loaded.getSpecieDescendant();
            if (descendant != null) {
                chooserSpecie.setTag(descendant);
                String text = translator.translate(descendant.getNameKey(), descendant.getNameKey());
                chooserSpecie.setText(text);
            }
            chooserSpecie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A visible, empty species chooser is reported alone; when it is visible, both birds are
     * already chosen. Cage and date are required, while nest and comments are optional.
     */
    private ValidationResult validate() {
        ValidationResult result = new ValidationResult();

        if (chooserSpecie.getVisibility() == View.VISIBLE && chooserSpecie.getTag() == null) {
            result.addError(chooserSpecie, getString(R.string.validator_required));
        } else {
            if (chooserMale.getTag() == null) {
                result.addError(chooserMale, getString(R.string.validator_required));
            }
            if (chooserFemale.getTag() == null) {
                result.addError(chooserFemale, getString(R.string.validator_required));
            }
        }

        if (TextUtils.isEmpty(dmEditCage.getText())) {
            result.addError(dmEditCage, getString(R.string.validator_required));
        }

        if (dmDatePicker.getCalendar() == null) {
            result.addError(dmDatePicker, getString(R.string.validator_required));
        }

        return result;
    }
}
