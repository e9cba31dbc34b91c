/*
 * Indexed sheets to export, 0 to count() minus 1. Sheet 0 titles the first tab.
 */
package app.sheets.ui;

import sheets.export.Sheet;

public interface SheetContentSource {
    int count();
    Sheet get(int i);
}
