/*
 * Checks the counts in the stats screen's charts against the data Aviary stores. A test opens
 * stats from the drawer, changes the species chooser, the date pickers or the only-available
 * switch, and reads each chart through entries. entries lists the first data set of a chart as
 * label and whole value.
 */
package com.telvelix.mybirds.view.home.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.home.filters.Aviary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class StatsJobTest {

    @Test
    public void showsTheCountsOfTheChosenSpeciesAndPairingDates() {
        Aviary.store();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_stats);
        View stats = BirdSteps.shown(home).getView();
        // With no species chosen, the sex bar counts birds per species: two budgerigars and four
        // canaries.
        assertEquals("Budgerigar 2, Canary 4", entries(stats.findViewById(R.id.chartBarSex)));

        BirdSteps.pick(home, R.id.chooser_specie, "Canary");
        Screens.pickDate(stats.findViewById(R.id.datePickerFrom), 2023, 1, 1);
        Screens.pickDate(stats.findViewById(R.id.datePickerTo), 2023, 12, 31);

        // With Canary chosen, the sexes are female C-3, males C-1 and C-2 and unknown C-4; the egg
        // counts come from cage 5 alone, because cage 8's 2020 pairing falls outside the dates.
        assertEquals("Females 1, Males 2, Unknown 1", entries(stats.findViewById(R.id.pieSex)));
        assertEquals("Paired 1, Available 2, Sold 1", entries(stats.findViewById(R.id.chartBarStatus)));
        assertEquals("Broken 1, Hatched 2, Incubating 1", entries(stats.findViewById(R.id.chartBarEggs)));
    }

    @Test
    public void onlyAvailableLeavesOutTheBirdsNoLongerKeptAndIsRemembered() {
        Aviary.store();
        View stats = openStats();
        // The switch drops sold C-2, so the canaries fall from four to three while both
        // budgerigars stay.
        stats.findViewById(R.id.switchOnlyAvailable).performClick();
        Screens.idle();
        assertEquals("Budgerigar 2, Canary 3", entries(stats.findViewById(R.id.chartBarSex)));
        assertEquals("Budgerigar 2, Canary 3", entries(stats.findViewById(R.id.chartBarStatus)));

        // A newly opened stats screen has the switch still on, so the choice is stored.
        assertTrue(((android.widget.Checkable) openStats().findViewById(R.id.switchOnlyAvailable)).isChecked());
    }

    private static View openStats() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_stats);
        return BirdSteps.shown(home).getView();
    }

    /** The entries a chart holds, as "label value" in the chart's order. */
    static String entries(Chart<?> chart) {
        StringBuilder out = new StringBuilder();
        for (Object entry : chart.getData().getDataSets().get(0).getValues()) {
            // Pie entries hold their own label; bar entries hold it as the entry's data object.
            Object label = entry instanceof PieEntry ? ((PieEntry) entry).getLabel() : ((Entry) entry).getData();
            // The value is cast to int, so 2.0 prints as 2; a comma comes before each entry but
            // the first.
            out.append(out.length() > 0 ? ", " : "").append(label).append(' ').append((int) ((Entry) entry).getY());
        }
        return out.toString();
    }
}
