/*
 * Shows one contest in a toolbar screen with a single fragment, either read-only or as a form,
 * depending on an edit-mode flag in the intent. The calling fragment passes the contest and the
 * flag and starts the screen for a result. Both the title and the fragment are derived from the
 * same two extras.
 */
package com.telvelix.mybirds.view.birdform.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contest;
import com.telvelix.mybirds.view.birddetail.fragments.ContestDetailFragment;
import com.telvelix.mybirds.view.birdform.fragments.ContestFormFragment;

public class ContestActivity extends ToolbarActivity {

  /**
   * A null contest is stored as a null extra and read back as null, which edit mode treats as
   * adding a new contest. The result returns to the fragment's onActivityResult with request code
   * 183.
   */
  public static void start(Contest contest, boolean editMode, final Fragment fragment) {
    Intent intent = new Intent(fragment.getActivity(), ContestActivity.class);
    intent.putExtra("INTENT_CONTEST", (Parcelable) contest);
    intent.putExtra("INTENT_EDIT_MODE", editMode);
    fragment.startActivityForResult(intent, 183);
  }

  /**
   * Dependencies are injected before the base class's onCreate runs.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getToolbarTitle(Bundle savedInstanceState) {
    boolean editMode = getIntent().getBooleanExtra("INTENT_EDIT_MODE", false);
    // Read mode always shows the plain contest title, even when a contest is present. In edit mode
    // a null contest gives the add title and a present one gives the edit title.
    if (!editMode) {
      //read mode
      return getString(R.string.contest_title);
    } else {
      Contest contest = getIntent().getParcelableExtra("INTENT_CONTEST");
      if (contest == null) {
        return getString(R.string.add_contest_title);
      } else {
        return getString(R.string.edit_contest_title);
      }
    }
  }

  @Override
  protected Fragment createFragment() {
    boolean editMode = getIntent().getBooleanExtra("INTENT_EDIT_MODE", false);
    Contest contest = getIntent().getParcelableExtra("INTENT_CONTEST");

    // editMode is always true in this branch, so the form fragment always receives true.
    if (editMode) {
      return ContestFormFragment.newInstance(contest, editMode);
    } else {
      return ContestDetailFragment.newInstance(contest);
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_generic_fragment;
  }
}
