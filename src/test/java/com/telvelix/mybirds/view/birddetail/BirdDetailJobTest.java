/*
 * Checks the bird detail screen as a user works it: paging through all its tabs, editing the ring,
 * selling, a refused delete, opening a pair from the Mates tab after the activity is recreated,
 * and changing the cage of a paired bird. Birds are added either through the form with BirdSteps
 * or straight into the database with BreedingSteps. The detail is opened by tapping the bird's row
 * on the home list, and its toolbar must then show that ring.
 */
package com.telvelix.mybirds.view.birddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvelix.dmviews.input.DmInputLayout;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.pair.BreedingSteps;
import com.telvelix.mybirds.view.pair.PairDetailActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.BirdPages;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class BirdDetailJobTest {

    @Test
    public void showsEveryTabAndEditsTheBird() {
        HomeActivity home = Screens.startHome();
        BirdSteps.addBird(home, "F-1", R.id.radioButtonMale, null);
        BirdSteps.addBird(home, "C-2", R.id.radioButtonFemale, "F-1");
        Activity detail = openDetail(home, "F-1");

        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals(8, pager.getAdapter().getCount());
        StringBuilder shown = new StringBuilder();
        // The pager has eight pages; each one is made current and the main looper is run so that
        // its fragment creates a view.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            Screens.idle();
            // instantiateItem hands back the fragment the adapter holds for that page, so a null
            // view would mean that tab never built its layout.
            assertNotNull(((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView());
            shown.append(Screens.texts(detail));
        }
        // C-2 was added with F-1 as father, so one of F-1's tabs must list it.
        assertTrue(shown.toString().contains("C-2"));

        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        Activity form = Screens.startNext(detail);
        BirdSteps.type(form.findViewById(R.id.dmEditTextId), "F-10");
        BirdSteps.save(form);
        assertEquals("F-10", ((TextView) detail.findViewById(R.id.textViewToolbarTitle)).getText().toString());
        // The list shows newer birds first, so C-2 sits at index 0 and the renamed father at index
        // 1.
        assertEquals("F-10", BirdSteps.listedBirds(home).get(1).getID());
    }

    @Test
    public void sellsABird() {
        HomeActivity home = Screens.startHome();
        BirdSteps.addBird(home, "S-1", R.id.radioButtonMale, null);
        Activity detail = openDetail(home, "S-1");

        shadowOf(detail).clickMenuItem(R.id.menu_item_sell);
        Activity sell = Screens.startNext(detail);
        // Saving with an empty price must leave the sale screen open with the required-field error
        // on the price.
        shadowOf(sell).clickMenuItem(R.id.menuItemSave);
        assertEquals(sell.getString(R.string.field_required),
                ((DmInputLayout) sell.findViewById(R.id.dmEditSoldPrice)).getErrorText());
        BirdSteps.type(sell.findViewById(R.id.dmEditSoldPrice), "25");
        shadowOf(sell).clickMenuItem(R.id.menuItemSave);
        Screens.idle();

        assertTrue(sell.isFinishing());
        // Once the bird is sold, the detail hides its sell action, and the sold list reached from
        // the drawer shows the bird.
        assertFalse(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_sell).isVisible());
        Screens.openDrawerItem(home, R.id.nav_sell);
        assertTrue(Screens.texts(home).contains("S-1"));
    }

    @Test
    public void deletingABirdWithOffspringIsRefused() {
        HomeActivity home = Screens.startHome();
        BirdSteps.addBird(home, "F-1", R.id.radioButtonMale, null);
        BirdSteps.addBird(home, "C-2", R.id.radioButtonFemale, "F-1");
        Activity detail = openDetail(home, "F-1");

        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        Screens.idle();

        assertTrue(BirdSteps.dialogTexts().contains(detail.getString(R.string.bird_delete_has_offspring)));
        // The refusal keeps the detail open and both birds in the list.
        assertFalse(detail.isFinishing());
        assertEquals(2, BirdSteps.listedBirds(home).size());
    }

    @Test
    public void aPairOfAMateChosenAfterTurningTheScreenOpens() {
        DaoSession db = BreedingSteps.db();
        Pair pair = BreedingSteps.pair(db, "M-1", "F-1", "5", 10);
        // This is a second pair of the same two birds, so tapping the mate offers a choice of
        // pairs, and choice 1 must open the first pair.
        db.getPairDao().insert(new Pair(null, pair.getMaleId(), pair.getFemaleId(), BreedingSteps.CANARY, new Date(), null, "6", "2", null));
        HomeActivity home = Screens.startHome();
        BirdSteps.clickRow(home, "M-1");
        // The activity is built through a controller rather than Screens.startNext so that the
        // test can recreate it.
        ActivityController<BirdDetailActivity> detail = Robolectric.buildActivity(BirdDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BirdPages.showPage(detail.get(), "Mates");
        ViewPager pager = detail.get().findViewById(R.id.viewPager);
        BirdSteps.clickRow(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView(), "F-1");

        // Recreating the activity, as turning the screen does, must keep the pending choice dialog
        // so that it can still be answered.
        detail.recreate();
        Screens.idle();
        BreedingSteps.choose(detail.get(), "ChoiceDialogFragment", 1);
        Intent started = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(PairDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(pair.getId(), started.getSerializableExtra("PAIR_ID"));
    }

    @Test
    public void editsTheCageOfAPairedBird() {
        DaoSession db = BreedingSteps.db();
        Bird male = db.getBirdDao().load(BreedingSteps.pair(db, "P-1", "P-2", "3", 10).getMaleId());
        // The male is marked paired in the database before the detail opens, so the form edits a
        // paired bird's cage.
        male.setBirdStatus(BirdStatus.PAIRED);
        db.getBirdDao().update(male);
        HomeActivity home = Screens.startHome();
        Activity detail = openDetail(home, "P-1");

        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        Activity form = Screens.startNext(detail);
        BirdSteps.type(form.findViewById(R.id.editTextCageAvailable), "12");
        BirdSteps.save(form);
        assertEquals("12", db.getBirdDao().load(male.getId()).getCage());
    }

    /**
     * Taps the bird's row on the home list, takes the started detail, and asserts that its toolbar
     * shows that ring before returning it.
     */
    private static Activity openDetail(HomeActivity home, String ring) {
        BirdSteps.clickRow(home, ring);
        Activity detail = Screens.startNext(home);
        assertEquals(ring, ((TextView) detail.findViewById(R.id.textViewToolbarTitle)).getText().toString());
        return detail;
    }
}
