/*
 * Maps Contest objects to rows of the CONTEST table for greenDAO, in the column order _id,
 * BIRD_ID, NAME, DATE, AWARD, SCORE, COMMENTS. The Properties ordinals, the bind indexes and the
 * cursor offsets all follow that order. Dates are stored as epoch milliseconds and scores as
 * integers; temporalId has no column and is neither written nor read. The DAO also serves the
 * lookup of one bird's contests through a query that is built once, cached, and rebound to the
 * requested bird id on each call.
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
 * DAO for table "CONTEST".
*/
public class ContestDao extends AbstractDao<Contest, Long> {

    public static final String TABLENAME = "CONTEST";

    /**
     * Properties of entity Contest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * BIRD_ID is the column that _queryBird_Contests filters on.
         */
        public final static Property BirdId = new Property(1, Long.class, "birdId", false, "BIRD_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        public final static Property Award = new Property(4, String.class, "award", false, "AWARD");
        public final static Property Score = new Property(5, Integer.class, "score", false, "SCORE");
        public final static Property Comments = new Property(6, String.class, "comments", false, "COMMENTS");
    }

    /**
     * Built on first use under the DAO's lock, then reused for every bird. Only its parameter
     * changes between calls.
     */
    private Query<Contest> bird_ContestsQuery;

    public ContestDao(DaoConfig config) {
        super(config);
    }
    
    public ContestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE holds milliseconds since the epoch and SCORE holds whole numbers. Because dates are
        // stored this way, ordering by DATE is chronological.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTEST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIRD_ID\" INTEGER," + // 1: birdId
                "\"NAME\" TEXT," + // 2: name
                "\"DATE\" INTEGER," + // 3: date
                "\"AWARD\" TEXT," + // 4: award
                "\"SCORE\" INTEGER," + // 5: score
                "\"COMMENTS\" TEXT);"); // 6: comments
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contest entity) {
        // The statement is reused, and null fields are skipped below. Clearing first makes a
        // skipped field store SQL NULL instead of a value from the previous contest.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // _id is parameter 1. A null id leaves it unbound, so SQLite assigns the key on
            // insert.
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
            // Stored as milliseconds, the same value that readEntity passes back to new Date.
            stmt.bindLong(4, date.getTime());
        }
 
        String award = entity.getAward();
        if (award != null) {
            stmt.bindString(5, award);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            // The Integer widens to long for binding. For example, a score of 87 is stored as 87
            // and read back with getInt.
            stmt.bindLong(6, score);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(7, comments);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contest entity) {
        // Makes the same bindings as the DatabaseStatement variant for a raw Android statement.
        // Both must change together.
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
 
        String award = entity.getAward();
        if (award != null) {
            stmt.bindString(5, award);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(6, score);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(7, comments);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Contest readEntity(Cursor cursor, int offset) {
        // Fills the seven stored fields by position, starting at offset. temporalId stays null
        // because the row has no such column.
        Contest entity = new Contest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // birdId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // award
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // score
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // comments
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Contest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirdId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL DATE sets the date to null rather than keeping the old one.
        entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setAward(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NULL is checked before getInt, so a missing score stays null instead of becoming a
        // number.
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setComments(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Contest entity, long rowId) {
        // rowId is the key SQLite gave the new row. Writing it back gives the contest its key from
        // then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Contest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contest entity) {
        // A null id means the contest has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "contests" to-many relationship of Bird. */
    public List<Contest> _queryBird_Contests(Long birdId) {
        // The lock stops two threads from both building the cached query at the same time.
        synchronized (this) {
            if (bird_ContestsQuery == null) {
                QueryBuilder<Contest> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 as a placeholder. The real bird id is set on
                // each call below.
                queryBuilder.where(Properties.BirdId.eq(null));
                // Raw order clause on the DATE column of greenDAO's table alias T, which lists
                // each bird's contests oldest first.
                queryBuilder.orderRaw("T.'DATE' ASC");
                bird_ContestsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting its parameter
        // does not disturb other threads using the cached query.
        Query<Contest> query = bird_ContestsQuery.forCurrentThread();
        // Binds the bird id into the placeholder. A null birdId compares BIRD_ID with NULL, which
        // in SQL matches no rows.
        query.setParameter(0, birdId);
        // Runs the query and returns the matching contests, which is an empty list when the bird
        // has none.
        return query.list();
    }
}
