/*
 * Builds stacked bar chart data of bird counts by status, one bar per species. The constructor
 * first fills a color legend and then one BarEntry per species whose stack values follow the same
 * status order as the legend. The showOnlyAvailable flag trims both lists the same way: three
 * statuses when true, nine when false. Both getters hand back the internal lists.
 */
package ui.chart;

import app.media.ResourceUtils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.github.mikephil.charting.data.BarEntry;

import app.birds.DimensionedSpecies;

import java.util.ArrayList;
import java.util.List;

import app.charts.ColorLabel;
import app.charts.ColorizedEntryProvider;

public class BirdStatusBarData implements ColorizedEntryProvider {
    /**
     * Color and localized label pairs, in the same order as the stack values built in addEntries,
     * so changing one order means changing the other.
     */
    private final List<ColorLabel> legendEntries = new ArrayList<>();
    private final List<BarEntry> entries;

    public BirdStatusBarData(Context context, List<DimensionedSpecies<BirdStatus>> entries,
                             boolean showOnlyAvailable) {
        addLegend(context, showOnlyAvailable);
        this.entries = new ArrayList<>();
        addEntries(entries, showOnlyAvailable);
    }

    private void addLegend(Context context, boolean showOnlyAvailable) {
        // Each label is looked up with the enum constant's name as the string resource key.
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_available),
                ResourceUtils.getStringResource(BirdStatus.AVAILABLE.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_paired),
                ResourceUtils.getStringResource(BirdStatus.PAIRED.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_tosale),
                ResourceUtils.getStringResource(BirdStatus.FOR_SALE.name(), context)));
        // The same flag decides how many values addEntries puts in each stack, so the legend
        // length and the stack length always agree.
        if (!showOnlyAvailable) {
            legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_sold),
                    ResourceUtils.getStringResource(BirdStatus.SOLD.name(), context)));
            legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_deceased),
                    ResourceUtils.getStringResource(BirdStatus.DECEASED.name(), context)));
            legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_exchanged),
                    ResourceUtils.getStringResource(BirdStatus.EXCHANGED.name(), context)));
            legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_lost),
                    ResourceUtils.getStringResource(BirdStatus.LOST.name(), context)));
            legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_donated),
                    ResourceUtils.getStringResource(BirdStatus.DONATED.name(), context)));
            legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_status_other),
                    ResourceUtils.getStringResource(BirdStatus.OTHER.name(), context)));
        }
    }

    private void addEntries(List<DimensionedSpecies<BirdStatus>> speciesEntries,
                            boolean showOnlyAvailable) {
        // X positions run in reverse, so the first species gets the highest position. With three
        // species the positions are 2, 1 and 0. An empty list adds nothing, and the starting value
        // of -1 is never used.
        int index = speciesEntries.size() - 1;
        for (DimensionedSpecies<BirdStatus> it : speciesEntries) {
            if (showOnlyAvailable) {
                // Three values (available, paired, for sale), matching the first three legend
                // entries.
                this.entries.add(new BarEntry(index, new float[]{
                        it.getAttributes().get(BirdStatus.AVAILABLE),
                        it.getAttributes().get(BirdStatus.PAIRED),
                        it.getAttributes().get(BirdStatus.FOR_SALE)
                }, it.getSpecies().getName()));
                index--;
            } else {
                // Nine values in legend order, one per status, whether or not a count is zero.
                this.entries.add(new BarEntry(index, new float[]{
                        it.getAttributes().get(BirdStatus.AVAILABLE),
                        it.getAttributes().get(BirdStatus.PAIRED),
                        it.getAttributes().get(BirdStatus.FOR_SALE),
                        it.getAttributes().get(BirdStatus.SOLD),
                        it.getAttributes().get(BirdStatus.DECEASED),
                        it.getAttributes().get(BirdStatus.EXCHANGED),
                        it.getAttributes().get(BirdStatus.LOST),
                        it.getAttributes().get(BirdStatus.DONATED),
                        it.getAttributes().get(BirdStatus.OTHER)
                }, it.getSpecies().getName()));
                index--;
            }
        }
    }

    /**
     * Returns the field itself, so callers share the list the constructor built.
     */
    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public List<ColorLabel> getColors() {
        return legendEntries;
    }

}
