/*
 * Drives the home screen under Robolectric through sorting, filtering and resetting, checking the
 * listed rings after each step. Three birds are added through the bird form steps. The sort is
 * switched to ring order from the sort dialog. A ring filter is applied on the filter screen and
 * its result is handed back to home, and the reset item clears it. rings() maps the birds in the
 * home list to their ring IDs for each comparison.
 */
package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class BirdListJobTest {

    @Test
    public void sortsByDateOrRingAndResetsTheFilter() {
        HomeActivity home = Screens.startHome();
        BirdSteps.addBird(home, "3", R.id.radioButtonMale, null);
        BirdSteps.addBird(home, "1", R.id.radioButtonFemale, null);
        BirdSteps.addBird(home, "2", R.id.radioButtonMale, null);
        // Birds added as 3, 1, 2 are expected in the order 2, 1, 3, which puts the last added bird
        // first.
        assertEquals(List.of("2", "1", "3"), rings(home));

        Menu menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.menu_sort).isVisible());
        shadowOf(home).clickMenuItem(R.id.menu_sort);
        Screens.idle();
        // Clicks the second entry of the sort dialog's list; the next assertion expects ascending
        // ring order after it.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        // Advances the main looper clock by 200 ms, so work posted with a delay inside that window
        // also runs before the list is read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("1", "2", "3"), rings(home));

        shadowOf(home).clickMenuItem(R.id.filter);
        Activity filter = Screens.startNext(home);
        BirdSteps.type(filter.findViewById(R.id.dmEditTextId), "2");
        shadowOf(filter).clickMenuItem(R.id.action_apply_filter);
        // Hands the filter screen's result back to home, which should then list only the bird
        // ringed "2".
        Screens.returnResult(home, filter);
        assertEquals(List.of("2"), rings(home));
        // The menu is read again after the result, and the reset item should be visible now that a
        // filter is active.
        menu = shadowOf(home).getOptionsMenu();
        assertTrue(menu.findItem(R.id.menu_reset).isVisible());

        shadowOf(home).clickMenuItem(R.id.menu_reset);
        Screens.idle();
        assertEquals(List.of("1", "2", "3"), rings(home));
        // After the reset, the reset item on the same menu should be hidden again.
        assertFalse(menu.findItem(R.id.menu_reset).isVisible());
    }

    private static List<String> rings(HomeActivity home) {
        List<String> rings = new ArrayList<>();
        for (Bird bird : BirdSteps.listedBirds(home)) {
            rings.add(bird.getID());
        }
        return rings;
    }
}
