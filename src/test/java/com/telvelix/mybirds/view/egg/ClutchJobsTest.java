/*
 * Robolectric job tests of breeding. Pairs, clutches, eggs and birds are stored through the shared
 * session from BreedingSteps, and the home screen is started afterwards. The clutch dialog, clutch
 * screen, egg form and ring dialog are then driven through taps, menu items and dialog buttons.
 * Results are checked in two places: the stored eggs, which eggs() loads by clutch id, and the
 * drawer counters of the incubating and hatched lists, which counter() reads as shown text. The
 * private helpers open a pair detail or a clutch from a home list, start the egg form from a
 * parcelled copy of its intent, and open the ring dialog of a hatched egg.
 */
package com.telvelix.mybirds.view.egg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.telvelix.dmviews.input.DmInputLayout;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdDao;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggDao;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.pair.BreedingSteps;
import com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import testing.Screens;

/** Clutches, eggs, ringing and the home egg lists (jobs 9 to 13), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ClutchJobsTest {

    /**
     * One session per test instance. It stores the seed data before home starts and reads stored
     * rows back after each step.
     */
    private final DaoSession db = BreedingSteps.db();

    /**
     * Opens the pair list from the drawer, taps the row showing the male's ring, and returns the
     * pair detail screen that the tap started.
     */
    private static Activity pairDetail(HomeActivity home, String maleRing) {
        Screens.openDrawerItem(home, R.id.nav_double_layout);
        BirdSteps.clickRow(home, maleRing);
        return Screens.startNext(home);
    }

    /** The clutch screen as the home list of the given drawer item opens it. */
    private static Activity clutchFromHomeList(HomeActivity home, int drawerItem, String rowText) {
        Screens.openDrawerItem(home, drawerItem);
        BirdSteps.clickRow(home, rowText);
        return Screens.startNext(home);
    }

    /** The drawer counter of the item, empty while hidden. */
    private static String counter(HomeActivity home, int drawerItem) {
        // The counter is a view inside the drawer menu item's action view, not the menu item's own
        // title.
        View action = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(drawerItem).getActionView();
        TextView count = action.findViewById(R.id.counter);
        // For example, three incubating eggs read "3". Once the clutch is deleted the counter is
        // hidden and this returns "", so tests compare against "" rather than "0".
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Starts the form with a copy of its intent, as Android passes the egg: not the list's own object. */
    private static Activity startCopied(Activity from) {
        // Writing the started intent to a parcel and reading it back gives unmarshalled copies of
        // its extras. setDataPosition(0) is needed to read from the start, and the parcel is
        // recycled only after the copy exists.
        Parcel parcel = Parcel.obtain();
        shadowOf(from).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Screens.start(EggFormActivity.class, copy);
    }

    /** Lets the list's row animations end. */
    private static void settle() {
        // Runs the main looper's tasks that fall due within one second of simulated time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private List<Egg> eggs(Clutch clutch) {
        // Reads the eggs straight from the table by clutch id, independent of what any screen
        // shows.
        return db.getEggDao().queryBuilder().where(EggDao.Properties.ClutchId.eq(clutch.getId())).list();
    }

    @Test
    public void addsAClutchOfThreeIncubatingEggsFromThePairDetail() {
        Pair pair = BreedingSteps.pair(db, "M-4", "F-4", "4", 10);
        HomeActivity home = Screens.startHome();
        Activity detail = pairDetail(home, "M-4");
        detail.findViewById(R.id.fab_add).performClick();
        Screens.idle();
        ((NumberPicker) ((ClutchDialogFormFragment) ((androidx.fragment.app.FragmentActivity) detail)
                .getSupportFragmentManager().findFragmentByTag(ClutchDialogFormFragment.TAG))
                .getDialog().findViewById(R.id.numberPickerEggs)).setValue(3);
        BreedingSteps.press(detail, ClutchDialogFormFragment.TAG, android.R.id.button1);

        // Confirming the dialog starts the new clutch's eggs screen, which must read "3 eggs".
        Activity eggs = Screens.startNext(detail);
        assertTrue(Screens.texts(eggs), Screens.texts(eggs).contains("3 eggs"));
        List<Clutch> clutches = db.getClutchDao().loadAll();
        assertEquals(1, clutches.size());
        assertEquals(pair.getId(), clutches.get(0).getPairId());
        for (Egg egg : eggs(clutches.get(0))) {
            assertEquals(EggStatus.INCUBATING, egg.getEggStatus());
        }
        // All three new eggs are incubating, so the incubation counter reads "3".
        assertEquals("3", counter(home, R.id.nav_incubation));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theClutchScreenShowsTheEggsAddsOneAndDeletesTheClutch() {
        Pair pair = BreedingSteps.pair(db, "M-6", "F-6", "6", 10);
        Clutch clutch = BreedingSteps.clutch(db, pair, EggStatus.INCUBATING, EggStatus.INCUBATING);
        HomeActivity home = Screens.startHome();
        Activity detail = pairDetail(home, "M-6");
        // The pair detail lists the clutch by its egg count, so the row text "2" picks the two-egg
        // clutch.
        BirdSteps.clickRow(detail, "2");
        Activity screen = Screens.startNext(detail);
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("2 eggs"));

        BirdSteps.find(screen.getWindow().getDecorView(),
                com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        Activity form = Screens.startNext(screen);
        // The egg form receives the clutch id as its CLUTCH_ID extra; the -1 default would never
        // equal a stored id.
        assertEquals(clutch.getId().longValue(), form.getIntent().getLongExtra("CLUTCH_ID", -1));
        // Saving the form unchanged must add a third egg to the clutch.
        shadowOf(form).clickMenuItem(R.id.action_saveEgg);
        settle();
        assertEquals(3, eggs(clutch).size());
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("3 eggs"));
        // The counter still reads "2" after the third egg is added, so the egg added through the
        // form does not raise it.
        assertEquals("2", counter(home, R.id.nav_incubation));

        shadowOf(screen).clickMenuItem(R.id.menuitem_delete_clutch);
        // Confirming the delete must close the screen, remove the clutch and all its eggs, and
        // hide the incubation counter.
        BreedingSteps.confirm(screen);
        assertTrue(screen.isFinishing());
        assertNull(db.getClutchDao().load(clutch.getId()));
        assertTrue(eggs(clutch).isEmpty());
        assertEquals("", counter(home, R.id.nav_incubation));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void marksAnEggHatchedInTheEggForm() {
        Pair pair = BreedingSteps.pair(db, "M-7", "F-7", "7", 20);
        Clutch clutch = BreedingSteps.clutch(db, pair, EggStatus.INCUBATING, EggStatus.INCUBATING, EggStatus.INCUBATING);
        HomeActivity home = Screens.startHome();
        // Three incubating eggs and none hatched, so the counters start at "3" and "".
        assertEquals("3", counter(home, R.id.nav_incubation));
        assertEquals("", counter(home, R.id.nav_hatched));
        Activity screen = clutchFromHomeList(home, R.id.nav_incubation, "Canary");
        BirdSteps.clickRow(screen, "Incubating");
        // Uses startCopied rather than startNext so the form works on a copy of the egg, as it
        // would on a device, not on the list row's own object.
        Activity form = startCopied(screen);
        BirdSteps.pick(form, R.id.dmChooserStatus, "Hatched");
        shadowOf(form).clickMenuItem(R.id.action_saveEgg);
        settle();

        assertTrue(form.isFinishing());
        // Counts only eggs that are HATCHED and also have a hatch date; exactly one must match.
        long hatched = eggs(clutch).stream().filter(e -> e.getEggStatus() == EggStatus.HATCHED && e.getHatchDate() != null).count();
        assertEquals(1, hatched);
        // Moving one egg to hatched shifts the counters from "3" and "" to "2" and "1".
        assertEquals("2", counter(home, R.id.nav_incubation));
        assertEquals("1", counter(home, R.id.nav_hatched));
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("Hatched"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void editingTheSpeciesFromTheEggFormKeepsTheChosenStatus() {
        Pair pair = BreedingSteps.pair(db, "M-13", "F-13", "13", 20);
        Clutch clutch = BreedingSteps.clutch(db, pair, EggStatus.INCUBATING);
        HomeActivity home = Screens.startHome();
        Activity screen = clutchFromHomeList(home, R.id.nav_incubation, "Canary");
        BirdSteps.clickRow(screen, "Incubating");
        Activity form = startCopied(screen);
        BirdSteps.pick(form, R.id.dmChooserStatus, "Hatched");
        // The edit icon opens the species dialog; its incubation field is set to 14 and confirmed,
        // all before the egg itself is saved.
        form.findViewById(R.id.iconEdit).performClick();
        Screens.idle();
        BirdSteps.type(((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) form)
                .getSupportFragmentManager().findFragmentByTag(SpecieDialogFormFragment.TAG)).getDialog()
                .findViewById(R.id.editTextIncubation), "14");
        BreedingSteps.press(form, SpecieDialogFormFragment.TAG, android.R.id.button1);
        shadowOf(form).clickMenuItem(R.id.action_saveEgg);
        settle();

        // The Hatched status picked before the species dialog opened must still be what gets
        // stored.
        assertEquals(EggStatus.HATCHED, eggs(clutch).get(0).getEggStatus());
    }

    /** Opens the ring dialog of the hatched egg of a stored clutch, from the home list of chicks. */
    private Activity ringDialog(HomeActivity home, String ring) {
        // Path: hatched home list, the clutch row showing Canary, the Hatched egg, then the ring
        // menu item. The ring is typed and confirmed, and the egg form is returned so callers can
        // inspect the dialog afterwards.
        Activity screen = clutchFromHomeList(home, R.id.nav_hatched, "Canary");
        BirdSteps.clickRow(screen, "Hatched");
        Activity form = Screens.startNext(screen);
        shadowOf(form).clickMenuItem(R.id.ringEgg);
        Screens.idle();
        BirdSteps.type(((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) form)
                .getSupportFragmentManager().findFragmentByTag(RingDialogFormFragment.TAG)).getDialog()
                .findViewById(R.id.dmEditTextId), ring);
        BreedingSteps.press(form, RingDialogFormFragment.TAG, android.R.id.button1);
        return form;
    }

    @Test
    public void ringsAHatchedChickWhichThenShowsInTheBirdList() {
        Pair pair = BreedingSteps.pair(db, "M-8", "F-8", "8", 30);
        Clutch clutch = BreedingSteps.clutch(db, pair, EggStatus.HATCHED, EggStatus.INCUBATING);
        HomeActivity home = Screens.startHome();
        // The ring is typed in lower case.
        ringDialog(home, "r-100");

        // The bird is found under "R-100", so the lower-case ring typed above was stored in upper
        // case.
        Bird chick = db.getBirdDao().queryBuilder().where(BirdDao.Properties.ID.eq("R-100")).unique();
        assertNotNull(chick);
        // The chick takes the pair's male as father, the female as mother, and the canary species.
        assertEquals(pair.getMaleId(), chick.getFatherId());
        assertEquals(pair.getFemaleId(), chick.getMotherId());
        assertEquals(Long.valueOf(BreedingSteps.CANARY), chick.getSpecieId());
        // The egg itself becomes RINGED and points at the new bird through its bird id.
        assertTrue(eggs(clutch).stream().anyMatch(e -> e.getEggStatus() == EggStatus.RINGED && chick.getId().equals(e.getBirdId())));
        // The only hatched egg is now ringed, so the hatched counter is hidden again.
        assertEquals("", counter(home, R.id.nav_hatched));
        Screens.openDrawerItem(home, R.id.nav_bird);
        assertTrue(Screens.texts(home), Screens.texts(home).contains("R-100"));
    }

    @Test
    public void aRingUsedTwiceInAYearIsRefused() {
        // A bird with ring R-200 exists before the dialog tries the same ring.
        BreedingSteps.bird(db, "R-200", Sex.MALE);
        Pair pair = BreedingSteps.pair(db, "M-10", "F-10", "10", 30);
        Clutch clutch = BreedingSteps.clutch(db, pair, EggStatus.HATCHED);
        HomeActivity home = Screens.startHome();
        Activity form = ringDialog(home, "R-200");

        DmInputLayout ring = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) form)
                .getSupportFragmentManager().findFragmentByTag(RingDialogFormFragment.TAG)).getDialog()
                .findViewById(R.id.dmEditTextId);
        // The refusal shows as error text on the ring field. The single R-200 row and the
        // still-HATCHED egg show that nothing was stored.
        assertNotNull(ring.getErrorText());
        assertEquals(1, db.getBirdDao().queryBuilder().where(BirdDao.Properties.ID.eq("R-200")).count());
        assertEquals(EggStatus.HATCHED, eggs(clutch).get(0).getEggStatus());
    }

    @Test
    public void theHomeEggListsShowIncubatingAndHatchedClutchesAndOpenThem() {
        Pair incubating = BreedingSteps.pair(db, "M-11", "F-11", "11", 30);
        BreedingSteps.clutch(db, incubating, EggStatus.INCUBATING, EggStatus.INCUBATING);
        Pair hatched = BreedingSteps.pair(db, "M-12", "F-12", "12", 40);
        Clutch chicks = BreedingSteps.clutch(db, hatched, EggStatus.HATCHED);
        HomeActivity home = Screens.startHome();
        // Counters add up across both pairs: two incubating eggs in the first, one hatched egg in
        // the second.
        assertEquals("2", counter(home, R.id.nav_incubation));
        assertEquals("1", counter(home, R.id.nav_hatched));

        Screens.openDrawerItem(home, R.id.nav_incubation);
        String shown = Screens.texts(home);
        // The incubation list must show only the first pair's clutch, "11". The clutch list below
        // must show both.
        assertTrue(shown, shown.contains("2 eggs incubating") && shown.contains("11") && !shown.contains("12"));
        Screens.openDrawerItem(home, R.id.nav_clutch);
        shown = Screens.texts(home);
        assertTrue(shown, shown.contains("11") && shown.contains("12"));

        Screens.openDrawerItem(home, R.id.nav_hatched);
        BirdSteps.clickRow(home, "12");
        // Reads the intent the row started without running it, checks its CLUTCH_ID and
        // CURRENT_PAIR_ID extras, and only then starts EggsActivity with it.
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals(chicks.getId().longValue(), screen.getLongExtra("CLUTCH_ID", -1));
        assertEquals(hatched.getId().longValue(), screen.getLongExtra("CURRENT_PAIR_ID", -1));
        Activity eggs = Screens.start(EggsActivity.class, screen);
        // The eggs screen must name the male's ring and the single egg.
        assertTrue(Screens.texts(eggs), Screens.texts(eggs).contains("M-12") && Screens.texts(eggs).contains("1 egg"));
    }
}
