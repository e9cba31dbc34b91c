/*
 * Shows the details of one pair (both birds, species, dates, comments and a consanguinity warning)
 * from the Pair passed under "PAIR" in its arguments. currentPair is the single source for every
 * label: bindPair writes all of them from it and runs again whenever a bird event or a matching
 * pair event replaces it. Taps on the male or female layout open that bird's detail screen.
 */
package com.telvelix.mybirds.view.pair;

import helpers.AppHelper;

import app.di.BirdPairEvent;
import app.di.BirdWrapper;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;

import formatters.SpeciesNameFormatter;

public class PairDetailFragment extends Fragment {

    /**
     * Class.toString gives "class " followed by the full class name, and the host activity uses
     * this value as the fragment tag.
     */
    public static final String TAG = PairDetailFragment.class.toString();

    @BindView(R.id.textViewMale)
    TextView textViewTitleMale;
    @BindView(R.id.textViewFemale)
    TextView textViewTitleFemale;
    @BindView(R.id.textViewLeft1)
    TextView textViewHeaderLeft1;
    @BindView(R.id.textViewLeft2)
    TextView textViewHeaderLeft2;
    @BindView(R.id.textViewLeft3)
    TextView textViewHeaderLeft3;
    @BindView(R.id.textViewTitleSpecie)
    TextView textViewSpecie;
    @BindView(R.id.textViewTitleConsanguinity)
    TextView textViewConsaguinity;
    @BindView(R.id.textViewTitleComments)
    TextView textViewComments;

    /**
     * Read from the arguments, then replaced by reloads or by event pairs, and bindPair may also
     * swap it for a freshly loaded copy.
     */
    private Pair currentPair;

    @Inject
    SpeciesNameFormatter speciesNameFormatter;
    @Inject
    AppHelper dateFormatter;
    @Inject
    EventBus eventBus;
    @Inject
    PairService pairService;
    @Inject
    BirdFamilyService relationshipCalculator;
    @Inject
    BirdService birdService;


    @OnClick(R.id.layout_male)
    public void goToMale() {
        BirdDetailActivity.start(getActivity(), currentPair.getMaleId());
    }

    @OnClick(R.id.layout_female)
    public void goToFemale() {
        BirdDetailActivity.start(getActivity(), currentPair.getFemaleId());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflaterIn, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = layoutInflaterIn.inflate(R.layout.fragment_pair_detail, container, false);
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        eventBus.register(this);
        currentPair = getArguments().getParcelable("PAIR");
        bindPair();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdUpdateDetailMessage(BirdWrapper birdWrapper) {
        // Any BirdWrapper event reloads the pair by id, whichever bird it concerns, since a
        // changed bird can change the labels.
        currentPair = pairService.getPairDetails(currentPair.getId());
        bindPair();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairEvent(BirdPairEvent birdPairEvent) {
        // Deleted events are ignored here, because the activity finishes on those.
        if (birdPairEvent.getPair() != null && birdPairEvent.getPair().getId().equals(currentPair.getId()) && !birdPairEvent.isDeleted()) {
            currentPair = birdPairEvent.getPair();
            bindPair();
        }
    }


    private void bindPair() {
        //reload the pair when its birds cannot be resolved from the current entity
        try {
            // greenDAO throws DaoException when a relation getter runs on an entity detached from
            // its DAO session, as a copy read back from a Parcelable can be; these calls only
            // probe for that.
            currentPair.getMale();
            currentPair.getFemale();
        } catch (DaoException e) {
            currentPair = pairService.getPairDetails(currentPair.getId());
        }

        textViewTitleMale.setText(currentPair.getMale().getID());
        textViewTitleFemale.setText(currentPair.getFemale().getID());
        textViewSpecie.setText(speciesNameFormatter.format(currentPair));

        textViewHeaderLeft1.setText(getString(R.string.begin, dateFormatter.formatDate(currentPair.getBeginning())));
        // The end date and the cage-and-nest line appear only for an inactive pair; R.string.size
        // gets cage and nest joined by one space, so cage 4 and nest 2 give "4 2".
        if (!currentPair.isActive()) {
            textViewHeaderLeft2.setVisibility(View.VISIBLE);
            textViewHeaderLeft2.setText(getString(R.string.end_date,
                    dateFormatter.formatDate(currentPair.getEnd())));
            textViewHeaderLeft3.setVisibility(View.VISIBLE);
            textViewHeaderLeft3.setText(getString(R.string.size,
                    currentPair.getCage() + " " + currentPair.getNest()));
        } else {
            textViewHeaderLeft2.setVisibility(View.GONE);
            textViewHeaderLeft3.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for both null and "", so either one hides the comments view.
        if (!TextUtils.isEmpty(currentPair.getComments())) {
            textViewComments.setText(currentPair.getComments());
            textViewComments.setVisibility(View.VISIBLE);
        } else {
            textViewComments.setVisibility(View.GONE);
        }
        showConsanguinity();
    }


    /**
     * Maps the kinship of male and female to a warning; the two sibling cases name the male's
     * father or the female's mother by getID(), looked up through birdService. Any other kinship
     * value leaves message null and hides the view.
     */
    private void showConsanguinity() {
        BirdFamilyService.Kinship kinship;
        String message = null;
        kinship = relationshipCalculator.getKinship(currentPair.getMale(), currentPair.getFemale());

        switch (kinship) {
            case FULL_BROTHER:
                message = getString(R.string.warning_full_brothers);
                break;
            case FATHER_BROTHERS:
                message = getString(R.string.warning_father_brothers, birdService.findBird(currentPair.getMale().getFatherId()).getID());
                break;
            case MOTHER_BROTHERS:
                message = getString(R.string.warning_mother_brothers, birdService.findBird(currentPair.getFemale().getMotherId()).getID());
                break;
            case PARENT_CHILD:
                message = getString(R.string.warning_parent_child);
                break;
            default:
                break;
        }

        if (message != null) {
            textViewConsaguinity.setVisibility(View.VISIBLE);
            textViewConsaguinity.setText(message);
        } else {
            textViewConsaguinity.setVisibility(View.GONE);
        }
    }


}
