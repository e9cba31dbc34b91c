/*
 * Egg persistence on top of a greenDAO EggDao. Counts, loads, inserts and single deletes go
 * through the DAO and its query builder, while pair-level deletion and per-species statistics run
 * hand-written SQL. statsBetween binds a species and date range into statsSql and walks the
 * cursor. readStats and readSpecie turn each row into an AttributedSpecies with a count per
 * EggStatus, the total, and a Specie carrying only id and name key.
 */
package app.birds.query;

import android.database.Cursor;

import app.birds.AttributedSpecies;
import app.media.DateUtils;

import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.ClutchDao;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggDao;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Specie;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class EggRepo {

    /**
     * Removes every egg of every clutch of one pair in a single statement; the one placeholder
     * takes the pair id.
     */
    private final static String deleteSql = "DELETE FROM EGG WHERE "+ EggDao.Properties.ClutchId.columnName
            +" IN (SELECT _id FROM CLUTCH"+
            " WHERE "+ClutchDao.Properties.PairId.columnName+" = ?)";

    /**
     * Gives one row per species. Each status column counts eggs with that status id, UNDEFINED
     * counts eggs with no status, and TOTAL counts all eggs, limited to pairs of a matching
     * species whose beginning lies in the bound range. The aliases are EggStatus names, and
     * readStats looks up a column for every EggStatus constant, so a new constant needs its own
     * sum column here.
     */
    private final static String statsSql;
    static {

        String notFertilizedId = String.valueOf(EggStatus.NOTFERTILIZED.getId());
        final String notFertilizedStat = EggStatus.NOTFERTILIZED.name();

        String incubatingId = String.valueOf(EggStatus.INCUBATING.getId());
        final String incubatingStat = EggStatus.INCUBATING.name();

        String brokenId = String.valueOf(EggStatus.BROKEN.getId());
        final String brokenStat = EggStatus.BROKEN.name();

        String deadInNestId = String.valueOf(EggStatus.DEAD_IN_SHELL.getId());
        final String deadInNestStat = EggStatus.DEAD_IN_SHELL.name();

        String hatchedId = String.valueOf(EggStatus.HATCHED.getId());
        final String hatchedStat = EggStatus.HATCHED.name();

        String deadBeforeRingingId = String.valueOf(EggStatus.DEAD_BEFORE_RINGING.getId());
        final String deadBeforeRingingStat = EggStatus.DEAD_BEFORE_RINGING.name();

        String abandonId = String.valueOf(EggStatus.ABANDON.getId());
        final String abandonStat = EggStatus.ABANDON.name();

        final String ringedStat = EggStatus.RINGED.name();

        // Status ids are concatenated in as numbers. Placeholders, in order, are the species LIKE
        // pattern and the lower and upper beginning bounds, both inclusive. Binding "12" matches
        // only species 12 and "%" matches every species. Pairs with a NULL beginning never pass
        // the range test.
        statsSql = "SELECT s._id AS specie_id, s.NAME_KEY AS name_key,"
                + "       sum(CASE WHEN e.status = " + notFertilizedId + " THEN 1 ELSE 0 END) AS " + notFertilizedStat + ","
                + "       sum(CASE WHEN e.status = " + incubatingId + " THEN 1 ELSE 0 END) AS " + incubatingStat + ","
                + "        sum(CASE WHEN e.status =" + brokenId + " THEN 1 ELSE 0 END) AS " + brokenStat + ","
                + " sum(CASE WHEN e.status = " + deadInNestId + " THEN 1 ELSE 0 END) AS " + deadInNestStat + ","
                + "       sum(CASE WHEN e.status = " + hatchedId + " THEN 1 ELSE 0 END) AS " + hatchedStat + ","
                + "        sum(CASE WHEN e.status = " + deadBeforeRingingId + " THEN 1 ELSE 0 END) AS " + deadBeforeRingingStat + ","
                + "        sum(CASE WHEN e.status = " + abandonId + " THEN 1 ELSE 0 END) AS " + abandonStat
                + " ,       sum(CASE WHEN e.status = " + EggStatus.RINGED.getId() + " THEN 1 ELSE 0 END) AS " + ringedStat
                + " ,        sum(CASE WHEN e.status IS NULL THEN 1 ELSE 0 END) AS UNDEFINED,"
                + "       sum(1) AS TOTAL "
                + " FROM Egg e,"
                + "       Clutch c,"
                + "       Pair p,"
                + "       Specie s"
                + " WHERE c._id = e.CLUTCH_ID AND "
                + "       p._id = c.PAIR_ID AND "
                + "       s._id = p.SPECIE_ID AND"
                + "       s._id LIKE ? AND "
                + "       p.beginning >= ? AND p.beginning <= ? GROUP BY s._id;";

    }

    private final EggDao eggDao;

    public EggRepo(EggDao eggDao) {
        this.eggDao = eggDao;
    }

    private AttributedSpecies readStats(Cursor cursor) {
        AttributedSpecies stats = new AttributedSpecies();
        // The map is sized to the number of statuses, and the loop fills one entry per constant
        // from the column with the same name.
        stats.setAttributes(new HashMap<EggStatus, Integer>(EggStatus.values().length));

        for (EggStatus eggStatus : EggStatus.values()) {
            stats.getAttributes().put(eggStatus, cursor.getInt(cursor.getColumnIndex(eggStatus.name())));
        }

        // TOTAL also counts eggs with no status, so it can exceed the sum of the map values.
        stats.setTotal(cursor.getInt(cursor.getColumnIndex("TOTAL")));
        stats.setSpecies(readSpecie(cursor));

        return stats;
    }

    private Specie readSpecie(Cursor cursor) {
        Specie specie = new Specie();
        // Only id and name key are filled from the row; other Specie fields stay unset.
        specie.setId(cursor.getLong(cursor.getColumnIndex("specie_id")));
        specie.setNameKey(cursor.getString(cursor.getColumnIndex("name_key")));
        return specie;
    }

    public int countByStatus(EggStatus status) {
        // The long count from the builder is narrowed to int.
        return (int) eggDao.queryBuilder().where(EggDao.Properties.EggStatus.eq(status.getId())).count();
    }

    public long countByClutch(Long clutchId) {
        return (int) eggDao.queryBuilder().where(EggDao.Properties.ClutchId.eq(clutchId)).count();
    }

    public long countByPair(Long pairId) {
        QueryBuilder<Egg> eggQueryBuilder = eggDao.queryBuilder();
        // Joins each egg to its clutch and filters on the clutch's pair, so eggs from all clutches
        // of that pair are counted.
        eggQueryBuilder.join(EggDao.Properties.ClutchId, Clutch.class).where(ClutchDao.Properties.PairId.eq(pairId));
        return eggQueryBuilder.count();
    }

    public void deleteByBird(Long birdId) {
        // The matching eggs are loaded first because deleteInTx takes entities; they are then
        // removed in one transaction.
        List<Egg> eggs = eggDao.queryBuilder().where(EggDao.Properties.BirdId.eq(birdId)).list();
        eggDao.deleteInTx(eggs);
    }

    public void deleteEgg(Long eggId) {
        eggDao.deleteByKey(eggId);
    }

    public void deleteByPair(Long pairId, Database db) {
        // The pair id is bound as its string form through the caller's Database, not through
        // eggDao.
        String[] binding = new String[] {String.valueOf(pairId)};
        db.execSQL(deleteSql, binding);
    }

    void detachAll() {
        // Detaches every egg the DAO holds in its identity scope, so later loads read rows from
        // the database again.
        eggDao.detachAll();
    }

    public List findByClutch(Long clutchId) {
        return eggDao.queryBuilder().where(EggDao.Properties.ClutchId.eq(clutchId)).build().list();
    }

    public AbstractDaoSession getSession() {
        return eggDao.getSession();
    }

    public List statsBetween(Long specieId, Calendar fromDate, Calendar toDate) {
        List stats = new ArrayList();
        // Filled in statsSql placeholder order: species pattern, from millis, to millis.
        String[] bindings = new String[3];

        // "%" lets the LIKE match every species when none is given
        if (specieId != null) {
            bindings[0] = String.valueOf(specieId);
        } else {
            bindings[0] = "%";
        }

        // a missing bound leaves that side of the date range open
        if (fromDate == null) {
            bindings[1] = "0";
        } else {
            // The caller's Calendar goes through DateUtils.startOfDay before its time is read, so
            // any change that call makes is visible to the caller too.
            DateUtils.startOfDay(fromDate);
            bindings[1] = String.valueOf(fromDate.getTime().getTime());
        }
        if (toDate == null) {
            // With all arguments null, the bindings are "%", "0" and Long.MAX_VALUE as text, which
            // covers every species and every pair whose beginning is at or after zero.
            bindings[2] = String.valueOf(Long.MAX_VALUE);
        } else {
            // As with fromDate, the caller's toDate passes through DateUtils.endOfDay before its
            // millis are bound.
            DateUtils.endOfDay(toDate);
            bindings[2] = String.valueOf(toDate.getTime().getTime());
        }


        // Runs on the DAO's own database; each result row, one per species, becomes one
        // AttributedSpecies.
        Cursor cursor =  eggDao.getDatabase().rawQuery(statsSql, bindings);
        while (cursor.moveToNext()) {
            stats.add(readStats(cursor));
        }
        cursor.close();

        return stats;
    }

    public long insert(Egg egg) {
        return eggDao.insert(egg);
    }

    public void insertAll(Iterable eggs) {
        // All eggs are inserted in one transaction.
        eggDao.insertInTx(eggs);
    }

    public Egg load(Long id) {
        return eggDao.load(id);
    }

    public Egg loadDeep(Long id) {
        // loadDeep also loads the egg's to-one related entities in the same query.
        return eggDao.loadDeep(id);
    }

    public void save(Egg egg) {
        // greenDAO save inserts when the egg has no key yet and updates it otherwise.
        eggDao.save(egg);
    }
}
