/*
 * Checks what HomeActivity shows on start and on navigation: the fragment in the content container
 * at start, the title and fragment each drawer item gives, the effect of the incubation extra, and
 * the what's-new dialog after an update. Each test starts a fresh activity through Screens and
 * reads the current fragment from R.id.f_content_home with the shown helper.
 */
package com.telvelix.mybirds.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.telvelix.mybirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsOnTheBirdListAndOpensEveryDrawerItem() {
        HomeActivity home = Screens.startHome();
        assertEquals("lists.BirdListFragment", shown(home).getClass().getName());

        NavigationView navigation = home.findViewById(R.id.nav_view);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            // Hidden items can't be tapped, and help opens an outside page rather than a fragment,
            // so neither has a title or view to check.
            if (!item.isVisible() || item.getItemId() == R.id.nav_help) {
                continue;
            }
            Screens.openDrawerItem(home, item.getItemId());
            // Each item must set the activity title to its own menu title, and the fragment it
            // shows must have created its view.
            assertEquals(item.getTitle(), home.getTitle());
            assertNotNull(shown(home).getView());
        }
    }

    @Test
    public void theIncubationExtraOpensTheIncubatingEggs() {
        // The boolean extra TO_INCUBATION makes the home screen open on the incubating eggs list
        // instead of the bird list.
        HomeActivity home = Screens.start(HomeActivity.class, new Intent().putExtra("TO_INCUBATION", true));
        assertTrue(shown(home).getClass().getName().endsWith("IncubatingEggsFragment"));
    }

    @Test
    public void showsWhatIsNewOnceAfterAnUpdate() {
        Screens.startHome();
        // A first start with no stored version code shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A stored last-seen version code of 28 makes the next start show the changelog; commit
        // writes at once, so the value is in place before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("changelog_last_version_code", 28).commit();
        Screens.startHome();
        assertEquals("6.4\n• Treatments for your birds, with a calendar.\n"
                + "• Backup to Google Drive and export to a spreadsheet.\nOK\n", Screens.dialogTexts());

        // The shown-dialog count covers the whole test, so a count of one after a third start
        // means the changelog appeared only once after the update.
        Screens.startHome();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.f_content_home);
    }
}
