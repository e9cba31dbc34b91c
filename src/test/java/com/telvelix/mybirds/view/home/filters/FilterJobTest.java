/*
 * Runs the bird and pair filter screens end to end against the data Aviary stores. A test stores
 * the data, starts the home screen, opens a filter activity from a menu item with openFilter,
 * changes its fields, and calls apply. Apply presses the filter's own menu item, lets the looper
 * run and hands the filter's result back to home. Then rows reads the shown list's adapter. Home's
 * reset items must bring back the full list, and each filter's clear item must bring back its
 * defaults.
 */
package com.telvelix.mybirds.view.home.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.telvelix.dmviews.input.DmEditText;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class FilterJobTest {

    @Test
    public void filtersTheBirdsBySexAndSpeciesAndResetShowsAllAgain() {
        Aviary.store();
        HomeActivity home = Screens.startHome();
        // rows sorts the rings, so budgerigars come before canaries whatever the adapter order.
        assertEquals("[B-1, B-2, C-1, C-2, C-3, C-4]", rows(home));

        Activity filter = openFilter(home, R.id.filter);
        // Clicks toggle boxes that start checked, as the clear test shows, so female and unknown
        // are removed; with Canary picked only males C-1 and C-2 remain, sold C-2 included, since
        // every status stays checked.
        filter.findViewById(R.id.checkBoxFemale).performClick();
        filter.findViewById(R.id.checkBoxUnknown).performClick();
        BirdSteps.pick(filter, R.id.dmChooserSpecie, "Canary");
        apply(home, filter, R.id.action_apply_filter);
        assertEquals("[C-1, C-2]", rows(home));

        shadowOf(home).clickMenuItem(R.id.menu_reset);
        Screens.idle();
        assertEquals("[B-1, B-2, C-1, C-2, C-3, C-4]", rows(home));
    }

    @Test
    public void filtersThePairsByCageAndResetShowsAllAgain() {
        Aviary.store();
        HomeActivity home = Screens.startHome();
        // On the pair list rows reads cages, one per stored pair.
        Screens.openDrawerItem(home, R.id.nav_double_layout);
        assertEquals("[5, 8, 9]", rows(home));

        Activity filter = openFilter(home, R.id.action_filter);
        // Cage 8 holds the 2020 pairing of C-1 and C-3.
        BirdSteps.type(filter.findViewById(R.id.dmEditTextCage), "8");
        apply(home, filter, R.id.itemFilter);
        assertEquals("[8]", rows(home));

        shadowOf(home).clickMenuItem(R.id.action_reset);
        Screens.idle();
        assertEquals("[5, 8, 9]", rows(home));
    }

    @Test
    public void theBirdFilterRefusesNoSexOrNoStatusAndClearBringsBackTheDefaults() {
        HomeActivity home = Screens.startHome();
        Activity filter = openFilter(home, R.id.filter);
        // Every sex box and every status box is toggled off; applying must then keep the filter
        // open and show both error texts.
        for (int box : new int[] {R.id.checkBoxMale, R.id.checkBoxFemale, R.id.checkBoxUnknown, R.id.checkBoxAvailable,
                R.id.checkBoxPaired, R.id.checkBoxForsale, R.id.checkBoxSold, R.id.checkBoxDeceased,
                R.id.checkBoxExchange, R.id.checkBoxLost, R.id.checkBoxDonated, R.id.checkBoxOther}) {
            filter.findViewById(box).performClick();
        }
        shadowOf(filter).clickMenuItem(R.id.action_apply_filter);
        assertFalse(filter.isFinishing());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.textViewErrorSex).getVisibility());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.textViewErrorStatus).getVisibility());

        // Clear restores the defaults, among them female and sold checked, so applying now
        // succeeds and the filter finishes.
        shadowOf(filter).clickMenuItem(R.id.action_clear_filter);
        assertTrue(((CheckBox) filter.findViewById(R.id.checkBoxFemale)).isChecked());
        assertTrue(((CheckBox) filter.findViewById(R.id.checkBoxSold)).isChecked());
        shadowOf(filter).clickMenuItem(R.id.action_apply_filter);
        assertTrue(filter.isFinishing());
    }

    @Test
    public void thePairFilterMatchesRingAndPairingDatesAndShowsWhatItHolds() {
        Aviary.store();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_double_layout);
        Activity filter = openFilter(home, R.id.action_filter);
        // The ring text "C-" keeps the two canary pairs and drops cage 9; the date range then
        // drops cage 8, which began in 2020, leaving cage 5.
        BirdSteps.type(filter.findViewById(R.id.dmEditTextId), "C-");
        Screens.pickDate(filter.findViewById(R.id.dmDatePickerBeginningFrom), 2023, 1, 1);
        Screens.pickDate(filter.findViewById(R.id.dmDatePickerBeginningTo), 2023, 4, 1);
        apply(home, filter, R.id.itemFilter);
        assertEquals("[5]", rows(home));

        // The reopened filter still shows the typed ring, so its last values are kept between
        // openings; itemClear empties them and applying shows all three pairs again.
        filter = openFilter(home, R.id.action_filter);
        assertEquals("C-", ((DmEditText) filter.findViewById(R.id.dmEditTextId)).getText());
        shadowOf(filter).clickMenuItem(R.id.itemClear);
        apply(home, filter, R.id.itemFilter);
        assertEquals("[5, 8, 9]", rows(home));
    }

    private static Activity openFilter(HomeActivity home, int menuItemId) {
        // The menu click makes home start the filter; Screens.startNext gives back the activity
        // that home just started.
        shadowOf(home).clickMenuItem(menuItemId);
        return Screens.startNext(home);
    }

    private static void apply(HomeActivity home, Activity filter, int menuItemId) {
        shadowOf(filter).clickMenuItem(menuItemId);
        // Idling runs what the apply click posted to the main looper before the result goes back
        // to home.
        Screens.idle();
        Screens.returnResult(home, filter);
    }

    /** The rings of the birds, or the cages of the pairs, that the shown list holds, sorted. */
    private static String rows(HomeActivity home) {
        List<String> rows = new ArrayList<>();
        // Rows of any other type are skipped; birds give their ring, pairs their cage.
        for (Object row : ((RecyclerViewFragment) BirdSteps.shown(home)).getDataFromAdapter()) {
            if (row instanceof Bird) {
                rows.add(((Bird) row).getID());
            } else if (row instanceof Pair) {
                rows.add(((Pair) row).getCage());
            }
        }
        Collections.sort(rows);
        return rows.toString();
    }
}
