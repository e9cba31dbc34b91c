/*
 * Exports all species as four-column rows of name, ring days, incubation days and the value of
 * getBirds. The list from SpecieManager is handed to ListSorter before any row is written, so row
 * order follows that sorter rather than the order listSpecies returns.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import com.telvelix.mybirds.model.entities.Specie;

import app.inject.SpecieManager;

import app.formatters.ListSorter;

import streams.Streams;

public class SpecieExporter implements Exporter {

    private final SpecieManager specieRepository;
    private final ListSorter listSorter;

    public SpecieExporter(SpecieManager specieRepository, ListSorter listSorter) {

        this.specieRepository = specieRepository;

        this.listSorter = listSorter;
    }

    @Override
    public Sheet build() {
        final var specieSheet = new Sheet(2131952437);
        // column headers (string resource ids)
        specieSheet.addHeader(2131952411);
        specieSheet.addHeader(2131952416);
        specieSheet.addHeader(2131952404);
        specieSheet.addHeader(2131952370);
        final var species = specieRepository.listSpecies();
        // The return value of sort is not used, so the sorter is expected to reorder this list
        // itself before the stream reads it.
        listSorter.sort(species);
        Streams.of(species).forEach(s -> writeSpecie(specieSheet, (Specie) s));
        return specieSheet;
    }

    private static void writeSpecie(Sheet sheet, Specie specie) {
        final var row = new Row();
        row.add(specie.getName());
        row.add(specie.getRingDays());
        row.add(specie.getIncubationDays());
        row.add(specie.getBirds());
        sheet.addRow(row);
    }
}
