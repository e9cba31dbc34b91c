/*
 * Maps TreatmentDate objects to the TREATMENT_DATE table. createTable and dropTable manage the
 * schema, bindValues writes id, date and treatment id into a statement, and readEntity reads them
 * back from a cursor in the same order. Besides key handling, it lists the entries of one
 * treatment sorted by date, using a query that is built once and then shared.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TREATMENT_DATE".
*/
public class TreatmentDateDao extends AbstractDao<TreatmentDate, Long> {

    public static final String TABLENAME = "TREATMENT_DATE";

    /**
     * Properties of entity TreatmentDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind index 2 and cursor offset+1; the date is held in an INTEGER column
         * as epoch milliseconds.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property TreatmentId = new Property(2, Long.class, "treatmentId", false, "TREATMENT_ID");
    }

    /**
     * Built on the first call to _queryTreatment_SingleDays and reused by later calls.
     */
    private Query<TreatmentDate> treatment_SingleDaysQuery;

    public TreatmentDateDao(DaoConfig config) {
        super(config);
    }
    
    public TreatmentDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TREATMENT_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"TREATMENT_ID\" INTEGER);"); // 2: treatmentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREATMENT_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TreatmentDate entity) {
        // Clearing first resets all three parameters to NULL, so a null field below is stored as
        // NULL instead of a value left from the last entity bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // A Date with getTime() 86400000 is written as 86400000, and readEntity rebuilds an
            // equal Date from it.
            stmt.bindLong(2, date.getTime());
        }
 
        Long treatmentId = entity.getTreatmentId();
        if (treatmentId != null) {
            stmt.bindLong(3, treatmentId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TreatmentDate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
 
        Long treatmentId = entity.getTreatmentId();
        if (treatmentId != null) {
            stmt.bindLong(3, treatmentId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets a joined row place them
        // later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TreatmentDate readEntity(Cursor cursor, int offset) {
        TreatmentDate entity = new TreatmentDate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // treatmentId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TreatmentDate entity, int offset) {
        // Overwrites every field of the given object, setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setTreatmentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TreatmentDate entity, long rowId) {
        // The INTEGER PRIMARY KEY makes SQLite's row id equal to _id, so the object now carries
        // its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TreatmentDate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TreatmentDate entity) {
        // The entity must be non-null; the result is true once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "singleDays" to-many relationship of Treatment. */
    public List<TreatmentDate> _queryTreatment_SingleDays(Long treatmentId) {
        // The lock covers only the building of the shared query, so two threads arriving together
        // cannot each build it and overwrite the other's copy.
        synchronized (this) {
            if (treatment_SingleDaysQuery == null) {
                QueryBuilder<TreatmentDate> queryBuilder = queryBuilder();
                // eq(null) puts a placeholder parameter in the WHERE clause, and setParameter(0,
                // ...) fills it on each call.
                queryBuilder.where(Properties.TreatmentId.eq(null));
                // T is the alias the query builder gives this table. Ascending millisecond values
                // put entries in time order, and in SQLite a NULL date sorts before all others.
                queryBuilder.orderRaw("T.'DATE' ASC");
                treatment_SingleDaysQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query, so setting its
        // parameter does not disturb a call running on another thread.
        Query<TreatmentDate> query = treatment_SingleDaysQuery.forCurrentThread();
        // A null treatmentId turns the test into TREATMENT_ID = NULL, which SQL never treats as
        // true, so the list comes back empty.
        query.setParameter(0, treatmentId);
        return query.list();
    }
}
