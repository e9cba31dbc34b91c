/*
 * Maps TreatmentBird rows, each holding a treatment id and a bird id, onto the TREATMENT_BIRD
 * table through greenDAO. The bindValues overloads write the three columns by position into reused
 * statements, and the readEntity methods rebuild them from a cursor at an offset.
 * updateKeyAfterInsert stores the row id that was assigned, and attachEntity hands each entity the
 * session kept by the two-argument constructor. _queryTreatment_TreatmentBirds returns the rows
 * for one treatment, building its query once and reusing it.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TREATMENT_BIRD".
*/
public class TreatmentBirdDao extends AbstractDao<TreatmentBird, Long> {

    public static final String TABLENAME = "TREATMENT_BIRD";

    /**
     * Properties of entity TreatmentBird.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TreatmentId = new Property(1, Long.class, "treatmentId", false, "TREATMENT_ID");
        public final static Property BirdId = new Property(2, Long.class, "birdId", false, "BIRD_ID");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryTreatment_TreatmentBirds and shared afterwards; it is
     * assigned only inside synchronized (this).
     */
    private Query<TreatmentBird> treatment_TreatmentBirdsQuery;

    public TreatmentBirdDao(DaoConfig config) {
        super(config);
    }
    
    public TreatmentBirdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither id column is NOT NULL, so a row may hold a null treatment or bird id.
        db.execSQL("CREATE TABLE " + constraint + "\"TREATMENT_BIRD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TREATMENT_ID\" INTEGER," + // 1: treatmentId
                "\"BIRD_ID\" INTEGER);"); // 2: birdId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREATMENT_BIRD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TreatmentBird entity) {
        // Statements are reused, so earlier bindings are cleared first; any null field is then
        // left unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Indexes are 1-based: id binds at 1, treatmentId at 2 and birdId at 3.
            stmt.bindLong(1, id);
        }
 
        Long treatmentId = entity.getTreatmentId();
        if (treatmentId != null) {
            stmt.bindLong(2, treatmentId);
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(3, birdId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TreatmentBird entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads have to stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long treatmentId = entity.getTreatmentId();
        if (treatmentId != null) {
            stmt.bindLong(2, treatmentId);
        }
 
        Long birdId = entity.getBirdId();
        if (birdId != null) {
            stmt.bindLong(3, birdId);
        }
    }

    @Override
    protected final void attachEntity(TreatmentBird entity) {
        super.attachEntity(entity);
        // Hands the stored session to the entity after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TreatmentBird readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the method also works when these
        // columns sit inside a wider row.
        TreatmentBird entity = new TreatmentBird( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // treatmentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // birdId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TreatmentBird entity, int offset) {
        // Refills an existing entity in place, with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTreatmentId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBirdId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TreatmentBird entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TreatmentBird entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TreatmentBird entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh rows of this entity.
        return true;
    }
    
    /** Internal query to resolve the "treatmentBirds" to-many relationship of Treatment. */
    public List<TreatmentBird> _queryTreatment_TreatmentBirds(Long treatmentId) {
        // The lock means only one thread builds and assigns the shared query.
        synchronized (this) {
            if (treatment_TreatmentBirdsQuery == null) {
                QueryBuilder<TreatmentBird> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real treatment id is set on each call
                // below.
                queryBuilder.where(Properties.TreatmentId.eq(null));
                treatment_TreatmentBirdsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so the setParameter call
        // below does not change another thread's query.
        Query<TreatmentBird> query = treatment_TreatmentBirdsQuery.forCurrentThread();
        query.setParameter(0, treatmentId);
        return query.list();
    }
}
