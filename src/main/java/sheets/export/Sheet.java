/*
 * Models a table to export: integer header ids, a list of Rows, and an int handed to the
 * constructor that getTitleResId returns unchanged. getRowValues hands a row back only if it has
 * exactly one value per header, so callers fill gaps with null entries rather than leaving cells
 * out.
 */
package sheets.export;

import java.util.ArrayList;
import java.util.List;

public class Sheet {
    private final List<Integer> headers;
    private final List<Row> rows;
    private final int sheetsNumber;

    public Sheet(int sheetNumber) {
        this.sheetsNumber = sheetNumber;
        headers = new ArrayList<>();
        rows = new ArrayList<>();
    }

    public void addHeader(int header) {
        headers.add(header);
    }

    public void addRow(Row row) {
        rows.add(row);
    }

    public void addRows(List<Row> rows) {
        this.rows.addAll(rows);
    }

    public List<Integer> getHeaders() {
        return headers;
    }

    public int getTitleResId() {
        return sheetsNumber;
    }

    /**
     * A rowNumber outside 0..getRowCount()-1 fails in rows.get; with 3 headers, a row holding 2
     * values throws IllegalArgumentException.
     */
    public List<Object> getRowValues(int rowNumber) {
        List<Object> cells = rows.get(rowNumber).getValues();

        if (cells.size() != headers.size()) {
            final String remember = "row [" + rowNumber + "] sheetsNumber " + cells.size() + " doesnt match headers sheetsNumber " + headers.size() + ". Remember: you can add NULL rows.";
            throw new IllegalArgumentException(remember);
        }

        return cells;
    }

    public int getRowCount() {
        return rows.size();
    }
}
