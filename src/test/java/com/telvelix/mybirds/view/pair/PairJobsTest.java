/*
 * Drives the pair screens under Robolectric, starting each test from the home screen and reaching
 * the pair list through the navigation drawer. BreedingSteps writes rows straight into the
 * database. The tests then act on the screens and check both what the views show and what the DAOs
 * hold. They cover sorting and opening a pair, creating a pair through the form, the form's
 * refusal of empty input, and archiving then deleting a pair with its clutch and eggs.
 */
package com.telvelix.mybirds.view.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ViewIds;

import com.telvelix.dmviews.input.DmInputLayout;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.Screens;

/** Pairs (jobs 6 to 8), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PairJobsTest {

    /**
     * Every seeding helper and assertion in a test uses this one session. JUnit builds a new
     * instance per test, so each test gets its own field.
     */
    private final DaoSession db = BreedingSteps.db();

    /**
     * Each call starts a new HomeActivity and picks the drawer item nav_double_layout, whose
     * content the tests treat as the pair list.
     */
    private static HomeActivity pairList() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_double_layout);
        return home;
    }

    /**
     * The 1000dp-tall screen leaves room for all three rows to be laid out, since the text checks
     * only see rows the list has bound.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void thePairListSortsByCageAndOpensThePairDetail() {
        // Three pairs in cages 9, 2 and 5. Before any sort is chosen, the list must place the pair
        // built with 1 ahead of the one built with 30.
        BreedingSteps.pair(db, "M-9", "F-9", "9", 1);
        Pair older = BreedingSteps.pair(db, "M-2", "F-2", "2", 30);
        BreedingSteps.pair(db, "M-5", "F-5", "5", 60);
        HomeActivity home = pairList();
        String byDate = Screens.texts(home);
        assertTrue(byDate, byDate.indexOf("M-9") < byDate.indexOf("M-2"));

        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.action_sort).isVisible());
        shadowOf(home).clickMenuItem(R.id.action_sort);
        // the second sort of the dialog is by cage
        BreedingSteps.choose(home, "ChoiceDialogFragment", 1);
        String byCage = Screens.texts(home);
        // Cages "2", "5" and "9" give the same order whether compared as text or as numbers. This
        // step only checks that the cage order replaces the default one.
        assertTrue(byCage, byCage.indexOf("M-2") < byCage.indexOf("M-5") && byCage.indexOf("M-5") < byCage.indexOf("M-9"));

        BirdSteps.clickRow(home, "M-2");
        // The row tap must start PairDetailActivity with the tapped pair's id under PAIR_ID. The
        // -1 default makes a missing extra fail the id check.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(older.getId().longValue(), detail.getLongExtra("PAIR_ID", -1));
    }

    @Test
    public void pairsTwoBirdsPickedInTheForm() {
        BreedingSteps.bird(db, "M-1", com.telvelix.mybirds.model.entities.Sex.MALE);
        BreedingSteps.bird(db, "F-1", com.telvelix.mybirds.model.entities.Sex.FEMALE);
        HomeActivity home = pairList();
        // The add button of the fragment shown on the home screen opens the pair form as a new
        // activity.
        BirdSteps.shown(home).getView().findViewById(ViewIds.fab).performClick();
        Activity form = Screens.startNext(home);
        BirdSteps.pick(form, R.id.chooser_father, "M-1");
        BirdSteps.pick(form, R.id.chooser_mother, "F-1");
        BirdSteps.type(form.findViewById(R.id.dmedit_cage), "12");
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        // Runs the work the save posts, so the finish and the new rows are in place before the
        // assertions.
        Screens.idle();

        assertTrue(form.isFinishing());
        List<Pair> pairs = db.getPairDao().loadAll();
        assertEquals(1, pairs.size());
        assertEquals("12", pairs.get(0).getCage());
        // Saving must also mark both picked birds as PAIRED, not only insert the pair with cage
        // "12".
        assertEquals(BirdStatus.PAIRED, db.getBirdDao().load(pairs.get(0).getMaleId()).getBirdStatus());
        assertEquals(BirdStatus.PAIRED, db.getBirdDao().load(pairs.get(0).getFemaleId()).getBirdStatus());
        String list = Screens.texts(home);
        assertTrue(list, list.contains("M-1") && list.contains("F-1"));
    }

    @Test
    public void theFormRefusesAPairWithoutBirdsOrCage() {
        HomeActivity home = pairList();
        BirdSteps.shown(home).getView().findViewById(ViewIds.fab).performClick();
        Activity form = Screens.startNext(home);
        // An untouched form must stay open after save, with errors on the father chooser and the
        // cage input, and no pair written.
        shadowOf(form).clickMenuItem(R.id.menu_item_save);
        Screens.idle();

        assertFalse(form.isFinishing());
        assertNotNull(((DmInputLayout) form.findViewById(R.id.chooser_father)).getErrorText());
        assertNotNull(((DmInputLayout) form.findViewById(R.id.dmedit_cage)).getErrorText());
        assertTrue(db.getPairDao().loadAll().isEmpty());
    }

    @Test
    public void thePairDetailShowsThePairThenArchivesAndDeletesIt() {
        Pair pair = BreedingSteps.pair(db, "M-3", "F-3", "3", 5);
        // The incubating clutch gives the later delete a clutch and eggs to remove along with the
        // pair.
        BreedingSteps.clutch(db, pair, EggStatus.INCUBATING);
        HomeActivity home = pairList();
        BirdSteps.clickRow(home, "M-3");
        AppCompatActivity detail = (AppCompatActivity) Screens.startNext(home);
        String shown = Screens.texts(detail);
        assertTrue(shown, shown.contains("M-3") && shown.contains("F-3") && shown.contains("Canary"));

        // Once confirmed, archiving stamps an end date, puts the male back to AVAILABLE and
        // retitles the screen with the deceased_pair string.
        shadowOf(detail).clickMenuItem(R.id.archive);
        BreedingSteps.confirm(detail);
        assertNotNull(db.getPairDao().load(pair.getId()).getEnd());
        assertEquals(BirdStatus.AVAILABLE, db.getBirdDao().load(pair.getMaleId()).getBirdStatus());
        assertEquals(detail.getString(R.string.deceased_pair), detail.getSupportActionBar().getTitle());

        shadowOf(detail).clickMenuItem(R.id.delete);
        BreedingSteps.confirm(detail);
        assertTrue(detail.isFinishing());
        assertNull(db.getPairDao().load(pair.getId()));
        // The sum is zero only when both the clutch table and the egg table are empty.
        assertEquals(0, db.getClutchDao().count() + db.getEggDao().count());
        String list = Screens.texts(home);
        assertFalse(list, list.contains("M-3"));
    }
}
