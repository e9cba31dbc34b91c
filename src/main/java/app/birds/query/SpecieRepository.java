/*
 * Loads and saves species and builds per-species bird statistics with hand-written SQL over SPECIE
 * and BIRD. Bird counts go through readSpecies, which needs the species columns plus a total
 * column. Status and sex breakdowns go through readStatusSummary, which finds columns by the enum
 * constant names the SQL uses as aliases. Each query method opens a cursor, maps every row and
 * closes the cursor.
 */
package app.birds.query;

import android.database.Cursor;

import com.telvelix.mybirds.model.entities.BirdDao;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.SpecieDao;

import app.birds.DimensionedSpecies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;

import static com.telvelix.mybirds.model.entities.BirdStatus.AVAILABLE;
import static com.telvelix.mybirds.model.entities.BirdStatus.DECEASED;
import static com.telvelix.mybirds.model.entities.BirdStatus.DONATED;
import static com.telvelix.mybirds.model.entities.BirdStatus.EXCHANGED;
import static com.telvelix.mybirds.model.entities.BirdStatus.FOR_SALE;
import static com.telvelix.mybirds.model.entities.BirdStatus.LOST;
import static com.telvelix.mybirds.model.entities.BirdStatus.OTHER;
import static com.telvelix.mybirds.model.entities.BirdStatus.PAIRED;
import static com.telvelix.mybirds.model.entities.BirdStatus.SOLD;
import static com.telvelix.mybirds.model.entities.Sex.FEMALE;
import static com.telvelix.mybirds.model.entities.Sex.MALE;
import static com.telvelix.mybirds.model.entities.Sex.UNKNOWN;

public class SpecieRepository {
    private final SpecieDao specieDao;

    /**
     * The status filter sits in the join condition, not in a WHERE, so a species with no
     * available, paired or for-sale birds still yields a row with total 0, because COUNT ignores
     * the NULL bird ids.
     */
    private static final String speciesWithBirdCountSql = "SELECT SPECIE.*, COUNT(BIRD." + BirdDao.Properties.Id.columnName +
            ") as total FROM SPECIE LEFT JOIN BIRD ON BIRD." + BirdDao.Properties.SpecieId.columnName +
            "=SPECIE." + SpecieDao.Properties.Id.columnName + " AND BIRD." + BirdDao.Properties.BirdStatus.columnName +
            " IN(" + AVAILABLE.getId() + "," + PAIRED.getId() + "," + FOR_SALE.getId() +
            ")  GROUP BY SPECIE ." + SpecieDao.Properties.Id.columnName;

    /**
     * Drops species with no counted birds and keeps the largest totals. SQLite binds the named
     * :limit placeholder from the first argument of the rawQuery call.
     */
    private static final String topSpeciesSql = speciesWithBirdCountSql +
            " HAVING (total > 0) ORDER BY total DESC LIMIT :limit";

    /**
     * Each CASE sum counts one species' birds of one status or sex, aliased to the enum name so
     * readStatusSummary can find it. The comma join drops species without birds. specie_id LIKE ?
     * with '%' matches every species. With an id such as 12 it compares text with no wildcards, so
     * only 12 matches, not 123.
     */
    private static final String specieStatusCountsSql = "SELECT "
            + "name_key AS name_key"
            + ",       sum(CASE WHEN status = " + AVAILABLE.getId() + " THEN 1 ELSE 0 END) AS " + AVAILABLE.name()
            + ",       sum(CASE WHEN status = " + FOR_SALE.getId() + " THEN 1 ELSE 0 END) AS " + FOR_SALE.name()
            + ",       sum(CASE WHEN status = " + SOLD.getId() + " THEN 1 ELSE 0 END) AS " + SOLD.name()
            + ",       sum(CASE WHEN status = " + DECEASED.getId() + " THEN 1 ELSE 0 END) AS " + DECEASED.name()
            + ",       sum(CASE WHEN status = " + EXCHANGED.getId() + " THEN 1 ELSE 0 END) AS " + EXCHANGED.name()
            + ",       sum(CASE WHEN status = " + LOST.getId() + " THEN 1 ELSE 0 END) AS " + LOST.name()
            + ",       sum(CASE WHEN status = " + DONATED.getId() + " THEN 1 ELSE 0 END) AS " + DONATED.name()
            + ",       sum(CASE WHEN status = " + OTHER.getId() + " THEN 1 ELSE 0 END) AS " + OTHER.name()
            + ",       sum(CASE WHEN status = " + PAIRED.getId() + " THEN 1 ELSE 0 END) AS " + PAIRED.name()
            + ",       sum(CASE WHEN sex = " + MALE.getId() + " THEN 1 ELSE 0 END) AS " + MALE.name()
            + " ,       sum(CASE WHEN sex = " + FEMALE.getId() + " THEN 1 ELSE 0 END) AS " + FEMALE.name()
            + ",       sum(CASE WHEN sex = " + UNKNOWN.getId() + " THEN 1 ELSE 0 END) AS " + UNKNOWN.name()
            + ",       specie_id AS specie_id"
            + "  FROM bird, specie s WHERE specie_id = s._id AND specie_id LIKE ? GROUP BY specie_id;";
    /**
     * Rows are limited to available, for-sale and paired birds, so the male, female and unknown
     * counts cover only those birds, and only those three status columns exist.
     */
    private static final String specieStatusCountsFilteredSql = "SELECT "
            + "name_key AS name_key"
            + ",       sum(CASE WHEN status = " + AVAILABLE.getId() + " THEN 1 ELSE 0 END) AS " + AVAILABLE.name()
            + ",       sum(CASE WHEN status = " + FOR_SALE.getId() + " THEN 1 ELSE 0 END) AS " + FOR_SALE.name()
            + ",       sum(CASE WHEN status = " + PAIRED.getId() + " THEN 1 ELSE 0 END) AS " + PAIRED.name()
            + ",       sum(CASE WHEN sex = " + MALE.getId() + " THEN 1 ELSE 0 END) AS " + MALE.name()
            + " ,       sum(CASE WHEN sex = " + FEMALE.getId() + " THEN 1 ELSE 0 END) AS " + FEMALE.name()
            + ",       sum(CASE WHEN sex = " + UNKNOWN.getId() + " THEN 1 ELSE 0 END) AS " + UNKNOWN.name()
            + ",       specie_id AS specie_id"
            + "  FROM bird, specie s WHERE specie_id = s._id AND status IN (" + AVAILABLE.getId() + "," + FOR_SALE.getId() + "," + PAIRED.getId() + ") AND specie_id LIKE ? GROUP BY specie_id;";

    public SpecieRepository(SpecieDao specieDao) {
        this.specieDao = specieDao;
    }

    /**
     * Read as text so a NULL column gives null instead of 0; non-numeric text makes
     * Integer.valueOf throw.
     */
    private Integer getIntegerColumn(final Cursor cursor, final String columnName) {
        String value = cursor.getString(cursor.getColumnIndex(columnName));
        return value != null ? Integer.valueOf(value) : null;
    }

    /**
     * Closes the cursor it is given after reading every row; the cursor needs a total column
     * besides the species columns, as both count queries provide.
     */
    private List<Specie> readSpecies(final Cursor cursor) {
        List<Specie> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            Specie specie = new Specie();
            specie.setId(cursor.getLong(cursor.getColumnIndex(SpecieDao.Properties.Id.columnName)));
            specie.setIncubationDays(getIntegerColumn(cursor, SpecieDao.Properties.IncubationDays.columnName));
            specie.setRingDays(getIntegerColumn(cursor, SpecieDao.Properties.RingDays.columnName));
            specie.setBirds(getIntegerColumn(cursor, "total"));
            specie.setNameKey(cursor.getString(cursor.getColumnIndex(SpecieDao.Properties.NameKey.columnName)));
            result.add(specie);
        }
        cursor.close();
        return result;
    }

    private Specie readSpecie(final Cursor cursor) {
        Specie specie = new Specie();
        // Uses the aliases of the status-count queries, not the DAO's column names.
        specie.setId(cursor.getLong(cursor.getColumnIndex("specie_id")));
        specie.setNameKey(cursor.getString(cursor.getColumnIndex("name_key")));
        return specie;
    }

    private DimensionedSpecies readStatusSummary(final Cursor cursor) {
        DimensionedSpecies row = new DimensionedSpecies();
        row.setSpecies(readSpecie(cursor));
        // Only statuses whose alias exists in the result are added, so with the filtered query the
        // map holds three keys and other statuses have no entry rather than a zero.
        row.setAttributes(new HashMap<>(BirdStatus.values().length));
        for (BirdStatus status : BirdStatus.values()) {
            if (cursor.getColumnIndex(status.name()) != -1) {
                row.getAttributes().put(status, cursor.getInt(cursor.getColumnIndex(status.name())));
            }
        }
        // The sex columns exist in both status queries, so they are read without a check.
        row.setMales(cursor.getInt(cursor.getColumnIndex(MALE.name())));
        row.setFemales(cursor.getInt(cursor.getColumnIndex(FEMALE.name())));
        row.setUnknownSex(cursor.getInt(cursor.getColumnIndex(UNKNOWN.name())));
        return row;
    }

    public void deleteSpecie(final Long specieId) {
        specieDao.deleteByKey(specieId);
    }

    void detachAll() {
        specieDao.detachAll();
    }

    /**
     * Passing the current id excludes that species, so saving it unchanged does not count its own
     * name as taken; a null id checks every row.
     */
    public boolean isNameTaken(String name, Long specieId) {
        QueryBuilder<Specie> queryBuilder = specieDao.queryBuilder();
        if (specieId != null) {
            queryBuilder.where(SpecieDao.Properties.NameKey.eq(name), SpecieDao.Properties.Id.notEq(specieId));
        } else {
            queryBuilder.where(SpecieDao.Properties.NameKey.eq(name));
        }
        long total = queryBuilder.count();
        return total > 0;
    }

    public List<Specie> getSpeciesWithBirdCounts() {
        return readSpecies(specieDao.getSession().getDatabase().rawQuery(speciesWithBirdCountSql, null));
    }

    public List<Specie> getTopSpecies(final int amount) {
        return readSpecies(specieDao.getSession().getDatabase().rawQuery(topSpeciesSql, new String[]{String.valueOf(amount)}));
    }

    public AbstractDaoSession getSession() {
        return specieDao.getSession();
    }

    /**
     * indoorsOnly selects the filtered query. One DimensionedSpecies is returned per species that
     * has matching birds, and the list is empty when none do.
     */
    public List<DimensionedSpecies> getStatusCounts(final Long specieId, final boolean indoorsOnly) {
        List<DimensionedSpecies> result = new ArrayList<>();
        // "%" matches every specie when no id is given
        String key = specieId != null ? String.valueOf(specieId) : "%";
        String sql = indoorsOnly ? specieStatusCountsFilteredSql : specieStatusCountsSql;
        Cursor cursor = specieDao.getDatabase().rawQuery(sql, new String[]{key});
        while (cursor.moveToNext()) {
            result.add(readStatusSummary(cursor));
        }
        cursor.close();
        return result;
    }

    public Specie getSpecie(Long id) {
        return specieDao.load(id);
    }

    /**
     * greenDAO save inserts when the key is null and updates otherwise.
     */
    public void saveSpecie(Specie specie){
        specieDao.save(specie);
    }
}
