/*
 * Opens one note in a toolbar screen with a single fragment, started for a result from a fragment.
 * Every mode uses the same form fragment, which receives the note and an edit-mode flag. The flag
 * and whether a note was passed change only the title.
 */
package com.telvelix.mybirds.view.birdform.activities;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Note;
import com.telvelix.mybirds.view.birdform.fragments.NoteFormFragment;

public class NoteActivity extends ToolbarActivity {

  /**
   * Both starters use request code 745, so the caller's onActivityResult cannot tell a new note
   * from an edited one by the code alone.
   */
  public static void startForNote(Note note, boolean editMode, final Fragment fragment) {
    Intent intent = new Intent(fragment.getActivity(), NoteActivity.class);
    intent.putExtra("INTENT_EDIT_MODE", editMode);
    intent.putExtra("INTENT_PAIR", (Parcelable) note);
    fragment.startActivityForResult(intent, 745);
  }

  /**
   * Puts no note extra, so the screen reads a null note and, in edit mode, shows the add title.
   */
  public static void startNew(boolean editMode, final Fragment fragment) {
    Intent intent = new Intent(fragment.getActivity(), NoteActivity.class);
    intent.putExtra("INTENT_EDIT_MODE", editMode);
    fragment.startActivityForResult(intent, 745);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getToolbarTitle(Bundle savedInstanceState) {
    Note note = getIntent().getParcelableExtra("INTENT_PAIR");
    boolean editMode = getIntent().getBooleanExtra("INTENT_EDIT_MODE", false);

    // Read mode is checked before the note: it shows the plain note title whether or not a note
    // was passed.
    if (!editMode) {
      //read mode
      return getString(R.string.note_title);
    }
    if (note == null) {
      return getString(R.string.add_note_title);
    } else {
      return getString(R.string.edit_note_title);
    }
  }

  @Override
  protected Fragment createFragment() {
    Note note = getIntent().getParcelableExtra("INTENT_PAIR");
    boolean editMode = getIntent().getBooleanExtra("INTENT_EDIT_MODE", false);

    // The same fragment type serves reading and editing; the flag and the note are passed through
    // unchanged.
    return NoteFormFragment.newInstance(note, editMode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_generic_fragment;
  }
}
