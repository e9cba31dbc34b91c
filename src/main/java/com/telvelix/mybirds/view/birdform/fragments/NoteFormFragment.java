/*
 * Form screen for writing or editing a note with a title and content. onCreate reads the note and
 * the edit flag, onCreateView binds the two fields and fills them, and the menu's save path
 * validates both fields before writing the note back. Saving and cancelling each put the note into
 * the host activity's intent, set a result code and finish the activity.
 */
package com.telvelix.mybirds.view.birdform.fragments;

import app.theme2.ValidationResult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Note;

import java.util.Date;

public class NoteFormFragment extends Fragment {

    private static final String ARG_NOTE = "ARG_NOTE";
    private static final String ARG_EDIT_MODE = "ARG_EDIT_MODE";
    /**
     * Extra that carries the note back to the caller; the result codes 175 (cancel) and 52 (save)
     * tell the outcome apart.
     */
    private static final String INTENT_PAIR = "INTENT_PAIR";
    private static final int RESULT_NOTE = 175;
    private static final int RESULT_SAVE = 52;

    @BindView(R.id.dminput_edittext_title)
    DmEditText dmEditTextTitle;
    @BindView(R.id.dminput_edittext_content)
    DmEditText dmEditTextContent;
    private Note note;
    /**
     * Decides in onCreateOptionsMenu whether any menu is shown at all.
     */
    private boolean editMode;

    /**
     * Returns the note as it was passed in, or null for a new note, with the cancel result code.
     */
    private void cancelEdit() {
        Intent intent = getActivity().getIntent();
        intent.putExtra(INTENT_PAIR, (Parcelable) note);
        getActivity().setResult(RESULT_NOTE, intent);
        getActivity().finish();
    }

    private void populateFields() {
        if (note != null) {
            dmEditTextTitle.setText(note.getTitle());
            dmEditTextContent.setText(note.getContent());
        }
        dmEditTextTitle.requestInputFocus();
    }

    /**
     * Both values are read back in onCreate; a null note means a new note is being written.
     */
    public static NoteFormFragment newInstance(Note note, boolean editMode) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTE, note);
        args.putBoolean(ARG_EDIT_MODE, editMode);
        NoteFormFragment fragment = new NoteFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Title and content are both required and are checked independently. On success, a new note
     * gets a negative temporary id from the clock, so a reading of 5000 ms gives -5000. The note
     * is then stamped with the current time as last edited and returned with the save code.
     */
    private void submitForm() {
        ValidationResult validationResult = new ValidationResult();
        if (TextUtils.isEmpty(dmEditTextTitle.getText())) {
            validationResult.addError(dmEditTextTitle, getString(R.string.validation_mandatory));
        }
        if (TextUtils.isEmpty(dmEditTextContent.getText())) {
            validationResult.addError(dmEditTextContent, getString(R.string.validation_mandatory));
        }

        if (validationResult.isValid()) {
            if (note == null) {
                note = new Note();
                note.setTemporalId(System.currentTimeMillis()*-1);
            }

            note.setTitle(dmEditTextTitle.getText());
            note.setContent(dmEditTextContent.getText());
            note.setLastEdited(new Date());

            Intent intent = getActivity().getIntent();
            intent.putExtra(INTENT_PAIR, (Parcelable) note);
            getActivity().setResult(RESULT_SAVE, intent);
            getActivity().finish();
        } else {
            validationResult.showErrors();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the fragment must be built with newInstance.
        note = getArguments().getParcelable(ARG_NOTE);
        editMode = getArguments().getBoolean(ARG_EDIT_MODE);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // With editMode false no menu is inflated, so the form offers neither save nor cancel;
        // otherwise a new note gets the full menu and an existing one the cancel-only menu.
        if (editMode) {
            if (note == null) {
                inflater.inflate(R.menu.menu_form, menu);
            } else {
                inflater.inflate(R.menu.menu_form_cancel_only, menu);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_note, container, false);
        ButterKnife.bind(this, view);
        populateFields();
        return view;
    }

    /**
     * Save and edit items both submit the form; an item id not listed here throws.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int optionId = item.getItemId();
        switch (optionId) {
            case R.id.action_cancel:
                cancelEdit();
                break;
            case R.id.action_save_item:
            case R.id.action_edit_item:
                submitForm();
                break;
            default:
                throw new IllegalArgumentException("menu option does not exist!!!");
        }
        return handled;
    }
}
