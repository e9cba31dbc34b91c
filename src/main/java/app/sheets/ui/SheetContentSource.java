package app.sheets.ui;

import sheets.Sheet;

public interface SheetContentSource {
    int count();
    Sheet get(int i);
}
