/*
 * Maps Mutation objects to rows of the MUTATION table for greenDAO. Column positions are fixed by
 * the Properties ordinals: the same index is a cursor offset when reading and, plus one, a
 * statement binding index when writing, and createTable declares the columns in that order. The
 * type column goes through MutationType.TypeConverter in both directions, Booleans are stored as 0
 * or 1, and a null field stays SQL NULL because its binding is skipped. After an insert the row id
 * is written back into the entity, which is how new mutations get their id.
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
 * DAO for table "MUTATION".
*/
public class MutationDao extends AbstractDao<Mutation, Long> {

    public static final String TABLENAME = "MUTATION";

    /**
     * Properties of entity Mutation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 9 must follow the column order of createTable and readEntity; the last
         * argument is the SQL column name, and true on Id marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Symbol = new Property(3, String.class, "symbol", false, "SYMBOL");
        public final static Property SpecieId = new Property(4, Long.class, "specieId", false, "SPECIE_ID");
        /**
         * Declared as Integer because the column holds the converter's id, not the enum.
         */
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Dominant = new Property(6, Boolean.class, "dominant", false, "DOMINANT");
        public final static Property Codominant = new Property(7, Boolean.class, "codominant", false, "CODOMINANT");
        public final static Property Partial = new Property(8, Boolean.class, "partial", false, "PARTIAL");
        public final static Property MultipleAlleles = new Property(9, Boolean.class, "multipleAlleles", false, "MULTIPLE_ALLELES");
    }

    /**
     * One converter instance serves every bind and read of this DAO; it has no fields, so sharing
     * it keeps no state between calls.
     */
    private final MutationType.TypeConverter typeConverter = new MutationType.TypeConverter();

    public MutationDao(DaoConfig config) {
        super(config);
    }
    
    public MutationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds the same IF NOT EXISTS guard to both the table and the index, so a
        // repeated call only succeeds when it is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT the _id column is the SQLite rowid alias and ids of deleted rows are
        // not reused. The unique index on SPECIE_ID and NAME makes an insert fail when that name
        // already exists for that specie; SQLite treats NULLs as distinct in a unique index, so
        // rows with a null specie or name never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"MUTATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"SYMBOL\" TEXT," + // 3: symbol
                "\"SPECIE_ID\" INTEGER," + // 4: specieId
                "\"TYPE\" INTEGER," + // 5: type
                "\"DOMINANT\" INTEGER," + // 6: dominant
                "\"CODOMINANT\" INTEGER," + // 7: codominant
                "\"PARTIAL\" INTEGER," + // 8: partial
                "\"MULTIPLE_ALLELES\" INTEGER);"); // 9: multipleAlleles
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MUTATION_SPECIE_ID_NAME ON \"MUTATION\"" +
                " (\"SPECIE_ID\" ASC,\"NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing on a database without the table; SQLite drops the
        // table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUTATION\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, with parameter n holding property
     * ordinal n-1; the SQLiteStatement overload below does the same, and both must change
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Mutation entity) {
        // Clearing first matters when a statement is reused: without it a null field would keep
        // the value bound for the previous entity instead of becoming NULL.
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
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(4, symbol);
        }
 
        Long specieId = entity.getSpecieId();
        if (specieId != null) {
            stmt.bindLong(5, specieId);
        }
 
        MutationType type = entity.getType();
        if (type != null) {
            // The stored number is the MutationType id, for example SEXLINKED binds 2.
            stmt.bindLong(6, typeConverter.convertToDatabaseValue(type));
        }
 
        Boolean dominant = entity.getDominant();
        if (dominant != null) {
            // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(7, dominant ? 1L: 0L);
        }
 
        Boolean codominant = entity.getCodominant();
        if (codominant != null) {
            stmt.bindLong(8, codominant ? 1L: 0L);
        }
 
        Boolean partial = entity.getPartial();
        if (partial != null) {
            stmt.bindLong(9, partial ? 1L: 0L);
        }
 
        Boolean multipleAlleles = entity.getMultipleAlleles();
        if (multipleAlleles != null) {
            stmt.bindLong(10, multipleAlleles ? 1L: 0L);
        }
    }

    /**
     * Same binding as above for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Mutation entity) {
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
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(4, symbol);
        }
 
        Long specieId = entity.getSpecieId();
        if (specieId != null) {
            stmt.bindLong(5, specieId);
        }
 
        MutationType type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, typeConverter.convertToDatabaseValue(type));
        }
 
        Boolean dominant = entity.getDominant();
        if (dominant != null) {
            stmt.bindLong(7, dominant ? 1L: 0L);
        }
 
        Boolean codominant = entity.getCodominant();
        if (codominant != null) {
            stmt.bindLong(8, codominant ? 1L: 0L);
        }
 
        Boolean partial = entity.getPartial();
        if (partial != null) {
            stmt.bindLong(9, partial ? 1L: 0L);
        }
 
        Boolean multipleAlleles = entity.getMultipleAlleles();
        if (multipleAlleles != null) {
            stmt.bindLong(10, multipleAlleles ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; offset lets the same layout be read when these columns start
        // later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Mutation readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so NULL stays null instead of becoming a value
        // from the getter; an unknown TYPE such as 7 becomes a null type through the converter,
        // and a flag is true for any nonzero number.
        Mutation entity = new Mutation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // symbol
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // specieId
            cursor.isNull(offset + 5) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // type
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // dominant
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // codominant
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // partial
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // multipleAlleles
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Mutation entity, int offset) {
        // Overwrites every field of an existing entity, setting null wherever the column is NULL,
        // so no old value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSymbol(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpecieId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setDominant(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCodominant(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPartial(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setMultipleAlleles(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Mutation entity, long rowId) {
        // rowId is the new _id, so the entity becomes keyed and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Mutation entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Mutation entity) {
        // A mutation without id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on stored mutations.
        return true;
    }
}
