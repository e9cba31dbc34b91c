/*
 * Builds bar data for a single species, with one single-value bar for each status whose count is
 * positive. Each bar's color is appended to a parallel list at the same step, so colors.get(i)
 * belongs to entries.get(i). Statuses are tried in a fixed order, reversed from the legend order
 * of the per-species stacked chart. Skipped statuses leave no gap in the x positions.
 */
package ui.chart;

import app.charts.StackedEntryProvider;
import app.media.ResourceUtils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.github.mikephil.charting.data.BarEntry;

import app.birds.DimensionedSpecies;

import java.util.ArrayList;
import java.util.List;

public class BirdStatusSingleBarData implements StackedEntryProvider {
    private final List<BarEntry> entries = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    public BirdStatusSingleBarData(DimensionedSpecies<BirdStatus> species, Context context,
                                   boolean showOnlyAvailable) {
        // The order of these calls sets the x positions of the bars that are kept.
        addStatusEntry(BirdStatus.FOR_SALE, species, R.color.mybirds_status_tosale, context);
        addStatusEntry(BirdStatus.PAIRED, species, R.color.mybirds_status_paired, context);
        addStatusEntry(BirdStatus.AVAILABLE, species, R.color.mybirds_status_available, context);
        if (!showOnlyAvailable) {
            addStatusEntry(BirdStatus.OTHER, species, R.color.mybirds_status_other, context);
            addStatusEntry(BirdStatus.DONATED, species, R.color.mybirds_status_donated, context);
            addStatusEntry(BirdStatus.LOST, species, R.color.mybirds_status_lost, context);
            addStatusEntry(BirdStatus.EXCHANGED, species, R.color.mybirds_status_exchanged, context);
            addStatusEntry(BirdStatus.DECEASED, species, R.color.mybirds_status_deceased, context);
            addStatusEntry(BirdStatus.SOLD, species, R.color.mybirds_status_sold, context);
        }
    }

    private void addStatusEntry(BirdStatus birdStatus, DimensionedSpecies<BirdStatus> species,
                                int colorId, Context context) {
        // A status missing from the map or with a zero or negative count adds no bar.
        if (species.getAttributes().get(birdStatus) != null && species.getAttributes().get(birdStatus) > 0) {
            // Both branches equal entries.size(), so each new bar takes the next free position.
            // Example: FOR_SALE 0, PAIRED 2, AVAILABLE 5 gives PAIRED at 0 and AVAILABLE at 1.
            int index = entries.isEmpty() ? 0 : entries.size();
            // Falls back to the enum name as the label when no string resource matches it.
            entries.add(new BarEntry(index, new float[]{species.getAttributes().get(birdStatus)}, ResourceUtils
                    .getStringResourceOrDefault(birdStatus.name(), birdStatus.name(), context)));
            // Added together with the entry so the two lists stay the same length and aligned.
            colors.add(ContextCompat.getColor(context, colorId));
        }
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

}
