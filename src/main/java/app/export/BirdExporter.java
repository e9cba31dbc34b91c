/*
 * Turns every bird returned by the bird service into one row of a spreadsheet sheet. build writes
 * the header row first, fetches all birds in a single date-sorted page, then passes each bird to
 * writeBird. writeBird fills the cells in a fixed order through writeParentColumns and
 * writeSaleColumns and ends with the joined notes. Header order in writeBirdHeaders and cell order
 * in writeBird must stay in step: both produce 32 columns, so adding or moving a cell means adding
 * or moving its header too.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Note;
import com.telvelix.mybirds.model.entities.OriginStatus;

import app.inject.BirdService;

import helpers.AppHelper;

import streams.Streams;

import paging.PageRequest;

public class BirdExporter implements Exporter {

    private final BirdService birdRepository;
    private final AppHelper formatter;

    public BirdExporter(BirdService birdRepository, AppHelper formatter) {
        this.birdRepository = birdRepository;
        this.formatter = formatter;
    }

    @Override
    public Sheet build() {
        final var birdSheet = new Sheet(2131952365);
        writeBirdHeaders(birdSheet);
        // A page starting at 0 with size Integer.MAX_VALUE fetches every bird in one call, sorted
        // by Bird.Sort.DATE; the first argument is passed as null.
        final var birds = birdRepository.listBirds(null, new PageRequest(0, Integer.MAX_VALUE), Bird.Sort.DATE);
        Streams.of(birds).forEach(b -> writeBirdEntry(birdSheet, (Bird) b));
        return birdSheet;
    }

    private void writeBird(Sheet sheet, Bird bird) {
        final var row = new Row();
        row.add(bird.getID());
        // translate gets the species name key as both arguments, so the species, sex and status
        // cells hold translated text rather than raw keys or enum names.
        row.add(formatter.translate(bird.getSpecie().getNameKey(), bird.getSpecie().getNameKey()));
        row.add(formatter.translate(bird.getSex().name(), bird.getSex().name()));
        row.add(formatter.translate(bird.getBirdStatus().name(), bird.getBirdStatus().name()));
        row.add(bird.getRingingDate());
        row.add(bird.getHatchDate());
        // A missing variety or mutation still adds a null cell, so every later column keeps its
        // position under its header.
        row.add(bird.getVariety() == null ? null : bird.getVariety().getName());
        row.add( bird.getMutation() == null ? null : bird.getMutation().getName());
        row.add(bird.getCage());

        writeParentColumns(row, bird);
        row.add(bird.getGenotype());
        row.add(bird.getPhenotype());
        writeSaleColumns(row, bird);

        // write notes. Note text starts with the title.
        final StringBuilder textBuilder = new StringBuilder();
        // Each note adds "title - content;" with nothing between notes, e.g. notes (A, x) and (B,
        // y) give "A - x;B - y;"; a bird without notes gets an empty string, not null.
        Streams.of(bird.getNotes()).forEach(n -> appendNote(textBuilder, (Note) n));
        row.add(textBuilder.toString());

        sheet.addRow(row);
    }

    /**
     * Adds the 32 headers in the order writeBird fills cells: 9 bird fields, 7 parent and origin
     * cells, genotype and phenotype, 13 sale and disposal cells, then notes.
     */
    private void writeBirdHeaders(Sheet sheet) {
        // column headers (string resource ids)
        sheet.addHeader(2131952369);
        sheet.addHeader(2131952421);
        sheet.addHeader(2131952420);
        sheet.addHeader(2131952424);
        sheet.addHeader(2131952368);
        sheet.addHeader(2131952403);
        sheet.addHeader(2131952432);
        sheet.addHeader(2131952410);
        sheet.addHeader(2131952373);
        sheet.addHeader(2131952399);
        sheet.addHeader(2131952400);
        sheet.addHeader(2131952408);
        sheet.addHeader(2131952409);
        sheet.addHeader(2131952414);
        sheet.addHeader(2131952371);
        sheet.addHeader(2131952382);
        sheet.addHeader(2131952402);
        sheet.addHeader(2131952415);
        sheet.addHeader(2131952419);
        sheet.addHeader(2131952418);
        sheet.addHeader(2131952372);
        sheet.addHeader(2131952383);
        sheet.addHeader(2131952384);
        sheet.addHeader(2131952397);
        sheet.addHeader(2131952396);
        sheet.addHeader(2131952398);
        sheet.addHeader(2131952405);
        sheet.addHeader(2131952406);
        sheet.addHeader(2131952386);
        sheet.addHeader(2131952385);
        sheet.addHeader(2131952380);
        sheet.addHeader(2131952413);
    }

    /**
     * Always adds exactly 7 cells: father ID and species, mother ID and species, origin breeder,
     * buy price and buy date; each missing value is written as null so the column count stays
     * fixed.
     */
    private void writeParentColumns(Row row, Bird bird) {
        // write parents
        if (bird.getFather() != null) {
            row.add(bird.getFather().getID());
            row.add(formatter.translate(bird.getFather().getSpecie().getNameKey(), bird.getFather().getSpecie().getNameKey()));
        } else {
            row.add(null);
            row.add(null);
        }
        if (bird.getMother() != null) {
            row.add(bird.getMother().getID());
            row.add(formatter.translate(bird.getMother().getSpecie().getNameKey(), bird.getMother().getSpecie().getNameKey()));
        } else {
            row.add(null);
            row.add(null);
        }
        // The breeder name is written only when the origin is BOUGHT or OTHER and a breeder is
        // set; any other origin gives a null cell even if a breeder exists.
        if (bird.getOrigin() == OriginStatus.BOUGHT && bird.getOriginBreeder() != null) {
            row.add(bird.getOriginBreeder().getName());
        } else if (bird.getOrigin() == OriginStatus.OTHER && bird.getOriginBreeder() != null) {
            row.add(bird.getOriginBreeder().getName());
        } else {
            row.add(null);
        }

        // Buy price and date are exported only for BOUGHT birds; for any other origin both cells
        // are null even if values are stored.
        if (bird.getOrigin() == OriginStatus.BOUGHT) {
            row.add(bird.getBuyPrice());
            row.add(bird.getBuyDate());
        } else {
            row.add(null);
            row.add(null);
        }
    }

    /**
     * Adds 13 cells for sale, death, exchange, loss, donation and other details; buyer, exchange
     * breeder and donation breeder become their names, or null when absent.
     */
    private void writeSaleColumns(Row row, Bird bird) {
        row.add(bird.getSellPrice());
        row.add(bird.getSellDate());
        row.add(bird.getBuyer() == null ? null : bird.getBuyer().getName());
        row.add(bird.getDeathDate());
        row.add(bird.getDeathReason());
        row.add(bird.getExchangeDate());
        row.add(bird.getExchangeBreeder() == null ? null : bird.getExchangeBreeder().getName());
        row.add(bird.getExchangeReason());
        row.add(bird.getLostDate());
        row.add(bird.getLostDetails());
        row.add(bird.getDonatedDate());
        row.add(bird.getDonationBreeder() == null ? null : bird.getDonationBreeder().getName());
        row.add(bird.getOtherDetails());
    }

    /**
     * Adds no leading separator, so the joined text ends with ';' whenever at least one note
     * exists.
     */
    private static void appendNote(StringBuilder builder, Note note) {
        builder.append(note.getTitle());
        builder.append(" - ");
        builder.append(note.getContent());
        builder.append(';');

    }

    /**
     * Per-bird step used by build's forEach; it only delegates to writeBird.
     */
    private void writeBirdEntry(Sheet sheet, Bird bird) {
        writeBird(sheet, bird);
    }

}
