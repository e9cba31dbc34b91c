/*
 * Maps Picture objects to the IMAGE table for greenDAO. It creates and drops the schema, binds the
 * five columns by position into reused statements, rebuilds entities from a cursor at an offset,
 * and copies the assigned row id back after insert. avatar is a primitive boolean kept in a NOT
 * NULL column, so unlike the other fields it is always bound and always read. _queryBird_Pictures
 * returns the pictures of one bird by BIRD_ID, building its query once and reusing it across calls
 * and threads.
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
 * DAO for table "IMAGE".
*/
public class PictureDao extends AbstractDao<Picture, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * Properties of entity Picture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BirdId = new Property(1, Long.class, "birdId", false, "BIRD_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        /**
         * A primitive boolean property, stored in INTEGER column AVATAR as 1 or 0.
         */
        public final static Property Avatar = new Property(4, boolean.class, "avatar", false, "AVATAR");
    }

    /**
     * Built on the first call to _queryBird_Pictures and shared afterwards; it is assigned only
     * inside synchronized (this).
     */
    private Query<Picture> bird_PicturesQuery;

    public PictureDao(DaoConfig config) {
        super(config);
    }
    
    public PictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AVATAR is the only NOT NULL column, matching the primitive field that cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIRD_ID\" INTEGER," + // 1: birdId
                "\"NAME\" TEXT," + // 2: name
                "\"DATE\" INTEGER," + // 3: date
                "\"AVATAR\" INTEGER NOT NULL);"); // 4: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Picture entity) {
        // Statements are reused, so earlier bindings are cleared first; any null field is then
        // left unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indexes are 1-based: id binds at 1, and avatar binds at 5.
            stmt.bindLong(1, id);
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(2, birdId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            // The date is stored as its millisecond count.
            stmt.bindLong(4, date.getTime());
        }
        // Always bound, with true as 1 and false as 0, since the column is NOT NULL.
        stmt.bindLong(5, entity.getAvatar() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Picture entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads have to stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(2, birdId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
        stmt.bindLong(5, entity.getAvatar() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Picture readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; avatar is true for any non-zero stored
        // value.
        Picture entity = new Picture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // birdId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // date
            cursor.getShort(offset + 4) != 0 // avatar
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Picture entity, int offset) {
        // Refills an existing entity in place, with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirdId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setAvatar(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Picture entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Picture entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Picture entity) {
        // A null id marks a picture that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh rows of this entity.
        return true;
    }
    
    /** Internal query to resolve the "pictures" to-many relationship of Bird. */
    public List<Picture> _queryBird_Pictures(Long birdId) {
        // The lock means only one thread builds and assigns the shared query.
        synchronized (this) {
            if (bird_PicturesQuery == null) {
                QueryBuilder<Picture> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real bird id is set on each call below.
                queryBuilder.where(Properties.BirdId.eq(null));
                bird_PicturesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so the setParameter call
        // below does not change another thread's query.
        Query<Picture> query = bird_PicturesQuery.forCurrentThread();
        query.setParameter(0, birdId);
        // Returns the IMAGE rows whose BIRD_ID equals the given id; the list is empty when none
        // match.
        return query.list();
    }
}
