/*
 * Maps Specie to the SPECIE table for greenDAO through columns _id, NAME_KEY, INCUBATION_DAYS and
 * RING_DAYS, in the order used by the Properties ordinals and by the cursor offsets. createTable
 * also builds a unique index on NAME_KEY, so no two rows share a nameKey. bindValues fills insert
 * and update statements, readEntity and readKey turn cursor rows back into entities, and
 * updateKeyAfterInsert writes the generated row id back into the entity. Specie's birds and name
 * have no column here and are never saved.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpecieDao extends AbstractDao<Specie, Long> {
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SPECIE";

    /**
     * Properties of entity Specie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (0 to 3) of each property is its column position, and readEntity reads from
         * cursor offset plus that ordinal; "_id" is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NameKey = new Property(1, String.class, "nameKey", false, "NAME_KEY");
        public final static Property IncubationDays = new Property(2, Integer.class, "incubationDays", false, "INCUBATION_DAYS");
        public final static Property RingDays = new Property(3, Integer.class, "ringDays", false, "RING_DAYS");
    }


    public SpecieDao(DaoConfig config) {
        super(config);
    }

    public SpecieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix applies to both the table and the index, so running this on an existing
        // schema with ifNotExists true does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME_KEY\" TEXT NOT NULL ," + // 1: nameKey
                "\"INCUBATION_DAYS\" INTEGER," + // 2: incubationDays
                "\"RING_DAYS\" INTEGER);"); // 3: ringDays
        // Inserting a second row with an existing NAME_KEY breaks this unique index and the insert
        // fails.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SPECIE_NAME_KEY ON \"SPECIE\" (\"NAME_KEY\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Specie entity) {
        // Statements are reused between entities, so old values are cleared first; otherwise an
        // unset (null) field would keep the previous entity's value in its slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the insert writes NULL and SQLite assigns the next
        // AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound with no null check, so nameKey must be set; the column is NOT NULL as well.
        stmt.bindString(2, entity.getNameKey());

        Integer incubationDays = entity.getIncubationDays();
        if (incubationDays != null) {
            // Bind indexes start at 1, so the column with ordinal 2 binds at 3.
            stmt.bindLong(3, incubationDays);
        }

        Integer ringDays = entity.getRingDays();
        if (ringDays != null) {
            stmt.bindLong(4, ringDays);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Specie entity) {
        // Same binding for the platform statement type; keep both methods in step when columns
        // change.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getNameKey());

        Integer incubationDays = entity.getIncubationDays();
        if (incubationDays != null) {
            stmt.bindLong(3, incubationDays);
        }

        Integer ringDays = entity.getRingDays();
        if (ringDays != null) {
            stmt.bindLong(4, ringDays);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Specie readEntity(Cursor cursor, int offset) {
        // isNull checks keep NULL day counts as null instead of turning them into numbers.
        Specie entity = new Specie( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // nameKey
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // incubationDays
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // ringDays
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Specie entity, int offset) {
        // Refills an existing object in place, which leaves its name and birds untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNameKey(cursor.getString(offset + 1));
        entity.setIncubationDays(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRingDays(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Specie entity, long rowId) {
        // After this the entity has an id, so hasKey returns true and update and delete can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Specie entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Specie entity) {
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update write changed entities back.
        return true;
    }

}
