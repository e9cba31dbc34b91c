/*
 * Adds a plain color int for each stack segment, with no legend labels.
 */
package app.charts;

import java.util.List;

public interface StackedEntryProvider extends EntryProvider {
    List<Integer> getColors();
}
