/*
 * Lists pairs whose next step has come due by running two fixed SQL queries on the raw Database.
 * One finds incubating eggs past the species' incubation days, the other hatched eggs past the
 * species' ring days. queryPairs runs either query, and readSummary turns each row into a
 * SpeciesKey holding the pair id and a cage/nest label, taken from the clutch's foster pair when
 * it has a cage. Results come earliest date first.
 */
package app.birds.query;

import android.database.Cursor;
import android.text.TextUtils;

import app.birds.SpeciesKey;

import com.telvelix.mybirds.model.entities.EggStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class PairSchedule {

    /**
     * For each pair, takes the earliest start_incubation_date of its incubating eggs, with
     * milliseconds divided by 1000 into a unixepoch date. The pair is kept when that date plus
     * incubation_days falls before today's UTC date, and species without positive incubation_days
     * are excluded. The LEFT JOIN keeps pairs with no foster pair, leaving foster_cage and
     * foster_nest NULL. The datetime text is longer than the date('now') text, so on the due day
     * itself it sorts after today and the pair appears only from the next day. Example: start 20
     * days ago with 18 days is listed; 21 days is not.
     */
    private static final String incubatingSql = "SELECT * " +
            " FROM (" +
            "           SELECT pair._id AS pair," +
            "                  pair.cage AS cage," +
            "                  pair.nest AS nest," +
            "                  date(min(egg.start_incubation_date) / 1000, 'unixepoch') AS mindate," +
            "                  specie.incubation_days AS incubationDays," +
            "                  specie.name_key," +
            "                  foster_pair.cage as foster_cage," +
            "                  foster_pair.nest as foster_nest" +
            "             FROM (Pair pair INNER JOIN Clutch clutch ON  clutch.PAIR_ID = pair._id" +
            "                   INNER JOIN Egg egg ON egg.clutch_id = clutch._id INNER JOIN Specie specie ON specie._id = pair.specie_id)" +
            "                   LEFT JOIN Pair foster_pair ON clutch.foster_pair_id = foster_pair._id" +
            "             WHERE egg.STATUS = " + EggStatus.INCUBATING.getId() + " AND" +
            "                   specie.incubation_days > 0" +
            "            GROUP BY pair_id" +
            "       )" +
            "WHERE datetime(mindate,'+' || incubationDays || ' days')<date('now') ORDER BY minDate ASC";

    /**
     * Same shape for hatched eggs. The start date is the earliest HATCH_DATE, or the earliest
     * STATUS_DATE when none of the pair's hatched eggs has a hatch date, and the limit is the
     * species' RING_DAYS.
     */
    private static final String hatchingSql = "SELECT * " +
            " FROM (" +
            "           SELECT pair._id AS pair," +
            "                  pair.cage AS cage," +
            "                  pair.nest AS nest," +
            "                  IFNULL( date(min(egg.HATCH_DATE) / 1000, 'unixepoch'), date(min(egg.STATUS_DATE) / 1000, 'unixepoch') )AS mindate," +
            "                  specie.RING_DAYS AS ringDays," +
            "                  specie.name_key," +
            "                  foster_pair.cage as foster_cage," +
            "                  foster_pair.nest as foster_nest" +
            "             FROM (Pair pair INNER JOIN Clutch clutch ON  clutch.PAIR_ID = pair._id" +
            "                   INNER JOIN Egg egg ON egg.clutch_id = clutch._id INNER JOIN Specie specie ON specie._id = pair.specie_id)" +
            "                   LEFT JOIN Pair foster_pair ON clutch.foster_pair_id = foster_pair._id" +
            "             WHERE  egg.STATUS = " + EggStatus.HATCHED.getId() + " AND" +
            "                   specie.RING_DAYS > 0" +
            "            GROUP BY pair_id" +
            "       )" +
            "WHERE datetime(mindate,'+' || ringDays || ' days')<date('now') ORDER BY minDate ASC";

    private final Database db;

    public PairSchedule(Database db) {
        this.db = db;
    }

    private SpeciesKey readSummary(Cursor cursor) {
        Long pairId = cursor.getLong(cursor.getColumnIndex("pair"));

        // A foster pair's cage takes precedence. A foster pair with a NULL cage falls back to the
        // pair's own cage and nest.
        String cage = cursor.getString(cursor.getColumnIndex("foster_cage"));
        String nest = null;

        if (cage != null) {
            nest = cursor.getString(cursor.getColumnIndex("foster_nest"));
        } else {
            cage = cursor.getString(cursor.getColumnIndex("cage"));
            nest = cursor.getString(cursor.getColumnIndex("nest"));
        }

        String pairDescription = cage;

        // The nest is appended only when it is non-empty: cage "A3" with nest "2" gives "A3 2",
        // while an empty nest gives "A3".
        if (!TextUtils.isEmpty(nest)) {
            pairDescription = pairDescription + " " + nest;
        }

        return new SpeciesKey(pairId, pairDescription);
    }

    private List queryPairs(String sql) {
        List summaryEntities = new ArrayList();

        // Neither query has placeholders, so no arguments are bound; the cursor is closed after
        // all rows are read.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            summaryEntities.add(readSummary(cursor));
        }
        cursor.close();
        return summaryEntities;
    }

    public List findIncubating() {
        return queryPairs(incubatingSql);
    }

    public List findReadyToRing() {
        return queryPairs(hatchingSql);
    }
}
