/*
 * Reads and changes clutches, mostly through hand-written SQL over the CLUTCH, EGG, PAIR, SPECIE
 * and BIRD tables, with a few plain greenDAO queries. The three paged summary queries share one
 * column layout, so queryClutchPage runs any of them with the page's limit and offset and maps
 * each row into an Observation through readClutchSummary. listPairClutches returns one Article per
 * egg through readPairClutch. Updates and deletes done in raw SQL do not touch Clutch entities the
 * DAO already holds in memory.
 */
package app.birds.query;

import android.database.Cursor;

import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.ClutchDao;
import com.telvelix.mybirds.model.entities.EggDao;
import com.telvelix.mybirds.model.entities.EggStatus;

import app.birds.Article;
import app.birds.Observation;

import paging.PageRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ClutchRepository {
    /**
     * Removes every clutch of a pair in one statement; the pair id is bound in its text form.
     */
    private static final String deleteByPairSql = "DELETE FROM CLUTCH WHERE "
            + ClutchDao.Properties.PairId.columnName + " = ?";
    private static final String maxIdSql = "SELECT max(" + ClutchDao.Properties.Id.columnName + ") from CLUTCH";
    /**
     * Binds the foster pair id first and the clutch id second.
     */
    private static final String updateFosterPairSql = "UPDATE CLUTCH SET "
            + ClutchDao.Properties.FosterPairId.columnName + "=?  WHERE "
            + ClutchDao.Properties.Id.columnName + "=?";

    /**
     * Unlinks a foster pair from every clutch that references it and leaves those clutches in
     * place.
     */
    private static final String clearFosterPairSql = "UPDATE CLUTCH SET "
            + ClutchDao.Properties.FosterPairId.columnName + "=NULL  WHERE "
            + ClutchDao.Properties.FosterPairId.columnName + "=?";

    /**
     * EXISTS yields exactly one row holding 0 or 1, so hasFosterPair can read column 0 without
     * checking for an empty cursor.
     */
    private static final String existsFosterSql = "SELECT EXISTS(SELECT 1 FROM CLUTCH WHERE " + ClutchDao.Properties.FosterPairId.columnName + "=?) LIMIT 1";
    /**
     * The inner join plus the status filter keep only incubating eggs, so eggs counts just those
     * and mindate is the earliest incubation start. Start dates are stored in milliseconds, hence
     * the division by 1000 before 'unixepoch'. orderdate adds the species' incubation days, so 18
     * days gives the modifier '+18 days'. A NULL incubation_days makes the concatenation NULL, and
     * the IS NULL sort key puts those species after all others, which are ordered by expected
     * hatch date.
     */
    private static final String incubatingClutchesSql = "SELECT c._id AS id,"
            + "       c.pair_id AS pair,"
            + "       p.cage AS cage,"
            + "       p.nest AS nest,"
            + "       count(e._id) AS eggs,"
            + "       min(e.start_incubation_date) AS mindate,"
            + "       datetime(datetime(min(e.start_incubation_date) / 1000, 'unixepoch'), '+' || s.incubation_days || ' days') AS orderdate, "
            + "       s.name_key AS specie,"
            + "       s.incubation_days AS incubation,"
            + "       s.ring_days AS ringdays,"
            + "       s._id AS specieId,"
            + "       p_foster._id AS foster_pair,"
            + "       p_foster.CAGE AS foster_cage,"
            + "       p_foster.nest AS foster_nest"
            + " FROM  (Clutch c INNER JOIN Egg e ON e.clutch_id = c._id"
            + "                    INNER JOIN Pair p ON p._id = c.pair_id"
            + "                    INNER JOIN Specie s ON  s._id = p.SPECIE_ID)"
            + "           LEFT JOIN Pair p_foster ON c.FOSTER_PAIR_ID = p_foster._id"
            + " WHERE e.status =" + EggStatus.INCUBATING.getId() + " GROUP BY c._id  ORDER BY s.incubation_days IS NULL ASC, orderdate ASC LIMIT ? OFFSET ?;";

    /**
     * Same layout for hatched eggs: mindate falls back to an egg's status date when its hatch date
     * is NULL, and the earliest such date orders the page.
     */
    private static final String hatchedClutchesSql = "SELECT c._id AS id,"
            + "       c.pair_id AS pair,"
            + "       p.cage AS cage,"
            + "       p.nest AS nest,"
            + "       count(e._id) AS eggs,"
            + "       min(IFNULL(e.HATCH_DATE, e.STATUS_DATE)) AS mindate,"
            + "       s.name_key AS specie,"
            + "       s.incubation_days AS incubation,"
            + "       s.ring_days AS ringdays,"
            + "       s._id AS specieId,"
            + "       p_foster._id AS foster_pair,"
            + "       p_foster.CAGE AS foster_cage,"
            + "       p_foster.nest AS foster_nest"
            + " FROM  (Clutch c INNER JOIN Egg e ON e.clutch_id = c._id"
            + "                    INNER JOIN Pair p ON p._id = c.pair_id"
            + "                    INNER JOIN Specie s ON  s._id = p.SPECIE_ID)"
            + "           LEFT JOIN Pair p_foster ON c.FOSTER_PAIR_ID = p_foster._id"
            + " WHERE e.status =" + EggStatus.HATCHED.getId() + " GROUP BY c._id  ORDER BY mindate ASC LIMIT ? OFFSET ?;";

    /**
     * Eggs are left-joined so clutches without eggs still appear. count(e._id) is then 0, since
     * COUNT skips NULLs, and mindate falls back to the clutch creation. Newest clutches come
     * first, and the id breaks ties between equal creation values.
     */
    private static final String allClutchesSql = "SELECT c._id AS id,"
            + "       c.pair_id AS pair,"
            + "       p.cage AS cage,"
            + "       p.nest AS nest,"
            + "       count(e._id) AS eggs,"
            + "       IFNULL(min(e.start_incubation_date), c.creation) AS mindate,"
            + "       s.name_key AS specie,"
            + "       s.incubation_days AS incubation,"
            + "       s.ring_days AS ringdays,"
            + "       s._id AS specieId,"
            + "       p_foster._id AS foster_pair,"
            + "       p_foster.CAGE AS foster_cage,"
            + "       p_foster.nest AS foster_nest"
            + " FROM  (Clutch c LEFT JOIN Egg e ON e.clutch_id = c._id"
            + "                    INNER JOIN Pair p ON p._id = c.pair_id"
            + "                    INNER JOIN Specie s ON  s._id = p.SPECIE_ID)"
            + "           LEFT JOIN Pair p_foster ON c.FOSTER_PAIR_ID = p_foster._id"
            + " GROUP BY c._id  ORDER BY c.creation DESC, c._id DESC LIMIT ? OFFSET ?;";
    private final ClutchDao clutchDao;

    public ClutchRepository(ClutchDao clutchDao) {
        this.clutchDao = clutchDao;
    }

    /**
     * Limit and offset are bound as text, in that order, to the trailing LIMIT ? OFFSET ? of each
     * summary query.
     */
    private List<Observation> queryClutchPage(final PageRequest pageable, final String sql) {
        Cursor cursor = clutchDao.getDatabase().rawQuery(sql, new String[]{String.valueOf(pageable.getLimit()),
                String.valueOf(pageable.getOffset())});
        List<Observation> observations = new ArrayList<>();
        while (cursor.moveToNext()) {
            observations.add(readClutchSummary(cursor));
        }
        cursor.close();
        return observations;
    }

    /**
     * Every name read here is an alias from listPairClutches' query, so renaming either side
     * breaks the mapping.
     */
    private Article readPairClutch(final Cursor cursor) {
        Article article = new Article();
        CursorReader reader = new CursorReader(cursor);
        article.setBand(reader.readString("band"));
        article.setClutchId(reader.readLong("clutchId"));
        article.setClutchCreation(reader.readDate("clutchCreation"));
        article.setNote(reader.readString("comments"));
        article.setFemaleBand(reader.readString("femaleBand"));
        article.setHatchDate(reader.readDate("hatchDate"));
        article.setStartIncubation(reader.readDate("startIncubation"));
        article.setStatusDate(reader.readDate("statusDate"));
        article.setStatus(reader.readNullableInteger("status"));
        article.setFemaleSpecies(reader.readString("femaleSpecies"));
        article.setMaleBand(reader.readString("maleBand"));
        article.setMaleSpecies(reader.readString("maleSpecies"));
        article.setPairId(reader.readLong("pairId"));
        article.setBandDate(reader.readDate("bandDate"));
        return article;
    }

    /**
     * Incubation and ring days use nullable reads because a species may lack them.
     */
    private Observation readClutchSummary(final Cursor cursor) {
        Observation clutch = new Observation();
        CursorReader reader = new CursorReader(cursor);
        clutch.setClutchId(reader.readLong("id"));
        clutch.setPairId(reader.readLong("pair"));
        clutch.setCount(reader.readInteger("eggs"));
        clutch.setSpecieNameKey(reader.readString("specie"));
        clutch.setIncubationDays(reader.readNullableInteger("incubation"));
        clutch.setRingDays(reader.readNullableInteger("ringdays"));
        clutch.setSpeciesId(reader.readLong("specieId"));
        clutch.setCage(reader.readString("cage"));
        clutch.setNest(reader.readString("nest"));
        clutch.setDate(reader.readDate("mindate"));
        clutch.setFosterCage(reader.readString("foster_cage"));
        clutch.setFosterNest(reader.readString("foster_nest"));
        // The foster pair comes from a LEFT JOIN and is NULL when the clutch has none, so it is
        // tested first to yield null.
        clutch.setFosterPairId(cursor.isNull(cursor.getColumnIndex("foster_pair")) ? null : reader.readLong("foster_pair"));
        return clutch;
    }

    public long countByPair(Long pairId) {
        // Counts only clutches where the pair is the parent; clutches it only fosters are left
        // out.
        return clutchDao.queryBuilder().where(ClutchDao.Properties.PairId.eq(pairId)).count();
    }

    public void clearFosterPair(final Long fosterPairId, Database db) {
        db.execSQL(clearFosterPairSql, new Object[]{fosterPairId});
    }

    /**
     * Runs on the caller's Database and bypasses the DAO, so Clutch entities already loaded for
     * that pair stay in its identity scope.
     */
    public void deleteByPair(Long pairId, Database db) {
        db.execSQL(deleteByPairSql, new String[]{String.valueOf(pairId)});
    }

    public void deleteClutch(final Long clutchId) {
        clutchDao.deleteByKey(clutchId);
    }

    /**
     * Deletes clutches whose id is no egg's clutch id. executeDeleteWithoutDetachingEntities
     * leaves already loaded instances of the deleted clutches cached.
     */
    public void deleteOrphanClutches() {
        String sql = ClutchDao.Properties.Id.columnName + " NOT IN (SELECT "
                + EggDao.Properties.ClutchId.columnName + " FROM EGG)";
        clutchDao.queryBuilder().where(new WhereCondition.StringCondition(sql))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    void detachAll() {
        clutchDao.detachAll();
    }

    public Clutch getClutch(Long clutchId) {
        return clutchDao.load(clutchId);
    }

    /**
     * Matches the pair as either parent or foster pair, newest creation first.
     */
    public List<Clutch> getClutchesByPair(Long pairId) {
        QueryBuilder<Clutch> builder = clutchDao.queryBuilder();

        List<Clutch> clutches = builder.where(builder.or(ClutchDao.Properties.PairId.eq(pairId),
                        ClutchDao.Properties.FosterPairId.eq(pairId)))
                .orderDesc(ClutchDao.Properties.Creation).list();
        return clutches;
    }

    public List<Observation> getHatchedClutches(PageRequest pageable) {
        return queryClutchPage(pageable, hatchedClutchesSql);
    }

    public List<Observation> getIncubatingClutches(PageRequest pageable) {
        return queryClutchPage(pageable, incubatingClutchesSql);
    }

    public List<Observation> getAllClutches(PageRequest pageable) {
        return queryClutchPage(pageable, allClutchesSql);
    }

    /**
     * One row per egg. The inner joins drop pairs without clutches and clutches without eggs,
     * while the left join on BIRD leaves band and bandDate NULL for eggs that have no bird. Rows
     * run newest clutch creation first, then by egg id descending.
     */
    public List<Article> listPairClutches() {
        Cursor cursor = clutchDao.getDatabase().rawQuery("SELECT p.\"_id\" as pairId, bMale.ID as maleBand"
                + ", sMale.NAME_KEY as maleSpecies, bFemale.ID as femaleBand"
                + ", sFemale.NAME_KEY as femaleSpecies, c.\"_id\" as clutchId"
                + ", c.\"creation\" as clutchCreation, e.STATUS as status"
                + ", b.ID as band"
                + ", b.RINGING_DATE as bandDate"
                + ", e.START_INCUBATION_DATE as startIncubation"
                + ", e.HATCH_DATE as hatchDate"
                + ", e.STATUS_DATE as statusDate"
                + ", e.COMMENTS as comments"
                + " from PAIR p inner join BIRD bMale ON p.MALE_ID = bMale .\"_id\""
                + " inner join BIRD bFemale ON p.FEMALE_ID = bFemale.\"_id\""
                + " inner join SPECIE sMale On bMale.SPECIE_ID = sMale.\"_id\""
                + " inner join SPECIE sFemale On bFemale.SPECIE_ID = sFemale .\"_id\""
                + " inner join CLUTCH c On c.PAIR_ID = p.\"_id\""
                + " inner join EGG e On e.CLUTCH_ID = c.\"_id\""
                + " left join BIRD b ON e.BIRD_ID = b.\"_id\""
                + " ORDER By c.CREATION DESC,e.\"_id\" DESC", new String[]{});
        List<Article> pairClutches = new ArrayList<Article>();
        while (cursor.moveToNext()) {
            pairClutches.add(readPairClutch(cursor));
        }
        cursor.close();
        return pairClutches;
    }

    public AbstractDaoSession getSession() {
        return clutchDao.getSession();
    }

    public long insertClutch(final Clutch clutch) {
        return clutchDao.insert(clutch);
    }

    public boolean hasFosterPair(Long fosterPairId) {
        String[] args = new String[]{String.valueOf(fosterPairId)};
        Cursor cursor = clutchDao.getDatabase().rawQuery(existsFosterSql, args);
        cursor.moveToNext();
        boolean exists = cursor.getLong(0) > 0;
        cursor.close();
        return exists;
    }

    /**
     * The cursor is closed in finally even if reading column 0 throws.
     */
    public long getMaxClutchId() {
        Cursor cursor = clutchDao.getDatabase().rawQuery(maxIdSql, null);
        try {
            cursor.moveToNext();
            return cursor.getLong(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void setFosterPair(final Long pairId, long clutchId, Database db) {
        db.execSQL(updateFosterPairSql, new Object[]{pairId, clutchId});
    }
}
