/*
 * Contract for the exporters: build returns one finished sheet.
 */
package app.export;

import sheets.export.Sheet;

public interface Exporter {
    Sheet build();
}
