/*
 * Adds a treatment type from the drawer's type list and then deletes it, checking both the form
 * and the list on the home screen. Field input and row lookups go through the species Steps
 * helpers, and each form is started from the intent home launched.
 */
package com.telvelix.mybirds.arq.adapter.in.types;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.specie.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class TypeJobTest {

    /** A treatment type is added from the drawer's list, then deleted after the confirmation. */
    @Test
    public void addsAndDeletesATreatmentType() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_type);
        Steps.tapListFab(home);
        Activity form = Screens.startNext(home);
        Steps.type(form.findViewById(R.id.input_name), "Vitamins");
        Steps.type(form.findViewById(R.id.input_notes), "In the water, weekly");
        // Saving must close the form and put the new name among the rows of the list shown on
        // home.
        shadowOf(form).clickMenuItem(R.id.menu_save);
        Screens.idle();
        assertTrue(form.isFinishing());
        String rows = Steps.rows(Steps.shown(home).getView());
        assertTrue(rows, rows.contains("Vitamins"));

        // Tapping the row opens the same form for the existing type, which has the delete action.
        Steps.clickRow(Steps.shown(home).getView(), "Vitamins");
        form = Screens.startNext(home);
        shadowOf(form).clickMenuItem(R.id.menu_delete);
        Screens.idle();
        // android.R.id.button1 is the positive button of the confirmation dialog; the type is
        // deleted only after it.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Screens.idle();
        assertTrue(form.isFinishing());
        // After the delete the name must be gone from every text on the home screen.
        assertFalse(Screens.texts(home).contains("Vitamins"));
    }
}
