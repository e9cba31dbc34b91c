/*
 * Adds contests to a stored bird through the Contests page of its form and checks where they
 * appear: the detail's Contests tab, the contest's read screen, and the order of two contests by
 * date. It also checks that a name and a date are required. The contest editor is opened by the
 * form's floating button, and its result is handed back to the form with Screens.returnResult.
 */
package com.telvelix.mybirds.view.birdform.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contest;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.BirdPages;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class ContestActivityTest {

    @Test
    public void aContestAddedInTheFormShowsOnTheDetailsContestsTab() {
        BirdPages.insertBird("CT-1");
        BirdDetailActivity detail = BirdPages.openDetail();
        BirdFormActivity form = BirdPages.openForm(detail);
        BirdPages.showPage(form, "Contests");

        // On the Contests page, the floating button opens the contest editor.
        form.getFloatingActionButton().performClick();
        Activity contest = Screens.startNext(form);
        ((DmEditText) contest.findViewById(R.id.editName)).setText("Regional show");
        ((DmEditText) contest.findViewById(R.id.editScore)).setText("92");
        ((DmDatePicker) contest.findViewById(R.id.editDate)).setDate(new GregorianCalendar(2025, 10, 8).getTime());
        ((DmEditText) contest.findViewById(R.id.editAward)).setText("Gold medal");
        ((DmEditText) contest.findViewById(R.id.editComments)).setText("Best in class");
        shadowOf(contest).clickMenuItem(R.id.action_save_item);
        // The saved contest is passed back to the form as the editor's result, before the form's
        // own save.
        Screens.returnResult(form, contest);
        shadowOf(form).clickMenuItem(R.id.action_save);
        BirdPages.settle();
        assertTrue(form.isFinishing());

        // The form has closed, so the detail's Contests tab is read once the looper settles.
        BirdPages.showPage(detail, "Contests");
        BirdPages.settle();
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("Regional show") && shown.contains("92") && shown.contains("Gold medal"));

        View row = BirdPages.rowWith(detail, "Regional show");
        // Tapping the row opens a screen that shows the comments and the formatted date.
        row.performClick();
        String read = Screens.texts(Screens.startNext(detail));
        assertTrue(read, read.contains("Best in class") && read.contains("Nov 8, 2025"));
    }

    @Test
    public void aNewLaterContestIsListedAfterTheEarlierOne() {
        Bird bird = BirdPages.insertBird("CT-3");
        // An earlier contest is stored directly; month 3 is the fourth month, since months count
        // from zero.
        BirdPages.session().getContestDao().insert(new Contest(null, bird.getId(), "Spring show",
                new GregorianCalendar(2024, 3, 1).getTime(), null, 80, null));
        BirdFormActivity form = BirdPages.openForm(BirdPages.openDetail());
        BirdPages.showPage(form, "Contests");

        form.getFloatingActionButton().performClick();
        Activity contest = Screens.startNext(form);
        ((DmEditText) contest.findViewById(R.id.editName)).setText("Autumn show");
        ((DmDatePicker) contest.findViewById(R.id.editDate)).setDate(new GregorianCalendar(2025, 10, 8).getTime());
        shadowOf(contest).clickMenuItem(R.id.action_save_item);
        Screens.returnResult(form, contest);
        BirdPages.settle();

        String shown = Screens.texts(form);
        // Both names must appear, with the earlier-dated one first.
        assertTrue(shown, shown.indexOf("Spring show") >= 0 && shown.indexOf("Spring show") < shown.indexOf("Autumn show"));
    }

    @Test
    public void aContestNeedsANameAndADate() {
        BirdPages.insertBird("CT-2");
        BirdFormActivity form = BirdPages.openForm(BirdPages.openDetail());
        BirdPages.showPage(form, "Contests");
        form.getFloatingActionButton().performClick();
        Activity contest = Screens.startNext(form);

        ((DmEditText) contest.findViewById(R.id.editScore)).setText("80");
        // Only a score is given, so saving must keep the editor open and mark both the name and
        // the date as required.
        shadowOf(contest).clickMenuItem(R.id.action_save_item);
        assertFalse(contest.isFinishing());
        assertEquals("This field is required", ((DmEditText) contest.findViewById(R.id.editName)).getErrorText());
        assertEquals("This field is required", ((DmDatePicker) contest.findViewById(R.id.editDate)).getErrorText());
    }
}
