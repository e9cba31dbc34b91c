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
        row.add(egg.getTitle());
        row.add(formatter.translate(egg.getSubtitle(), egg.getSubtitle()));
        row.add(egg.getAuthor());
        row.add(formatter.translate(egg.getDescription(), egg.getDescription()));
        row.add(egg.getTotal());
        row.add(egg.getStartDate());
        row.add(formatter.translate(EggStatus.byId(egg.getLevel()).name(), EggStatus.byId(egg.getLevel()).name()));
        row.add(egg.getDeleted());
        row.add(egg.getName());
        row.add(egg.getUpdated());
        row.add(egg.getCreated());
        row.add(egg.getExpires());
        row.add(egg.getNote());
        return row;
    }
}
