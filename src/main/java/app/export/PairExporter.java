/*
 * Exports every breeding pair as a 12-column row: both partners' IDs and translated species, pair
 * dates, cage and nest, offspring species, egg and chick counts, and the chick IDs. build writes
 * the headers, fetches all pairs in one date-sorted page, then writes each pair. The pair service
 * is queried three more times per pair, for the egg count, the chick count and the chick list.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Pair;

import app.inject.PairService;

import helpers.AppHelper;

import streams.Streams;

import paging.PageRequest;

public class PairExporter implements Exporter {

    private final AppHelper formatter;
    private final PairService pairRepository;

    public PairExporter(AppHelper formatter, PairService pairService) {
        this.formatter = formatter;
        this.pairRepository = pairService;
    }

    @Override
    public Sheet build() {
        final var pairSheet = new Sheet(2131952436);
        writePairHeaders(pairSheet);
        // Page 0 with size Integer.MAX_VALUE returns every pair in one call; the first argument is
        // null.
        final var pairs = pairRepository.listPairs(null, new PageRequest(0, Integer.MAX_VALUE), Pair.Sort.DATE);
        Streams.of(pairs).forEach(s -> writePairEntry(pairSheet, (Pair) s));
        return pairSheet;
    }

    private void writePairHeaders(Sheet sheet) {
        // column headers (string resource ids)
        sheet.addHeader(2131952407);
        sheet.addHeader(2131952421);
        sheet.addHeader(2131952401);
        sheet.addHeader(2131952421);
        sheet.addHeader(2131952423);
        sheet.addHeader(2131952395);
        sheet.addHeader(2131952373);
        sheet.addHeader(2131952412);
        sheet.addHeader(2131952422);
        sheet.addHeader(2131952378);
        sheet.addHeader(2131952394);
        sheet.addHeader(2131952375);
    }

    private void writePair(Sheet sheet, Pair pair) {
        var row = new Row();
        row.add(pair.getMale().getID());

        row.add(formatter.translate(pair.getMale().getSpecie().getNameKey(), pair.getMale().getSpecie().getNameKey()));
        row.add(pair.getFemale().getID());

        // Kept in a local because it is reused below as the offspring species fallback.
        final var specieValue = formatter.translate(pair.getFemale().getSpecie().getNameKey(), pair.getFemale().getSpecie().getNameKey());
        row.add(specieValue);
        row.add(pair.getBeginning());
        row.add(pair.getEnd());
        row.add(pair.getCage());
        row.add(pair.getNest());

        if (pair.getSpecieDescendant() != null) {
            row.add(formatter.translate(pair.getSpecieDescendant().getNameKey(), pair.getSpecieDescendant().getNameKey()));
        } else {
            row.add(specieValue); // falls back to the female's specie
        }
        // Both counts come from separate service calls keyed by the pair id.
        row.add(pairRepository.countEggs(pair.getId()));
        row.add(pairRepository.countChicks(pair.getId()));

        final StringBuilder sb = new StringBuilder();
        // Chick IDs are joined into one cell, e.g. chicks 7 and 9 give "7, 9"; a pair with no
        // chicks gets an empty string.
        Streams.of(pairRepository.listChicks(pair.getId()))
                .forEach(b -> appendParentId(sb, (Bird) b));
        row.add(sb.toString());
        sheet.addRow(row);

    }

    /**
     * Writes ", " before every ID except the first, which is detected by the builder still being
     * empty.
     */
    private static void appendParentId(StringBuilder sb, Bird b) {
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(b.getID());
    }

    private void writePairEntry(Sheet sheet, Pair pair) {
        writePair(sheet, pair);
    }
}
