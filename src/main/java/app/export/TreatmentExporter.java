/*
 * Exports treatments as seven-column rows: name, type, description, first day or range start, last
 * day or range end, the sorted day list, and the treated birds' labels. build writes the headers.
 * loadTreatments then reads treatments in pages of 25, maps each through TreatmentRowFunction to
 * buildRow, and sorts all rows with a TreatmentDateFunction comparator. The static rowOf and
 * dateOf expose the private buildRow and extractDate to other classes.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import app.mappers.BirdIdMapper;

import days.DayNumberFunction;

import dao.TreatmentRepository;

import service.TreatmentSource;

import com.telvelix.mybirds.model.entities.Treatment;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import paging.PageRequest;

public class TreatmentExporter implements Exporter {

    private final TreatmentRepository treatmentRepository;
    private final TreatmentSource treatmentService;

    public TreatmentExporter(TreatmentRepository treatmentRepository, TreatmentSource treatmentService) {
        this.treatmentRepository = treatmentRepository;
        this.treatmentService = treatmentService;
    }

    public static Row rowOf(TreatmentExporter exporter, Treatment t) {
        return exporter.buildRow(t);
    }

    public static Date dateOf(Row r) {
        return extractDate(r);
    }

    @Override
    public Sheet build() {
        final var treatmentSheet = new Sheet(2131952438);
        writeHeaders(treatmentSheet);
        treatmentSheet.addRows(loadTreatments());
        return treatmentSheet;
    }

    private static void writeHeaders(Sheet treatmentSheet) {
        // column headers (string resource ids)
        treatmentSheet.addHeader(2131952429);
        treatmentSheet.addHeader(2131952431);
        treatmentSheet.addHeader(2131952427);
        treatmentSheet.addHeader(2131952430);
        treatmentSheet.addHeader(2131952428);
        treatmentSheet.addHeader(2131952426);
        treatmentSheet.addHeader(2131952425);
    }

    /**
     * Each treatment yields one row, so the row count equals the page size, and the loop continues
     * only while a full 25 come back. The page value advances by the rows read, e.g. 0, then 25,
     * then 50; a short or empty page stops the loop.
     */
    private List loadTreatments() {
        final var treatments = new ArrayList();
        var loading = true;
        var page = 0;
        while (loading) {
            final var treatmentPage = treatmentRepository.findPage(new PageRequest(page, 25));
            final var rows = treatmentPage.stream()
                    .map(new TreatmentRowFunction(this))
                    .toList();
            treatments.addAll(rows);
            page += rows.size();
            loading = 25 == rows.size();
        }
        // Rows are sorted only after all pages are loaded, keyed by TreatmentDateFunction.
        treatments.sort(Comparator.comparing(new TreatmentDateFunction()));
        return treatments;
    }

    /**
     * Reads cell index 3, the fourth column, which holds the first single day or the range start
     * written by writeTreatmentDays; changing the cell order in buildRow moves this value.
     */
    private static Date extractDate(Row r) {
        return (Date) r.getValues().get(3);
    }

    /**
     * The cell order here defines the column layout that extractDate's fixed index depends on.
     */
    private Row buildRow(Treatment t) {
        final var row = new Row();
        writeTreatmentInfo(t, row);
        writeTreatmentDays(t, row);
        writeTreatmentBirds(t, row);
        return row;
    }

    private static void writeTreatmentInfo(Treatment t, Row row) {
        row.add(t.getName());
        row.add(t.getTypeName());
        row.add(t.getDescription());
    }

    /**
     * Always adds three cells. With no start range, the single days are mapped, sorted, and the
     * first and last are taken, e.g. mapped values 5, 2, 9 give 2, 9 and [2, 5, 9]; at least one
     * single day is needed because index 0 is read. With a range, start and end are written and
     * the list cell is null.
     */
    private static void writeTreatmentDays(Treatment t, Row row) {
        if (t.getStartRange() == null) { // single days
            final var days = t.getSingleDays().stream()
                    .map(new DayNumberFunction())
                    .sorted()
                    .toList();
            row.add(days.get(0)); // first day
            row.add(days.get(days.size() - 1)); // last day
            row.add(days);

        } else { // date range
            row.add(t.getStartRange());
            row.add(t.getEndRange());
            row.add(null); // no days
        }
    }

    private void writeTreatmentBirds(Treatment t, Row row) {
        final var birdIds = t.getTreatmentBirds().stream().map(new BirdIdMapper()).toList();
        // With no treated birds the cell is null and findBirdsByIds is not called; otherwise each
        // bird becomes a label through BirdLabelFunction, and the labels are joined with ", ".
        if (!birdIds.isEmpty()) {
            final var birds = (String) treatmentService.findBirdsByIds(birdIds).stream()
                    .map(new BirdLabelFunction())
                    .collect(Collectors.joining(", "));
            row.add(birds);
        } else {
            row.add(null);
        }
    }
}
