/*
 * Maps Clutch objects to rows of the CLUTCH table for greenDAO, in the column order _id, PAIR_ID,
 * FOSTER_PAIR_ID, CREATION. The Properties ordinals, the bind indexes and the cursor offsets all
 * follow that order. The creation date is stored as epoch milliseconds in an INTEGER column and
 * rebuilt as a Date on read. When built with a session, the DAO keeps it and hands it to each
 * entity it attaches, so the entity's relation getters and its delete, update and refresh calls
 * can reach the database.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLUTCH".
*/
public class ClutchDao extends AbstractDao<Clutch, Long> {

    public static final String TABLENAME = "CLUTCH";

    /**
     * Properties of entity Clutch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * PAIR_ID and FOSTER_PAIR_ID hold pair row ids as plain integers. createTable declares no
         * foreign key constraint on them.
         */
        public final static Property PairId = new Property(1, Long.class, "pairId", false, "PAIR_ID");
        public final static Property FosterPairId = new Property(2, Long.class, "fosterPairId", false, "FOSTER_PAIR_ID");
        public final static Property Creation = new Property(3, java.util.Date.class, "creation", false, "CREATION");
    }

    /**
     * Stays null when the config-only constructor is used. Attached entities then receive a null
     * session, and their relation getters throw DaoException.
     */
    private DaoSession daoSession;

    public ClutchDao(DaoConfig config) {
        super(config);
    }
    
    public ClutchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CREATION is INTEGER because dates are bound as millisecond counts. For example, one
        // second past the epoch is stored as 1000.
        db.execSQL("CREATE TABLE " + constraint + "\"CLUTCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAIR_ID\" INTEGER," + // 1: pairId
                "\"FOSTER_PAIR_ID\" INTEGER," + // 2: fosterPairId
                "\"CREATION\" INTEGER);"); // 3: creation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLUTCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Clutch entity) {
        // Clearing first makes any field skipped below, being null, store SQL NULL instead of a
        // value left over from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pairId = entity.getPairId();
        if (pairId != null) {
            stmt.bindLong(2, pairId);
        }
 
        Long fosterPairId = entity.getFosterPairId();
        if (fosterPairId != null) {
            // A null foster pair id stays unbound and is stored as NULL. Read back, that null is
            // what Clutch's isFostered reports as not fostered.
            stmt.bindLong(3, fosterPairId);
        }
 
        Date creation = entity.getCreation();
        if (creation != null) {
            // getTime gives milliseconds since the epoch, which is the same value readEntity
            // passes back to new Date.
            stmt.bindLong(4, creation.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Clutch entity) {
        // Makes the same bindings as the DatabaseStatement variant for a raw Android statement.
        // Both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pairId = entity.getPairId();
        if (pairId != null) {
            stmt.bindLong(2, pairId);
        }
 
        Long fosterPairId = entity.getFosterPairId();
        if (fosterPairId != null) {
            stmt.bindLong(3, fosterPairId);
        }
 
        Date creation = entity.getCreation();
        if (creation != null) {
            stmt.bindLong(4, creation.getTime());
        }
    }

    @Override
    protected final void attachEntity(Clutch entity) {
        // The base class runs first. The session is then given to the entity, so its lazy pair and
        // egg lookups and its delete, update and refresh calls work instead of throwing
        // DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Clutch readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong cannot report NULL and would
        // give a number. That number would turn a missing pair or date into an id or a point in
        // time.
        Clutch entity = new Clutch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pairId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // fosterPairId
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)) // creation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Clutch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPairId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFosterPairId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // A NULL CREATION column sets the date to null instead of keeping the old value.
        entity.setCreation(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Clutch entity, long rowId) {
        // Writing rowId back gives the entity its key, which the session and the egg query in
        // getEggs rely on afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Clutch entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Clutch entity) {
        // A null id means the clutch has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
