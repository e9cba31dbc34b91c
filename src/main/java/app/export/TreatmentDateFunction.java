package app.export;

import java.util.function.Function;

import sheets.export.Row;

/** The first day of a treatment row, which orders the sheet. */
public final class TreatmentDateFunction implements Function {

    @Override
    public Object apply(Object row) {
        return TreatmentExporter.dateOf((Row) row);
    }
}
