/*
 * Receives messages and exceptions reported by the spreadsheet creation task.
 */
package app.sheets.ui;

public interface SheetCreationListener {
    void reportMessage(String message);
    void logException(Exception e);
}
