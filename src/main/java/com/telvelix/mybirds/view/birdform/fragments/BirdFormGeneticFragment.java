/*
 * Shows and edits a bird's genotype, phenotype and mutation in a form fragment. newInstance puts
 * the bird into the arguments. onCreateView binds the views, injects eventBus and birdService, and
 * then fills the fields from that bird, in that order because filling uses both. The chosen
 * Mutation is held as the chooser's tag; it is set from a chooser activity result and cleared by a
 * specie-change event, and applyToBird copies the three values back onto a bird.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import app.dialogs.DialogUtils;

import events.SpecieSelectedEvent;

import app.inject.BirdService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvelix.dmviews.input.DmChooser;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.DaoException;

/**
 * Bird form genetic track fragment
 *
 */
public class BirdFormGeneticFragment extends Fragment {

  @BindView(R.id.dmEditTextGenotype)
  DmEditText dmEditTextGenotype;

  @BindView(R.id.dmEditTextPhenotype)
  DmEditText dmEditTextPhenotype;

  @BindView(R.id.chooserMutation)
  DmChooser dmChooserMutation;

  /**
   * Both are set by the injection call in onCreateView and are null before it.
   */
  EventBus eventBus;
  BirdService birdService;

  /**
   * Needs the views bound and birdService injected first. It throws IllegalArgumentException when
   * the fragment has no arguments, while a null bird inside the arguments just leaves the fields
   * empty.
   */
  private void populateFromArguments() {
    if (getArguments() != null) {
      Bird bird = getArguments().getParcelable("ARG_BIRD");

      if (bird != null) {
        dmEditTextGenotype.setText(bird.getGenotype());
        dmEditTextPhenotype.setText(bird.getPhenotype());

        try {
          bird.getMutation();
        } catch (DaoException e) {
          //sometimes Bird.getMutation throws exception, reloading bird can avoid this
          bird = birdService.loadBird(bird.getId());
        }
        // Uses the reloaded bird if the first call failed. The mutation's name goes into the text
        // and the object into the tag, which applyToBird and onSpecieEvent read.
        if (bird.getMutation() != null) {
          dmChooserMutation.setTag(bird.getMutation());
          dmChooserMutation.setText(bird.getMutation().getName());
        }
      }
    } else {
      throw new IllegalArgumentException(
          "ths fragment must be instantiate with newInstance");
    }

  }

  public static BirdFormGeneticFragment newInstance(Bird bird) {
    BirdFormGeneticFragment birdFormGeneticFragment = new BirdFormGeneticFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("ARG_BIRD", bird);
    birdFormGeneticFragment.setArguments(bundle);
    return birdFormGeneticFragment;
  }

  /**
   * An untouched chooser has a null tag, so the bird's mutation is then set to null.
   */
  public void applyToBird(Bird bird) {
    bird.setGenotype(dmEditTextGenotype.getText());
    bird.setPhenotype(dmEditTextPhenotype.getText());
    bird.setMutation((Mutation) dmChooserMutation.getTag());
  }

  @OnClick
  public void chooseMutation() {
    dmChooserMutation.startChoosing();
    // Assumes the host is BirdFormActivity; any other host throws ClassCastException.
    // startChoosing has already run even when no specie is set and the dialog path returns early.
    Specie specie = ((BirdFormActivity) getActivity()).getSpecie();
    if (specie == null) {
      DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(),
          R.string.choose_specie, R.string.choose_specie_first);
      return;
    }
    // Sends the specie id and the current tag; the selection comes back through onActivityResult.
    ChooserActivity.IntentFactory
        .startMutationListChooser(specie.getId(), (Mutation) dmChooserMutation.getTag(), this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result other than RESULT_CANCELED is read as a mutation selection from the "selection"
    // extra.
    if (resultCode != Activity.RESULT_CANCELED) {
      Mutation selectedMutation = data.getParcelableExtra("selection");
      //do nothing if the selection has not changed
      Mutation oldMutation = (Mutation) dmChooserMutation.getTag();
      // Example: the tag holds mutation A and A is picked again, so the method returns before the
      // error is cleared.
      if (oldMutation != null && oldMutation.equals(selectedMutation)) {
        return;
      }
      dmChooserMutation.setTag(selectedMutation);
      dmChooserMutation.setText(selectedMutation.getName());
      dmChooserMutation.setError(null);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_bird_genetic, container, false);
    ButterKnife.bind(this, rootView);
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

    populateFromArguments();

    // onCreateView can run again for the same fragment when its view is recreated, and EventBus
    // rejects a second registration, hence the check. The matching unregister is in onDestroy.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }

    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);
  }

  //clears the mutation when it belongs to another specie
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSpecieEvent(SpecieSelectedEvent event) {
    if (dmChooserMutation.getTag() != null) {
      Mutation mutationOld = (Mutation) dmChooserMutation.getTag();
      // Example: the tag holds a mutation of specie 3. An event for specie 5 clears the chooser,
      // and an event for specie 3 keeps it.
      if (mutationOld.getSpecieId().longValue() != event.getSpecieId().longValue()) {
        dmChooserMutation.clear();
      }
    }
  }
}
