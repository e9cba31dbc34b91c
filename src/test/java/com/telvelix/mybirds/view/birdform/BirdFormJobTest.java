/*
 * Adds birds through the form opened by the list's add button and checks what the list then shows:
 * a child linked to its father, a bird entered after the form was recreated, and no bird when the
 * ring was left empty.
 */
package com.telvelix.mybirds.view.birdform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telvelix.dmviews.input.DmInputLayout;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.ViewIds;

import java.util.List;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class BirdFormJobTest {

    @Test
    public void addsTwoBirdsTheSecondAChildOfTheFirstAndListsBoth() {
        HomeActivity home = Screens.startHome();
        // The ring is typed in lower case; picking the father by "F-1" and the check on its ID
        // show that the saved ring is upper case.
        BirdSteps.addBird(home, "f-1", R.id.radioButtonMale, null);
        BirdSteps.addBird(home, "C-2", R.id.radioButtonFemale, "F-1");

        List<Bird> birds = BirdSteps.listedBirds(home);
        assertEquals(2, birds.size());
        // Newest first: the child, added second, is at index 0.
        assertEquals("C-2", birds.get(0).getID());
        assertEquals("F-1", birds.get(0).getFather().getID());
        assertTrue(Screens.texts(home).contains("2 birds"));
    }

    @Test
    public void aBirdEnteredAfterTurningTheScreenIsSaved() {
        HomeActivity home = Screens.startHome();
        BirdSteps.shown(home).getView().findViewById(ViewIds.fab).performClick();
        // The form is built through a controller so that it can be recreated before any field is
        // filled.
        ActivityController<BirdFormActivity> form = Robolectric.buildActivity(BirdFormActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        form.recreate();
        Screens.idle();
        BirdSteps.fill(form.get(), "R-9", R.id.radioButtonMale);
        BirdSteps.save(form.get());

        assertTrue(form.get().isFinishing());
        assertEquals("R-9", BirdSteps.listedBirds(home).get(0).getID());
    }

    @Test
    public void savingWithoutARingShowsTheFormsError() {
        HomeActivity home = Screens.startHome();
        Activity form = BirdSteps.openNewBirdForm(home, "", R.id.radioButtonMale);
        BirdSteps.save(form);

        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.field_required),
                ((DmInputLayout) form.findViewById(R.id.dmEditTextId)).getErrorText());
        // The form stays open with the required error on the ring, and nothing reaches the list.
        assertTrue(BirdSteps.listedBirds(home).isEmpty());
    }
}
