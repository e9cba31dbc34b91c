/*
 * Robolectric tests of adding notes to a bird through its form's Notes page. Each note is typed on
 * its own screen, opened from the form's floating button, and that screen's result is handed back
 * to the form. Saving the form must close it, after which the detail screen's Notes page must list
 * both notes. The second test checks that a note with a title but no content stays open and shows
 * a field error.
 */
package com.telvelix.mybirds.view.birdform.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.BirdPages;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    @Test
    public void twoNotesAddedInTheFormShowOnTheDetailsNotesTab() {
        BirdPages.insertBird("NT-1");
        BirdDetailActivity detail = BirdPages.openDetail();
        BirdFormActivity form = BirdPages.openForm(detail);
        BirdPages.showPage(form, "Notes");

        addNote(form, "Moult", "Started the moult in June");
        addNote(form, "Show", "Ready for the winter show");
        // Lets pending work finish so that the form shows the returned notes; the first note's
        // content must appear before the form is saved.
        BirdPages.settle();
        assertTrue(Screens.texts(form).contains("Started the moult in June"));
        shadowOf(form).clickMenuItem(R.id.action_save);
        BirdPages.settle();
        assertTrue(form.isFinishing());

        BirdPages.showPage(detail, "Notes");
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("Moult") && shown.contains("Ready for the winter show"));
        // The count of 2 is exact, so it holds only if this test's database has no other notes
        // stored.
        assertEquals(2, BirdPages.session().getNoteDao().count());
    }

    @Test
    public void anEmptyNoteIsRefused() {
        BirdPages.insertBird("NT-2");
        BirdFormActivity form = BirdPages.openForm(BirdPages.openDetail());
        BirdPages.showPage(form, "Notes");
        form.getFloatingActionButton().performClick();
        // The note screen is the activity that the floating button's click started.
        Activity note = Screens.startNext(form);

        ((DmEditText) note.findViewById(R.id.dminput_edittext_title)).setText("Only a title");
        shadowOf(note).clickMenuItem(R.id.action_save_item);
        // The refusal shows in two ways: the note screen stays open, and the content field carries
        // the required-field error text.
        assertFalse(note.isFinishing());
        assertEquals("This field is required", String.valueOf(((DmEditText) note.findViewById(R.id.dminput_edittext_content)).getErrorText()));
    }

    /**
     * Drives one note end to end: open its screen, fill the title and content, save, assert that
     * the save closed it, then pass its result back to the form. The result is returned only after
     * the save, once the screen is finishing.
     */
    private static void addNote(BirdFormActivity form, String title, String content) {
        form.getFloatingActionButton().performClick();
        Activity note = Screens.startNext(form);
        ((DmEditText) note.findViewById(R.id.dminput_edittext_title)).setText(title);
        ((DmEditText) note.findViewById(R.id.dminput_edittext_content)).setText(content);
        shadowOf(note).clickMenuItem(R.id.action_save_item);
        assertTrue(note.isFinishing());
        Screens.returnResult(form, note);
    }
}
