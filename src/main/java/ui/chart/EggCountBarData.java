/*
 * Builds bar data for one species' egg counts, with one single-value bar for each egg status whose
 * count is positive. A matching color is appended to a parallel list in the same step. Statuses
 * are tried in a fixed order, reversed from the stacked legend in EggStatusBarData. Kept bars take
 * consecutive x positions from 0.
 */
package ui.chart;

import app.charts.StackedEntryProvider;
import app.media.ResourceUtils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.github.mikephil.charting.data.BarEntry;

import app.birds.AttributedSpecies;

import java.util.ArrayList;
import java.util.List;

public class EggCountBarData implements StackedEntryProvider {
    /**
     * The BirdStatus count is only an initial capacity. The list holds egg bars and can grow past
     * it.
     */
    private final List<BarEntry> legendEntries = new ArrayList<>(BirdStatus.values().length);
    private final List<Integer> colors = new ArrayList<>();

    public EggCountBarData(Context context, AttributedSpecies<EggStatus> eggEntry) {
        // Call order sets the x positions: UNDEFINED, if positive, lands at 0.
        addStatusEntry(EggStatus.UNDEFINED, eggEntry,
                R.color.mybirds_egg_status_undefined, context);
        addStatusEntry(EggStatus.ABANDON, eggEntry,
                R.color.mybirds_egg_status_abandon, context);
        addStatusEntry(EggStatus.DEAD_BEFORE_RINGING, eggEntry,
                R.color.mybirds_egg_status_dead_before_ringing, context);
        addStatusEntry(EggStatus.DEAD_IN_SHELL, eggEntry,
                R.color.mybirds_egg_status_dead_in_shell, context);
        addStatusEntry(EggStatus.BROKEN, eggEntry,
                R.color.mybirds_egg_status_broken, context);
        addStatusEntry(EggStatus.NOTFERTILIZED, eggEntry,
                R.color.mybirds_egg_status_not_fertilized, context);
        addStatusEntry(EggStatus.HATCHED, eggEntry,
                R.color.mybirds_egg_status_hatched, context);
        addStatusEntry(EggStatus.INCUBATING, eggEntry,
                R.color.mybirds_egg_status_incubation, context);
        addStatusEntry(EggStatus.RINGED, eggEntry,
                R.color.mybirds_egg_status_ringed, context);
    }

    private void addStatusEntry(EggStatus eggStatus, AttributedSpecies<EggStatus> eggEntry,
                                int colorId, Context context) {
        // Only positive counts produce a bar.
        if (eggEntry.getAttributes().get(eggStatus) > 0) {
            // Equal to the current size either way. Example: UNDEFINED 0, ABANDON 3, HATCHED 7
            // puts ABANDON at 0 and HATCHED at 1.
            int index = legendEntries.isEmpty() ? 0 : legendEntries.size();
            // The label falls back to the enum name when no string resource is found.
            legendEntries.add(new BarEntry(index, new float[]{eggEntry.getAttributes().get(eggStatus)}, ResourceUtils
                    .getStringResourceOrDefault(eggStatus.name(), eggStatus.name(), context)));
            // Kept aligned with legendEntries by index.
            colors.add(ContextCompat.getColor(context, colorId));
        }
    }

    @Override
    public List<BarEntry> getEntries() {
        return legendEntries;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }
}
