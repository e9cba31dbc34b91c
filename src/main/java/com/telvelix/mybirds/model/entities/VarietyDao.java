/*
 * Maps Variety objects to rows of the VARIETY table and back through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes id, name and specie id into a
 * statement, and readKey and readEntity read them from a cursor at the same ordinals.
 * updateKeyAfterInsert copies the database's new row id into the object after an insert.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VARIETY".
*/
public class VarietyDao extends AbstractDao<Variety, Long> {

    public static final String TABLENAME = "VARIETY";

    /**
     * Properties of entity Variety.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * createTable declares no foreign-key constraint on SPECIE_ID, so the database does not
         * check the stored value against any specie row.
         */
        public final static Property SpecieId = new Property(2, Long.class, "specieId", false, "SPECIE_ID");
    }

    public VarietyDao(DaoConfig config) {
        super(config);
    }
    
    public VarietyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, so running it against an existing table does
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VARIETY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SPECIE_ID\" INTEGER);"); // 2: specieId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VARIETY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Variety entity) {
        // Resets all parameters to NULL first, so a null name or specieId is stored as NULL rather
        // than as a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the next AUTOINCREMENT key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long specieId = entity.getSpecieId();
        if (specieId != null) {
            stmt.bindLong(3, specieId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Variety entity) {
        // Uses the same indices and null handling as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long specieId = entity.getSpecieId();
        if (specieId != null) {
            stmt.bindLong(3, specieId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Variety readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null fields in the new object.
        Variety entity = new Variety( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specieId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Variety entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecieId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Variety entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the SQLite row id is the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Variety entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Variety entity) {
        // Needs a non-null entity; true once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
