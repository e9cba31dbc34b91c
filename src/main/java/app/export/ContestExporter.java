/*
 * Exports every stored contest as one six-column row, newest date first and, for equal dates,
 * highest bird id first. Rows come straight from the contest DAO query, and the bird service is
 * used only to turn each contest's bird id into the bird's displayed ID.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import com.telvelix.mybirds.model.entities.Contest;
import com.telvelix.mybirds.model.entities.ContestDao;

import app.inject.BirdService;

import streams.Streams;

public class ContestExporter implements Exporter {

    private final BirdService birdRepository;
    private final ContestDao contestDao;

    public ContestExporter(BirdService birdRepository, ContestDao contestDao) {
        this.birdRepository = birdRepository;
        this.contestDao = contestDao;
    }

    @Override
    public Sheet build() {
        final var contestSheet = new Sheet(2131952433);
        // column headers (string resource ids)
        contestSheet.addHeader(2131952369);
        contestSheet.addHeader(2131952411);
        contestSheet.addHeader(2131952381);
        contestSheet.addHeader(2131952417);
        contestSheet.addHeader(2131952367);
        contestSheet.addHeader(2131952380);

        // Two descending orderings: Date first, with BirdId only breaking ties between contests on
        // the same date.
        final var contests = contestDao.queryBuilder().orderDesc(ContestDao.Properties.Date).orderDesc(ContestDao.Properties.BirdId).list();
        Streams.of(contests).forEach(c -> writeContest(contestSheet, (Contest) c));
        return contestSheet;
    }

    private void writeContest(Sheet sheet, Contest c) {
        final var row = new Row();
        // One findBird lookup per contest; the cell holds the bird's getID value rather than the
        // stored bird id.
        row.add(birdRepository.findBird(c.getBirdId()).getID());
        row.add(c.getName());
        row.add(c.getDate());
        row.add(c.getScore());
        row.add(c.getAward());
        row.add(c.getComments());
        sheet.addRow(row);
    }
}
