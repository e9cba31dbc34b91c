package app.report;

import app.export.BirdExporter;
import app.export.ContestExporter;
import app.export.EggExporter;
import app.export.ExpenseExporter;
import app.export.Exporter;
import app.export.PairExporter;
import app.export.SpecieExporter;
import app.export.TreatmentExporter;

import java.util.Arrays;
import java.util.List;

/** The exporters of the spreadsheet export, one sheet each. */
public class ExportBundle {

    private final List<Exporter> exporters;

    public ExportBundle(PairExporter pairExporter, BirdExporter birdExporter, ContestExporter contestExporter,
                        SpecieExporter specieExporter, ExpenseExporter expenseExporter, EggExporter eggExporter,
                        TreatmentExporter treatmentExporter) {
        exporters = Arrays.asList(birdExporter, pairExporter, eggExporter, contestExporter, specieExporter,
                expenseExporter, treatmentExporter);
    }
}
