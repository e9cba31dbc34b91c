/*
 * Exports every egg from EggManager.listAllEggs as a 13-column row of parent, clutch, status and
 * incubation data. build writes the headers, then maps each egg through toRow in list order.
 * writeEggHeaders and toRow must list columns in the same order.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import com.telvelix.mybirds.model.entities.EggStatus;

import app.birds.Article;

import app.inject.EggManager;

import helpers.AppHelper;

import streams.Streams;

public class EggExporter implements Exporter {

    private final AppHelper formatter;
    private final EggManager eggRepository;

    public EggExporter(AppHelper formatter, EggManager eggRepository) {
        this.formatter = formatter;
        this.eggRepository = eggRepository;
    }

    @Override
    public Sheet build() {
        final var eggSheet = new Sheet(2131952434);
        writeEggHeaders(eggSheet);
        final var eggs = eggRepository.listAllEggs();
        Streams.of(eggs).forEach(e -> writeEgg(eggSheet, (Article) e));

        return eggSheet;
    }

    private void writeEggHeaders(Sheet sheet) {
        // column headers (string resource ids)
        sheet.addHeader(2131952407);
        sheet.addHeader(2131952421);
        sheet.addHeader(2131952401);
        // This id repeats the second header, matching the male and female species cells at
        // positions 2 and 4 of each row.
        sheet.addHeader(2131952421);
        sheet.addHeader(2131952377);
        sheet.addHeader(2131952376);
        sheet.addHeader(2131952392);
        sheet.addHeader(2131952393);
        sheet.addHeader(2131952387);
        sheet.addHeader(2131952391);
        sheet.addHeader(2131952390);
        sheet.addHeader(2131952388);
        sheet.addHeader(2131952389);
    }

    private void writeEgg(Sheet sheet, Article egg) {
        sheet.addRow(toRow(egg));
    }

    private Row toRow(Article egg) {
        final var row = new Row();
        row.add(egg.getMaleBand());
        // Species cells are translated from the stored species keys, each passed as both translate
        // arguments.
        row.add(formatter.translate(egg.getMaleSpecies(), egg.getMaleSpecies()));
        row.add(egg.getFemaleBand());
        row.add(formatter.translate(egg.getFemaleSpecies(), egg.getFemaleSpecies()));
        row.add(egg.getClutchId());
        row.add(egg.getClutchCreation());
        // The numeric status is resolved with EggStatus.byId, and its enum name serves as the
        // translation key; byId is called twice with the same id.
        row.add(formatter.translate(EggStatus.byId(egg.getStatus()).name(), EggStatus.byId(egg.getStatus()).name()));
        row.add(egg.getStatusDate());
        row.add(egg.getBand());
        row.add(egg.getStartIncubation());
        row.add(egg.getHatchDate());
        row.add(egg.getBandDate());
        row.add(egg.getNote());
        return row;
    }
}
