/*
 * Robolectric job test of the pickers on a new bird's form. Two birds, male M-1 and female H-2,
 * are first added from home. A third bird, K-3, then gets a status from its chooser and a mother
 * and father from the parent pickers. The saved bird is read back from the home list to check each
 * chosen value.
 */
package com.telvelix.mybirds.view.choosers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class BirdPickersJobTest {

    @Test
    public void theStatusAndParentPickersReturnTheChosenItem() {
        HomeActivity home = Screens.startHome();
        BirdSteps.addBird(home, "M-1", R.id.radioButtonMale, null);
        BirdSteps.addBird(home, "H-2", R.id.radioButtonFemale, null);
        Activity form = BirdSteps.openNewBirdForm(home, "K-3", R.id.radioButtonUnknown);

        BirdSteps.pick(form, R.id.chooserStatus, "For sale");
        // Choosing "For sale" must make the for-sale section of the form visible.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutForSale).getVisibility());

        ((ViewPager) form.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.idle();
        BirdSteps.tap(form.findViewById(R.id.editMother));
        Activity mothers = Screens.startNext(form);
        // The mother list must leave out the male M-1; H-2 is then chosen, and its screen's result
        // is returned to the form.
        assertFalse(Screens.texts(mothers).contains("M-1"));
        BirdSteps.clickRow(mothers, "H-2");
        Screens.returnResult(form, mothers);
        BirdSteps.pick(form, R.id.editFather, "M-1");
        BirdSteps.save(form);

        // Takes the first bird on the home list as the one just saved, which the next line checks
        // is K-3.
        Bird bird = BirdSteps.listedBirds(home).get(0);
        assertEquals("K-3", bird.getID());
        assertEquals(BirdStatus.FOR_SALE, bird.getBirdStatus());
        assertEquals("H-2", bird.getMother().getID());
        assertEquals("M-1", bird.getFather().getID());
    }
}
