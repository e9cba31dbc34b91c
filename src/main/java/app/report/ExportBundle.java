/*
 * Adapts seven exporters to SheetContentSource: count gives the number of sheets and get builds
 * the sheet at an index only when it is requested.
 */
package app.report;

import app.export.BirdExporter;
import app.export.ContestExporter;
import app.export.EggExporter;
import app.export.ExpenseExporter;
import app.export.Exporter;
import app.export.PairExporter;
import app.export.SpecieExporter;
import app.export.TreatmentExporter;
import app.sheets.ui.SheetContentSource;

import java.util.Arrays;
import java.util.List;

import sheets.export.Sheet;

/** The exporters of the spreadsheet export, one sheet each, built when asked for. */
public class ExportBundle implements SheetContentSource {

    private final List<Exporter> exporters;

    public ExportBundle(PairExporter pairExporter, BirdExporter birdExporter, ContestExporter contestExporter,
                        SpecieExporter specieExporter, ExpenseExporter expenseExporter, EggExporter eggExporter,
                        TreatmentExporter treatmentExporter) {
        // List order sets the sheet order, which differs from the parameter order: birds, pairs,
        // eggs, contests, species, expenses, treatments.
        exporters = Arrays.asList(birdExporter, pairExporter, eggExporter, contestExporter, specieExporter,
                expenseExporter, treatmentExporter);
    }

    @Override
    public int count() {
        return exporters.size();
    }

    @Override
    public Sheet get(int i) {
        // Runs build again on every call for that index; an index outside 0 to 6 throws.
        return exporters.get(i).build();
    }
}
