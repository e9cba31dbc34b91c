/*
 * Maps Note objects to the NOTE table for greenDAO and answers the per-bird note list. Columns
 * follow the Properties ordinals: offset n when reading a cursor, binding n+1 when writing.
 * lastEdited is kept as epoch milliseconds and rebuilt as a Date on read; temporalId has no
 * column, so it is never stored or loaded. The bird query is built once, shared by all callers,
 * and copied per thread before its bird id is set.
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
 * DAO for table "NOTE".
*/
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BirdId = new Property(1, Long.class, "birdId", false, "BIRD_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        /**
         * Stored as an INTEGER of milliseconds since the epoch, as Date.getTime gives it.
         */
        public final static Property LastEdited = new Property(4, java.util.Date.class, "lastEdited", false, "LAST_EDITED");
    }

    /**
     * Built lazily on first use by _queryBird_Notes and reused afterwards; the lock on this DAO
     * guards its creation.
     */
    private Query<Note> bird_NotesQuery;

    public NoteDao(DaoConfig config) {
        super(config);
    }
    
    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes _id the rowid alias and keeps ids of deleted notes from being
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIRD_ID\" INTEGER," + // 1: birdId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"LAST_EDITED\" INTEGER);"); // 4: lastEdited
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Clearing first leaves a null field as NULL instead of the value a reused statement held
        // for the previous note.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(2, birdId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Date lastEdited = entity.getLastEdited();
        if (lastEdited != null) {
            // Example: a Date ten seconds after the epoch binds 10000.
            stmt.bindLong(5, lastEdited.getTime());
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; keep it in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(2, birdId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Date lastEdited = entity.getLastEdited();
        if (lastEdited != null) {
            stmt.bindLong(5, lastEdited.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Null checks come before each getter so NULL columns stay null instead of turning into 0
        // or an epoch Date.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // birdId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // lastEdited
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Overwrites all five stored fields of the given note; temporalId is left as it is since
        // no column holds it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirdId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastEdited(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // Writing the row id back makes the note keyed, so later update or delete calls find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Note entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        // A note without id is treated as unsaved.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "notes" to-many relationship of Bird. */
    public List<Note> _queryBird_Notes(Long birdId) {
        // Only creation of the shared query is locked; the lookup itself runs unlocked on a
        // per-thread copy.
        synchronized (this) {
            if (bird_NotesQuery == null) {
                QueryBuilder<Note> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; setParameter below puts the real bird id
                // there on each call.
                queryBuilder.where(Properties.BirdId.eq(null));
                // T is the alias the query builder gives the NOTE table; newest notes come first,
                // and notes with NULL LAST_EDITED sort last under SQLite's DESC order.
                queryBuilder.orderRaw("T.'LAST_EDITED' DESC");
                bird_NotesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter cannot race
        // with a caller on another thread.
        Query<Note> query = bird_NotesQuery.forCurrentThread();
        query.setParameter(0, birdId);
        return query.list();
    }
}
