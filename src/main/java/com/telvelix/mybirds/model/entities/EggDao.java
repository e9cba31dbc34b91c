/*
 * Maps Egg entities to the EGG table. createTable and dropTable manage the eight-column table, the
 * two bindValues overloads write an entity's fields in column order, and the readEntity methods
 * read them back from a cursor position. Dates travel as epoch milliseconds, and the status
 * travels as an integer through EggStatus.StatusConverter. Besides the base class's plain loading,
 * a lazily built deep SELECT joins BIRD and CLUTCH so that one row fills an egg together with its
 * bird and clutch. A cached query lists the eggs of one clutch.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "EGG".
*/
public class EggDao extends AbstractDao<Egg, Long> {

    public static final String TABLENAME = "EGG";

    /**
     * Properties of entity Egg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions in createTable and the cursor offsets in
         * readEntity. The last argument is the real column name, so the eggStatus property lives
         * in STATUS.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartIncubationDate = new Property(1, java.util.Date.class, "startIncubationDate", false, "START_INCUBATION_DATE");
        public final static Property HatchDate = new Property(2, java.util.Date.class, "hatchDate", false, "HATCH_DATE");
        public final static Property StatusDate = new Property(3, java.util.Date.class, "statusDate", false, "STATUS_DATE");
        public final static Property BirdId = new Property(4, Long.class, "birdId", false, "BIRD_ID");
        public final static Property ClutchId = new Property(5, Long.class, "clutchId", false, "CLUTCH_ID");
        public final static Property EggStatus = new Property(6, Integer.class, "eggStatus", false, "STATUS");
        public final static Property Comments = new Property(7, String.class, "comments", false, "COMMENTS");
    }

    /**
     * Set only by the two-argument constructor; the deep-load methods reach BirdDao and ClutchDao
     * through it.
     */
    private DaoSession daoSession;

    /**
     * Join SELECT text, built once by getSelectDeep and reused for every later deep query.
     */
    private String selectDeep;

    /**
     * Maps EggStatus to its integer id and back; an id read from the column that matches no status
     * becomes UNDEFINED.
     */
    private final EggStatus.StatusConverter eggStatusConverter = new EggStatus.StatusConverter();

    /**
     * Built on the first clutch lookup and reused afterwards, with a new parameter set on each
     * call.
     */
    private Query<Egg> clutch_EggsQuery;

    public EggDao(DaoConfig config) {
        super(config);
    }
    
    public EggDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Because _id is AUTOINCREMENT, an insert with a null id gets a fresh rowid that does not
        // reuse one from a deleted row.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EGG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_INCUBATION_DATE\" INTEGER," + // 1: startIncubationDate
                "\"HATCH_DATE\" INTEGER," + // 2: hatchDate
                "\"STATUS_DATE\" INTEGER," + // 3: statusDate
                "\"BIRD_ID\" INTEGER," + // 4: birdId
                "\"CLUTCH_ID\" INTEGER," + // 5: clutchId
                "\"STATUS\" INTEGER," + // 6: eggStatus
                "\"COMMENTS\" TEXT);"); // 7: comments
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EGG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Egg entity) {
        // The statement is reused across entities, so clearing first matters: any field skipped
        // below for being null is left unbound, and is therefore written as NULL rather than as
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date startIncubationDate = entity.getStartIncubationDate();
        if (startIncubationDate != null) {
            // Stored as epoch milliseconds; for example, a Date whose getTime() is 1000 is written
            // as 1000 and read back by new Date(1000).
            stmt.bindLong(2, startIncubationDate.getTime());
        }
 
        Date hatchDate = entity.getHatchDate();
        if (hatchDate != null) {
            stmt.bindLong(3, hatchDate.getTime());
        }
 
        Date statusDate = entity.getStatusDate();
        if (statusDate != null) {
            stmt.bindLong(4, statusDate.getTime());
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(5, birdId);
        }
 
        Long clutchId = entity.getClutchId();
        if (clutchId != null) {
            stmt.bindLong(6, clutchId);
        }
 
        EggStatus eggStatus = entity.getEggStatus();
        if (eggStatus != null) {
            // Written as the status id, for example HATCHED as 4 and UNDEFINED as -1.
            stmt.bindLong(7, eggStatusConverter.convertToDatabaseValue(eggStatus));
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(8, comments);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Egg entity) {
        // Same bindings as the DatabaseStatement overload. The two must change together, and each
        // index must match the column order in createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date startIncubationDate = entity.getStartIncubationDate();
        if (startIncubationDate != null) {
            stmt.bindLong(2, startIncubationDate.getTime());
        }
 
        Date hatchDate = entity.getHatchDate();
        if (hatchDate != null) {
            stmt.bindLong(3, hatchDate.getTime());
        }
 
        Date statusDate = entity.getStatusDate();
        if (statusDate != null) {
            stmt.bindLong(4, statusDate.getTime());
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(5, birdId);
        }
 
        Long clutchId = entity.getClutchId();
        if (clutchId != null) {
            stmt.bindLong(6, clutchId);
        }
 
        EggStatus eggStatus = entity.getEggStatus();
        if (eggStatus != null) {
            stmt.bindLong(7, eggStatusConverter.convertToDatabaseValue(eggStatus));
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(8, comments);
        }
    }

    @Override
    protected final void attachEntity(Egg entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to the entity after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a row where the egg's columns do not start at 0, as in
        // a joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Egg readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL first so that a missing value comes back as null. A
        // stored status of 4 becomes HATCHED, and an unknown 9 becomes UNDEFINED.
        Egg entity = new Egg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // startIncubationDate
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // hatchDate
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // statusDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // birdId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // clutchId
            cursor.isNull(offset + 6) ? null : eggStatusConverter.convertToEntityProperty(cursor.getInt(offset + 6)), // eggStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // comments
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Egg entity, int offset) {
        // Refills an existing entity in place, for example when the base class refreshes it, with
        // the same NULL handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartIncubationDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setHatchDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setStatusDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setBirdId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setClutchId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEggStatus(cursor.isNull(offset + 6) ? null : eggStatusConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setComments(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Egg entity, long rowId) {
        // rowId is the new row's _id, since _id is the INTEGER PRIMARY KEY; copying it back lets a
        // later update or delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Egg entity) {
        // Tolerates a null entity, unlike hasKey, which dereferences it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Egg entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "eggs" to-many relationship of Clutch. */
    public List<Egg> _queryClutch_Eggs(Long clutchId) {
        // Only the lazy build is synchronized, which keeps two threads from each creating the
        // query. The build uses eq(null) as a placeholder that setParameter replaces.
        synchronized (this) {
            if (clutch_EggsQuery == null) {
                QueryBuilder<Egg> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ClutchId.eq(null));
                clutch_EggsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting parameter 0 here cannot
        // clash with another thread listing at the same time.
        Query<Egg> query = clutch_EggsQuery.forCurrentThread();
        query.setParameter(0, clutchId);
        // For example, a clutchId of 12 lists every EGG row whose CLUTCH_ID is 12.
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Columns are listed as egg (T), then bird (T0), then clutch (T1). loadCurrentDeep
            // reads them back in this order, so the two must change together. The trailing space
            // appended below lets callers add WHERE directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBirdDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getClutchDao().getAllColumns());
            builder.append(" FROM EGG T");
            // The LEFT JOINs keep an egg whose BIRD_ID or CLUTCH_ID is null or matches no row; the
            // joined columns then come back NULL.
            builder.append(" LEFT JOIN BIRD T0 ON T.\"BIRD_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN CLUTCH T1 ON T.\"CLUTCH_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Egg loadCurrentDeep(Cursor cursor, boolean lock) {
        Egg entity = loadCurrent(cursor, 0, lock);
        // Egg has eight columns, so the bird's columns start at offset 8, and the clutch's start
        // at 8 plus the bird's column count.
        int offset = getAllColumns().length;

        Bird bird = loadCurrentOther(daoSession.getBirdDao(), cursor, offset);
        entity.setBird(bird);
        offset += daoSession.getBirdDao().getAllColumns().length;

        Clutch clutch = loadCurrentOther(daoSession.getClutchDao(), cursor, offset);
        entity.setClutch(clutch);

        return entity;    
    }

    public Egg loadDeep(Long key) {
        // Deep loading supports only a single-column key; a null key returns null without running
        // a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bind argument for the WHERE clause built from the primary-key
        // column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // A lock value of true lets loadCurrentDeep lock the identity scope for this single
            // row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the null return and any exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Egg objects. */
    public List<Egg> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Egg> list = new ArrayList<Egg>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and given room for count
            // entries, which is why each row loads with lock false. The finally block unlocks it
            // even if a row fails. An empty cursor skips all of this and returns an empty list.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Egg> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Egg> queryDeep(String where, String... selectionArg) {
        // where is appended right after the select's trailing space, so it must begin with its own
        // keyword, for example WHERE T.STATUS=?. Columns need the T, T0 or T1 alias, because all
        // three tables share names such as _id.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
