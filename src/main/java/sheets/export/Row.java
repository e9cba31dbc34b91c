/*
 * Holds one row's cell values in insertion order; getValues returns the live list itself.
 */
package sheets.export;

import java.util.ArrayList;
import java.util.List;

public class Row {
    private final List<Object> cells = new ArrayList<>();

    public void add(Object value) {
        cells.add(value);
    }

    public List<Object> getValues() {
        return cells;
    }
}
