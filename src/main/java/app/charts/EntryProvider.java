/*
 * Supplies an untyped list of chart entries, which the bar helpers treat as BarEntry items.
 */
package app.charts;

import java.util.List;

public interface EntryProvider {
    List getEntries();
}
