/*
 * Builds stacked bar chart data of egg counts by status, one bar per species entry. The
 * constructor first builds a fixed nine-item color legend, then one BarEntry per entry whose nine
 * stack values follow the same status order as the legend. Unlike the single-species egg bars,
 * zero counts stay in the stack as zero-height segments. Both getters return the internal lists.
 */
package ui.chart;

import app.charts.ColorLabel;
import app.charts.ColorizedEntryProvider;
import app.media.ResourceUtils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.github.mikephil.charting.data.BarEntry;

import app.birds.AttributedSpecies;

import java.util.ArrayList;
import java.util.List;

public class EggStatusBarData implements ColorizedEntryProvider {
    /**
     * Legend in stack order, with RINGED first and UNDEFINED last, matching the value array in
     * addEntries.
     */
    private final List<ColorLabel> legendEntries = new ArrayList<>();
    private final List<BarEntry> entries;

    public EggStatusBarData(List<AttributedSpecies<EggStatus>> eggEntries, Context context) {
        buildLegend(context);
        entries = new ArrayList<>();
        // Builds the bars after entries is assigned, because addEntries appends to that field.
        addEntries(eggEntries);
    }

    private void addEntries(List<AttributedSpecies<EggStatus>> eggEntries) {
        // The first entry gets the highest x position and the last gets 0. For example, four
        // entries give 3, 2, 1, 0.
        int index = eggEntries.size() - 1;
        for (AttributedSpecies<EggStatus> it : eggEntries) {
            // Value order must match buildLegend item for item, or segments and labels drift
            // apart.
            entries.add(new BarEntry(index, new float[] {
                    it.getAttributes().get(EggStatus.RINGED),
                    it.getAttributes().get(EggStatus.INCUBATING),
                    it.getAttributes().get(EggStatus.HATCHED),
                    it.getAttributes().get(EggStatus.NOTFERTILIZED),
                    it.getAttributes().get(EggStatus.BROKEN),
                    it.getAttributes().get(EggStatus.DEAD_IN_SHELL),
                    it.getAttributes().get(EggStatus.DEAD_BEFORE_RINGING),
                    it.getAttributes().get(EggStatus.ABANDON),
                    it.getAttributes().get(EggStatus.UNDEFINED)
            }, it.getSpecies().getName()));
            index--;
        }
    }

    private void buildLegend(Context context) {
        // Labels use the enum name as the resource key, with no default fallback.
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_ringed),
                ResourceUtils.getStringResource(EggStatus.RINGED.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_incubation),
                ResourceUtils.getStringResource(EggStatus.INCUBATING.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_hatched),
                ResourceUtils.getStringResource(EggStatus.HATCHED.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_not_fertilized),
                ResourceUtils.getStringResource(EggStatus.NOTFERTILIZED.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_broken),
                ResourceUtils.getStringResource(EggStatus.BROKEN.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_dead_in_shell),
                ResourceUtils.getStringResource(EggStatus.DEAD_IN_SHELL.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_dead_before_ringing),
                ResourceUtils.getStringResource(EggStatus.DEAD_BEFORE_RINGING.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_abandon),
                ResourceUtils.getStringResource(EggStatus.ABANDON.name(), context)));
        legendEntries.add(new ColorLabel(ContextCompat.getColor(context, R.color.mybirds_egg_status_undefined),
                ResourceUtils.getStringResource(EggStatus.UNDEFINED.name(), context)));
    }

    /**
     * Returns the live list, not a copy.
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
