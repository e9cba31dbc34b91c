package app.export;

import spreadsheet.Sheet;

public interface Exporter {
    Sheet build();
}
