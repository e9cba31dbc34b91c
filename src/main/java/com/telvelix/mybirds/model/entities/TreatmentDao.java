/*
 * Maps Treatment objects to rows of the TREATMENT table and back, using greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity's six fields into a
 * prepared statement, and readKey and readEntity pull them back from a cursor in the same column
 * order. After an insert, updateKeyAfterInsert writes the new row id into the entity, and
 * attachEntity hands this DAO's session to each entity it attaches. Dates are kept in INTEGER
 * columns as epoch milliseconds.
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
 * DAO for table "TREATMENT".
*/
public class TreatmentDao extends AbstractDao<Treatment, Long> {

    public static final String TABLENAME = "TREATMENT";

    /**
     * Properties of entity Treatment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the cursor offset used in
         * readEntity and is one less than the statement index used in bindValues, so Id is offset
         * 0 and bind index 1, and TypeId is offset 5 and bind index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property StartRange = new Property(3, java.util.Date.class, "startRange", false, "START_RANGE");
        public final static Property EndRange = new Property(4, java.util.Date.class, "endRange", false, "END_RANGE");
        public final static Property TypeId = new Property(5, Long.class, "typeId", false, "TYPE_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on to each entity.
     */
    private DaoSession daoSession;

    public TreatmentDao(DaoConfig config) {
        super(config);
    }
    
    public TreatmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TREATMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"START_RANGE\" INTEGER," + // 3: startRange
                "\"END_RANGE\" INTEGER," + // 4: endRange
                "\"TYPE_ID\" INTEGER);"); // 5: typeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREATMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Treatment entity) {
        // Statements are reused for many entities. Clearing resets every parameter to NULL, so a
        // field that the code below leaves unbound is stored as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        Date startRange = entity.getStartRange();
        if (startRange != null) {
            // getTime() gives epoch milliseconds: a Date whose getTime() is 1000 is stored as
            // 1000, and readEntity turns 1000 back into an equal Date.
            stmt.bindLong(4, startRange.getTime());
        }
 
        Date endRange = entity.getEndRange();
        if (endRange != null) {
            stmt.bindLong(5, endRange.getTime());
        }
 
        Long typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(6, typeId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Treatment entity) {
        // Uses the same indices and null handling as the DatabaseStatement overload, so any change
        // to one must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        Date startRange = entity.getStartRange();
        if (startRange != null) {
            stmt.bindLong(4, startRange.getTime());
        }
 
        Date endRange = entity.getEndRange();
        if (endRange != null) {
            stmt.bindLong(5, endRange.getTime());
        }
 
        Long typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(6, typeId);
        }
    }

    @Override
    protected final void attachEntity(Treatment entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, it also receives the session this DAO was
        // built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same reader works when
        // other columns come first; the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Treatment readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 5, and each NULL column becomes a null field through
        // its isNull check.
        Treatment entity = new Treatment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // startRange
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // endRange
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // typeId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Treatment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartRange(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setEndRange(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setTypeId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Treatment entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's row id is the _id value, so the entity
        // now carries the key the database chose.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Treatment entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Treatment entity) {
        // Unlike getKey, this needs a non-null entity. It is true once the caller or
        // updateKeyAfterInsert has set an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares Treatment objects changeable after creation, which matches the setters this DAO
        // calls in updateKeyAfterInsert and in the in-place readEntity.
        return true;
    }
}
