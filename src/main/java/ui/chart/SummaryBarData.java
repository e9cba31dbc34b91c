/*
 * Builds stacked bar chart data with one bar per species and three values each: males, females and
 * unknown sex. The legend is fixed to three color and label pairs read from the height, width and
 * depth resources, in that order. Bars are given x positions in reverse list order.
 */
package ui.chart;

import app.charts.ColorLabel;
import app.charts.ColorizedEntryProvider;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.telvelix.mybirds.R;
import com.github.mikephil.charting.data.BarEntry;

import app.birds.DimensionedSpecies;

import java.util.ArrayList;
import java.util.List;

public class SummaryBarData implements ColorizedEntryProvider {

    private final List<ColorLabel> legendEntries = new ArrayList<>();
    private final List<BarEntry> entries;

    /**
     * The wildcard accepts lists of any DimensionedSpecies subtype. The loop reads only counts and
     * the species name.
     */
    public SummaryBarData(Context context, List<? extends DimensionedSpecies<?>> summaries) {
        int colorHeight = ContextCompat.getColor(context, R.color.dimension_height);
        String legendHeight = context.getString(R.string.dimension_height);
        // Legend entry i sits at the same index as stack value i below.
        legendEntries.add(new ColorLabel(colorHeight, legendHeight));

        int colorWidth = ContextCompat.getColor(context, R.color.dimension_width);
        String legendWidth = context.getString(R.string.dimension_width);
        legendEntries.add(new ColorLabel(colorWidth, legendWidth));

        int colorDepth = ContextCompat.getColor(context, R.color.dimension_depth);
        String legendDepth = context.getString(R.string.dimension_depth);
        legendEntries.add(new ColorLabel(colorDepth, legendDepth));

        entries = new ArrayList<>();
        // Reverse positions, so with two summaries the first is at 1 and the second at 0.
        int index = summaries.size() - 1;
        for (DimensionedSpecies d : summaries) {
            // Three values per bar, the same count as the legend entries.
            float[] values = new float[] {d.getMales(), d.getFemales(), d.getUnknownSex()};
            entries.add(new BarEntry(index, values, d.getSpecies().getName()));
            index--;
        }
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public List<ColorLabel> getColors() {
        return legendEntries;
    }
}
