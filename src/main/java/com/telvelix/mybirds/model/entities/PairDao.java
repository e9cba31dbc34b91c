/*
 * Maps Pair objects to rows of the PAIR table through greenDAO's AbstractDao. The static methods
 * create and drop the table, the two bindValues overloads write an entity's nine fields by
 * position into a prepared statement, and the readEntity methods rebuild an entity from a cursor
 * starting at a column offset. A second, deep path joins PAIR to BIRD twice (male and female) and
 * to SPECIE, so one query fills the pair and its three related objects. getSelectDeep builds that
 * SELECT once, loadCurrentDeep splits one joined row by column offsets, and loadDeep,
 * loadAllDeepFromCursor and queryDeep run it, all reading the other DAOs from the session kept by
 * the two-argument constructor.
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

/** 
 * DAO for table "PAIR".
*/
public class PairDao extends AbstractDao<Pair, Long> {

    public static final String TABLENAME = "PAIR";

    /**
     * Properties of entity Pair.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, which has to match the CREATE TABLE
         * order, the readEntity offsets and the bindValues indexes (ordinal plus one).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MaleId = new Property(1, Long.class, "maleId", false, "MALE_ID");
        public final static Property FemaleId = new Property(2, Long.class, "femaleId", false, "FEMALE_ID");
        /**
         * The field specieIdDescendant is stored in column SPECIE_ID, the column the deep join
         * matches against SPECIE.
         */
        public final static Property SpecieIdDescendant = new Property(3, Long.class, "specieIdDescendant", false, "SPECIE_ID");
        public final static Property Beginning = new Property(4, java.util.Date.class, "beginning", false, "BEGINNING");
        /**
         * The field end is stored in column END_DATE, at ordinal 5.
         */
        public final static Property End = new Property(5, java.util.Date.class, "end", false, "END_DATE");
        public final static Property Cage = new Property(6, String.class, "cage", false, "CAGE");
        public final static Property Nest = new Property(7, String.class, "nest", false, "NEST");
        public final static Property Comments = new Property(8, String.class, "comments", false, "COMMENTS");
    }

    /**
     * Set only by the two-argument constructor; attachEntity and every deep-loading method read
     * it.
     */
    private DaoSession daoSession;

    /**
     * Text of the joined SELECT, built on the first call to getSelectDeep and returned as is
     * afterwards.
     */
    private String selectDeep;

    public PairDao(DaoConfig config) {
        super(config);
    }
    
    public PairDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates go into INTEGER columns as millisecond counts, which is what bindValues writes via
        // Date.getTime.
        db.execSQL("CREATE TABLE " + constraint + "\"PAIR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MALE_ID\" INTEGER," + // 1: maleId
                "\"FEMALE_ID\" INTEGER," + // 2: femaleId
                "\"SPECIE_ID\" INTEGER," + // 3: specieIdDescendant
                "\"BEGINNING\" INTEGER," + // 4: beginning
                "\"END_DATE\" INTEGER," + // 5: end
                "\"CAGE\" TEXT," + // 6: cage
                "\"NEST\" TEXT," + // 7: nest
                "\"COMMENTS\" TEXT);"); // 8: comments
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAIR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pair entity) {
        // Statements are reused between entities, so earlier bindings are cleared first; any field
        // that is null is then left unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based: id (ordinal 0) binds at 1, and comments (ordinal 8)
            // binds at 9.
            stmt.bindLong(1, id);
        }
 
        Long maleId = entity.getMaleId();
        if (maleId != null) {
            stmt.bindLong(2, maleId);
        }
 
        Long femaleId = entity.getFemaleId();
        if (femaleId != null) {
            stmt.bindLong(3, femaleId);
        }
 
        Long specieIdDescendant = entity.getSpecieIdDescendant();
        if (specieIdDescendant != null) {
            stmt.bindLong(4, specieIdDescendant);
        }
 
        Date beginning = entity.getBeginning();
        if (beginning != null) {
            // A Date is stored as its millisecond value; for example, a Date of 86400000 ms binds
            // the long 86400000.
            stmt.bindLong(5, beginning.getTime());
        }
 
        Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(6, end.getTime());
        }
 
        String cage = entity.getCage();
        if (cage != null) {
            stmt.bindString(7, cage);
        }
 
        String nest = entity.getNest();
        if (nest != null) {
            stmt.bindString(8, nest);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(9, comments);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Pair entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // overloads have to bind the same values at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long maleId = entity.getMaleId();
        if (maleId != null) {
            stmt.bindLong(2, maleId);
        }
 
        Long femaleId = entity.getFemaleId();
        if (femaleId != null) {
            stmt.bindLong(3, femaleId);
        }
 
        Long specieIdDescendant = entity.getSpecieIdDescendant();
        if (specieIdDescendant != null) {
            stmt.bindLong(4, specieIdDescendant);
        }
 
        Date beginning = entity.getBeginning();
        if (beginning != null) {
            stmt.bindLong(5, beginning.getTime());
        }
 
        Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(6, end.getTime());
        }
 
        String cage = entity.getCage();
        if (cage != null) {
            stmt.bindString(7, cage);
        }
 
        String nest = entity.getNest();
        if (nest != null) {
            stmt.bindString(8, nest);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(9, comments);
        }
    }

    @Override
    protected final void attachEntity(Pair entity) {
        super.attachEntity(entity);
        // Hands the stored session to the entity after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset+0; a NULL _id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Pair readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the same code serves a plain PAIR row
        // (offset 0) and the PAIR part at the start of a joined deep row.
        Pair entity = new Pair( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // maleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // femaleId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // specieIdDescendant
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // beginning
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // end
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nest
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // comments
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Pair entity, int offset) {
        // Refills an existing entity in place, field by field, using the same offsets and null
        // handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFemaleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSpecieIdDescendant(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBeginning(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setEnd(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setCage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNest(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComments(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Pair entity, long rowId) {
        // The row id SQLite assigned is copied into the entity, so later updates and deletes can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Pair entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Pair entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh rows of this entity.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The column order here fixes the offsets used by loadCurrentDeep: the PAIR columns
            // under alias T first, then the male bird under T0, the female bird under T1 and the
            // species under T2.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBirdDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getBirdDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getSpecieDao().getAllColumns());
            // LEFT JOIN keeps a pair whose male, female or species id is null or has no matching
            // row; the joined columns for that side then come back NULL.
            builder.append(" FROM PAIR T");
            builder.append(" LEFT JOIN BIRD T0 ON T.\"MALE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN BIRD T1 ON T.\"FEMALE_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN SPECIE T2 ON T.\"SPECIE_ID\"=T2.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Pair loadCurrentDeep(Cursor cursor, boolean lock) {
        // Only the PAIR part goes through loadCurrent with the lock flag; the related rows are
        // read with loadCurrentOther.
        Pair entity = loadCurrent(cursor, 0, lock);
        // Offsets advance by each DAO's column count: the PAIR part uses 9 columns, so the male
        // bird starts at column 9, the female bird one bird column count later, and the species
        // after a second bird column count.
        int offset = getAllColumns().length;

        // When the male id column of the joined row is NULL, greenDAO's loadCurrentOther yields
        // null, and that null is set on the pair.
        Bird male = loadCurrentOther(daoSession.getBirdDao(), cursor, offset);
        entity.setMale(male);
        offset += daoSession.getBirdDao().getAllColumns().length;

        Bird female = loadCurrentOther(daoSession.getBirdDao(), cursor, offset);
        entity.setFemale(female);
        offset += daoSession.getBirdDao().getAllColumns().length;

        Specie specieDescendant = loadCurrentOther(daoSession.getSpecieDao(), cursor, offset);
        entity.setSpecieDescendant(specieDescendant);

        return entity;    
    }

    public Pair loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column, because the WHERE clause
        // below binds a single value.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the key condition on alias T with a ? placeholder, which keyArray fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the Long key is passed as its decimal text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null. A second row makes the method throw
            // IllegalStateException, with the row count in the message.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single load is not inside the identity-scope lock
            // that loadAllDeepFromCursor holds.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the empty-result return and the throw.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Pair objects. */
    public List<Pair> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and is used to reserve room in the identity scope.
        int count = cursor.getCount();
        List<Pair> list = new ArrayList<Pair>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and unlocked in finally, which
            // is why each row is loaded with lock false.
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
    
    protected List<Pair> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor even if loading throws; loadAllDeepFromCursor itself leaves the cursor
        // open.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Pair> queryDeep(String where, String... selectionArg) {
        // where is appended right after the cached SELECT and its trailing space, so it has to
        // start with a clause keyword such as WHERE and refer to the aliases T, T0, T1 and T2.
        // selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
