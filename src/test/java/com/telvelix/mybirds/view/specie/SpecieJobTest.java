/*
 * Exercises the species screens from the home drawer. It covers adding species through the list's
 * dialog, and on a species' detail screen: adding, renaming, deleting and restoring varieties,
 * adding mutations on the second tab, editing days and sharing. Dialog forms are found by fragment
 * tag and driven through Steps; the mutation form is a separate activity reached with
 * Screens.startNext. List contents are read back as row text from the RecyclerView of the page in
 * view. Two tests cover what the forms refuse and the block on deleting a species that a pair
 * uses.
 */
package com.telvelix.mybirds.view.specie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.specie.activities.SpecieDetailActivity;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Date;

import app.di.MybirdsDaoMaster;
import testing.Screens;

/**
 * The 2000dp screen height applies to every test here and gives the lists room to lay out all
 * their rows, which Steps.rows can only read once bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SpecieJobTest {

    /** The species list's add button and the species dialog. */
    @Test
    public void addsTwoSpeciesFromTheList() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_specie);
        // The second species leaves incubation days empty, so an empty days field must still be
        // accepted.
        addSpecie(home, "Gouldian finch", "15");
        addSpecie(home, "Goldfinch", "");

        String rows = Steps.rows(Steps.shown(home).getView());
        // Canary is listed before any species is added here and must stay listed beside the two
        // new ones.
        assertTrue(rows, rows.contains("Gouldian finch") && rows.contains("Goldfinch") && rows.contains("Canary"));
    }

    /** A variety is added, renamed, deleted and brought back. */
    @Test
    public void addsRenamesAndDeletesAVarietyWithUndo() {
        SpecieDetailActivity detail = openSpecie("Canary");
        // On the first tab, the shared fab opens the variety dialog rather than a new activity.
        detail.findViewById(R.id.fabForFragments).performClick();
        Screens.idle();
        AlertDialog dialog = Steps.dialog(detail, VarietyDialogFormFragment.TAG);
        Steps.type(dialog.findViewById(R.id.editTextEggsNumber), "Blue");
        Steps.save(dialog);
        assertTrue(varieties(detail).contains("Blue"));

        // Tapping a variety row reopens the same dialog on it. Saving there renames the variety,
        // so Yellow appears and Blue is gone.
        Steps.clickRow(page(detail, 0).getView(), "Blue");
        dialog = Steps.dialog(detail, VarietyDialogFormFragment.TAG);
        Steps.type(dialog.findViewById(R.id.editTextEggsNumber), "Yellow");
        Steps.save(dialog);
        assertTrue(varieties(detail).contains("Yellow"));
        assertFalse(varieties(detail).contains("Blue"));

        Steps.clickRow(page(detail, 0).getView(), "Yellow");
        // The neutral button deletes the variety. The snackbar's action then brings it back; the
        // snackbar is found by type anywhere under the window's decor view.
        Steps.press(Steps.dialog(detail, VarietyDialogFormFragment.TAG), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(varieties(detail).contains("Yellow"));
        Steps.find(detail.getWindow().getDecorView(), com.google.android.material.snackbar.SnackbarContentLayout.class)
                .getActionView().performClick();
        Screens.idle();
        assertTrue(varieties(detail).contains("Yellow"));
    }

    /** A new variety takes its place by name in the list. */
    @Test
    public void addsAVarietyInNameOrder() {
        SpecieDetailActivity detail = openSpecie("Canary");
        for (String name : new String[]{"Blue", "Agate"}) {
            detail.findViewById(R.id.fabForFragments).performClick();
            Screens.idle();
            AlertDialog dialog = Steps.dialog(detail, VarietyDialogFormFragment.TAG);
            Steps.type(dialog.findViewById(R.id.editTextEggsNumber), name);
            Steps.save(dialog);
        }
        // Steps.rows writes each TextView's text plus a space and ends each row with a newline, so
        // two one-text rows read "Agate \nBlue \n". Agate comes first although it was added
        // second.
        assertEquals("Agate \nBlue \n", varieties(detail));
    }

    /** The mutation form, opened from the mutations tab. */
    @Test
    public void addsAMutationToASpecies() {
        SpecieDetailActivity detail = openSpecie("Canary");
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        Screens.idle();
        detail.findViewById(R.id.fabForFragments).performClick();
        Activity form = Screens.startNext(detail);
        Steps.type(form.findViewById(R.id.dmEditTextName), "Opal");
        Steps.type(form.findViewById(R.id.dmEditTextSymbol), "op");
        // Both options are chosen before saving, so the save depends on the name alone.
        form.findViewById(R.id.optionRecessive).performClick();
        form.findViewById(R.id.optionSingleAlleles).performClick();
        shadowOf(form).clickMenuItem(R.id.action_form_save);
        Screens.idle();

        assertTrue(form.isFinishing());
        // The new mutation must be listed on the second page once the form has finished.
        String rows = Steps.rows(page(detail, 1).getView());
        assertTrue(rows, rows.contains("Opal"));
    }

    /** Rule: a variety or a mutation named only with spaces is refused and its form stays open. */
    @Test
    public void refusesVarietyAndMutationNamesOfOnlySpaces() {
        SpecieDetailActivity detail = openSpecie("Canary");
        detail.findViewById(R.id.fabForFragments).performClick();
        Screens.idle();
        AlertDialog dialog = Steps.dialog(detail, VarietyDialogFormFragment.TAG);
        Steps.type(dialog.findViewById(R.id.editTextEggsNumber), "   ");
        Steps.save(dialog);
        // Spaces alone count as no name: the dialog stays up with "Enter a name" on the name
        // input.
        assertTrue(dialog.isShowing());
        assertEquals("Enter a name", Steps.error(dialog.findViewById(R.id.editTextEggsNumber)));
        // The dialog is closed by hand before moving to the mutations tab.
        dialog.dismiss();

        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        Screens.idle();
        detail.findViewById(R.id.fabForFragments).performClick();
        Activity form = Screens.startNext(detail);
        Steps.type(form.findViewById(R.id.dmEditTextName), "   ");
        form.findViewById(R.id.optionRecessive).performClick();
        form.findViewById(R.id.optionSingleAlleles).performClick();
        shadowOf(form).clickMenuItem(R.id.action_form_save);
        Screens.idle();

        assertFalse(form.isFinishing());
        // The mutation form reports the same case with its own message, "This field is required".
        assertEquals("This field is required", Steps.error(form.findViewById(R.id.dmEditTextName)));
    }

    /** The detail's menu edits the days and shares the text. */
    @Test
    public void editsTheDaysAndSharesTheText() {
        SpecieDetailActivity detail = openSpecie("Canary");
        // menu sends the item straight to the detail fragment rather than through the activity's
        // options menu.
        menu(detail, R.id.actionEditSpecie);
        AlertDialog dialog = Steps.dialog(detail, SpecieDialogFormFragment.TAG);
        Steps.type(dialog.findViewById(R.id.editTextIncubation), "14");
        Steps.save(dialog);
        // The edited incubation days must show at once on the detail screen.
        assertEquals("14", ((TextView) detail.findViewById(R.id.textViewIncubation)).getText().toString());

        menu(detail, R.id.actionShareSpecie);
        // Sharing starts a chooser. The text to share is in the intent the chooser carries, and it
        // starts with the species name.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Canary"));
    }

    /** Rules: a species with no name is refused; one used by a pair can't be deleted. */
    @Test
    public void refusesAnEmptyNameAndDeletingASpeciesUsedByAPair() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_specie);
        Steps.tapListFab(home);
        AlertDialog dialog = Steps.dialog(home, SpecieDialogFormFragment.TAG);
        // Saving the empty add dialog must leave it showing, with the name error.
        Steps.save(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Enter a name", Steps.error(dialog.findViewById(R.id.editTextEggsNumber)));

        DaoSession session = new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
                RuntimeEnvironment.getApplication(), "mybirds", null).getWritableDatabase()).newSession();
        // Takes the first species row; the delete check below on Canary expects this to be Canary.
        Long canary = session.getSpecieDao().queryBuilder().list().get(0).getId();
        // One pair with cage "A1" uses that species, which should block the delete with a "1 pair"
        // message.
        session.getPairDao().insert(new Pair(null, null, null, canary, new Date(), null, "A1", null, null));
        SpecieDetailActivity detail = openSpecie("Canary");
        menu(detail, R.id.actionDeleteSpecie);
        assertTrue(Steps.lastDialogTexts(), Steps.lastDialogTexts().contains("1 pair"));
        // The species screen must stay open, showing the delete did not go through.
        assertFalse(detail.isFinishing());
    }

    private static void addSpecie(HomeActivity home, String name, String incubationDays) {
        Steps.tapListFab(home);
        AlertDialog dialog = Steps.dialog(home, SpecieDialogFormFragment.TAG);
        Steps.type(dialog.findViewById(R.id.editTextEggsNumber), name);
        Steps.type(dialog.findViewById(R.id.editTextIncubation), incubationDays);
        Steps.save(dialog);
        // A refused save leaves the dialog up and fails here, so no species add can fail silently.
        assertFalse(Steps.isShown(home, SpecieDialogFormFragment.TAG));
    }

    /**
     * Starts a new home screen on each call and opens the species whose row text includes the
     * given name.
     */
    private static SpecieDetailActivity openSpecie(String name) {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_specie);
        Steps.clickRow(Steps.shown(home).getView(), name);
        return (SpecieDetailActivity) Screens.startNext(home);
    }

    private static Fragment page(SpecieDetailActivity detail, int index) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // instantiateItem reaches the fragment of the given page: 0 holds varieties, 1 mutations.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static String varieties(SpecieDetailActivity detail) {
        // Returns "" when no list is visible, as for a species with no varieties.
        return Steps.rows(page(detail, 0).getView());
    }

    private static void menu(SpecieDetailActivity detail, int itemId) {
        detail.getSupportFragmentManager().findFragmentByTag("SpecieDetailFragment")
                .onOptionsItemSelected(new RoboMenuItem(itemId));
        // Lets the dialog or screen the item opens be shown before the caller looks for it.
        Screens.idle();
    }
}
