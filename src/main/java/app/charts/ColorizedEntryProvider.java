/*
 * Adds a color and a legend label for each stack segment of the entries.
 */
package app.charts;

import java.util.List;

public interface ColorizedEntryProvider extends EntryProvider {
    List<ColorLabel> getColors();
}
