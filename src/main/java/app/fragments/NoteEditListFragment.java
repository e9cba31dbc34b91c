/*
 * Keeps an editable list of notes, most recently edited first, in step with the results the note
 * screen sends back. onActivityResult takes the note from the intent and either upserts or removes
 * it. An upsert copies into an existing note with the same identity and re-sorts by last-edited
 * time, or inserts a new note at the top. A removal offers an undo that puts the note back at its
 * old index. The first time the fragment becomes visible it clears firstLoad and forces a refresh;
 * the flag is saved, and onCreate restores it.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Note;
import com.google.android.material.snackbar.Snackbar;

import app.notes.EditableListFragment;
import app.notes.Focusable;

import helpers.AppHelper;

import app.inject.BirdSets;

import streams.Maybe;
import streams.MaybeInt;
import streams.Streams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoteEditListFragment extends EditableListFragment implements Focusable {

    /**
     * Set by NoteEditListFragmentInjector.setFocusHelper; focus() dereferences it.
     */
    AppHelper focusHelper;
    private boolean firstLoad = true;

    /**
     * Finds the first note with the same identity and takes its index with indexOf. It removes the
     * note and offers undo only when there is a match, so an unknown note leaves the list
     * unchanged.
     */
    private void removeNote(Note note) {
        List<Note> dataFromAdapter = this.getDataFromAdapter();
        Maybe item = Streams.of(dataFromAdapter).filter(p -> isSameNoteByPair(note, (Note) p)).findFirst();
        // An empty Maybe maps to an empty MaybeInt, which skips the removal below.
        MaybeInt finalPosition = item.mapToInt(each -> dataFromAdapter.indexOf(each));
        if (finalPosition.isPresent()) {
            this.removeAtPosition(finalPosition.getAsInt());
            // Copied into a local int so the undo lambda can capture it.
            int position = finalPosition.getAsInt();
            Snackbar.make(fab, this.getString(R.string.note_removed), Snackbar.LENGTH_LONG).setAction(this.getString(R.string.undo), v -> {
                this.reinsertNote(position, note, v);
            }).show();
        }
    }

    /**
     * Identity test used by removeNote; it passes the two notes to sameIdentity in swapped order.
     */
    private static boolean isSameNoteByPair(Note note, Note p) {
        return BirdSets.sameIdentity(p, note);
    }

    private void reinsertNote(int position, Note note, View view) {
        this.insertAtPosition(position, note);
    }

    /**
     * Identity test used by upsertNote; it makes the same check as isSameNoteByPair.
     */
    private static boolean isSameNoteKey(Note note, Note p) {
        return BirdSets.sameIdentity(p, note);
    }

    /**
     * Descending order: p2 is compared to p1, so the most recently edited note comes first. For
     * example, notes edited at times 5 and 9 sort as 9, 5.
     */
    private static int compareByLastEdited(Note p1, Note p2) {
        return p2.getLastEdited().compareTo(p1.getLastEdited());
    }

    /**
     * Packs the notes and the edit flag into the arguments bundle, which the platform keeps when
     * the fragment is recreated.
     */
    public static NoteEditListFragment newInstance(final ArrayList notes, final boolean editMode) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_NOTES", notes);
        args.putBoolean("ARG_EDIT_MODE", editMode);

        NoteEditListFragment fragment = new NoteEditListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void upsertNote(Note note) {
        List<Note> dataFromAdapter = this.getDataFromAdapter();
        // A matching note is updated in place and the list is re-sorted on every update, whereas
        // contests are re-sorted only when their date changes.
        Maybe item = Streams.of(this.getDataFromAdapter()).filter(p -> isSameNoteKey(note, (Note) p)).findFirst();
        if (item.isPresent()) {
            Note noteObject = (Note) item.get();
            noteObject.copy(note);
            Collections.sort(dataFromAdapter, (p1, p2) -> compareByLastEdited(p1, p2));
            this.getAdapter().notifyDataSetChanged();
        } else {
            //because the list is ordered by lastEdited
            this.insertAtPosition(0, note);
        }
    }

    public boolean isFirstLoadDone() {
        return !firstLoad;
    }

    @Override
    public void focus() {
        if (this.getRecyclerView() != null) {
            focusHelper.prepareFocus(this.getRecyclerView());
            this.getRecyclerView().requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before the intent is read.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        Note pair = data.getParcelableExtra("INTENT_PAIR");

        // Result code 52 upserts and 175 removes; for any other code the note is read but not
        // used.
        if (resultCode == 52) {
            this.upsertNote(pair);
        } else if (resultCode == 175) {
            this.removeNote(pair);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectNoteEditListFragment(this);
        // Restored in onCreate, so the flag is already set before the view exists.
        if (savedInstanceState != null) {
            firstLoad = savedInstanceState.getBoolean("firstLoad");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("firstLoad", firstLoad);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible hint triggers the one forced refresh.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            this.forceRefresh();
        }
    }
}
