/*
 * Changes four settings on the home activity's preferences screen, then starts a new home activity
 * to check that each summary shows the stored choice. Last, it opens a clutch form to see the
 * chosen egg count used as the form's starting value. Settings are opened by key with
 * DriveSteps.tapSetting, and dialog choices go through BreedingSteps.choose and press on the
 * dialog fragments' tags. The pair stored first gives the pair list a row for that last step.
 */
package com.telvelix.mybirds.view.home.preferences;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.shawnlin.numberpicker.NumberPicker;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.backup.DriveSteps;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.pair.BreedingSteps;
import com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class PreferencesJobTest {

    @Test
    public void eachSettingShowsWhatWasChosenAndKeepsIt() {
        // Male M-1 and female F-1 in cage 5, paired 10 days ago, so the pair list has a row to
        // open at the end.
        BreedingSteps.pair(BreedingSteps.db(), "M-1", "F-1", "5", 10);
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);

        DriveSteps.tapSetting(home, R.string.preference_default_specie_key);
        // The default species setting opens a separate activity, and its result is handed back to
        // home with returnResult.
        Activity chooser = Screens.startNext(home);
        Screens.clickRow(chooser, "Budgerigar");
        Screens.returnResult(home, chooser);

        DriveSteps.tapSetting(home, R.string.preference_eggs_stats_key);
        DialogFragment eggs = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(EggsNumberDialogFormFragment.TAG);
        ((NumberPicker) eggs.getDialog().findViewById(R.id.numberPickerEggs)).setValue(4);
        BreedingSteps.press(home, EggsNumberDialogFormFragment.TAG, android.R.id.button1);

        DriveSteps.tapSetting(home, R.string.preference_picture_rotation_key);
        // Index 1 of the rotation list is expected to read Rotate left, and index 2 of the theme
        // list Dark.
        BreedingSteps.choose(home, "DIALOG_ROTATION", 1);
        BreedingSteps.press(home, "DIALOG_ROTATION", android.R.id.button1);

        DriveSteps.tapSetting(home, R.string.preference_theme_key);
        BreedingSteps.choose(home, "DIALOG_THEME", 2);
        BreedingSteps.press(home, "DIALOG_THEME", android.R.id.button1);
        // The dark choice changes the process-wide night mode at once, before any restart.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A fresh activity must read the stored values, so the summaries prove the choices were
        // kept, not only shown.
        HomeActivity again = Screens.startHome();
        Screens.openDrawerItem(again, R.id.nav_preferences);
        assertEquals("Budgerigar", summary(again, R.string.preference_default_specie_key));
        assertEquals("4", summary(again, R.string.preference_eggs_stats_key));
        assertEquals("Rotate left", summary(again, R.string.preference_picture_rotation_key));
        assertEquals("Dark", summary(again, R.string.preference_theme_key));

        Screens.openDrawerItem(again, R.id.nav_double_layout);
        Screens.clickRow(again, "M-1");
        Activity pair = Screens.startNext(again);
        pair.findViewById(R.id.fab_add).performClick();
        Screens.idle();
        DialogFragment clutch = (DialogFragment) ((androidx.fragment.app.FragmentActivity) pair).getSupportFragmentManager()
                .findFragmentByTag(ClutchDialogFormFragment.TAG);
        // The stored egg count of 4 becomes the starting value of the new clutch's egg picker.
        assertEquals(4, ((NumberPicker) clutch.getDialog().findViewById(R.id.numberPickerEggs)).getValue());
    }

    private static String summary(HomeActivity home, int keyRes) {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) home.getSupportFragmentManager()
                .findFragmentById(R.id.f_content_home);
        // String.valueOf turns a null summary into the text "null", so a missing summary fails the
        // comparison instead of throwing.
        return String.valueOf(settings.findPreference(home.getString(keyRes)).getSummary());
    }
}
