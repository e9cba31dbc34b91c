/*
 * Maps Expense entities to the five-column EXPENSE table. createTable and dropTable manage the
 * table, the two bindValues overloads write an entity's fields by column position, and the
 * readEntity methods rebuild or refill an entity from a cursor. The amount is stored as a REAL
 * through Expense.AmountConverter, and the creation date as epoch milliseconds in an INTEGER.
 * After an insert, the new row id is copied into the entity, and attachEntity passes the session
 * on so that the entity's own delete, update, refresh and getCategory work.
 */
package com.telvelix.mybirds.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXPENSE".
*/
public class ExpenseDao extends AbstractDao<Expense, Long> {

    public static final String TABLENAME = "EXPENSE";

    /**
     * Properties of entity Expense.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match createTable's column order and readEntity's cursor offsets. Amount
         * is typed Double because that is the stored form, not the entity's BigDecimal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Double.class, "amount", false, "AMOUNT");
        public final static Property CategoryId = new Property(2, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property Comments = new Property(3, String.class, "comments", false, "COMMENTS");
        public final static Property Creation = new Property(4, java.util.Date.class, "creation", false, "CREATION");
    }

    /**
     * Null if the DAO was built with the one-argument constructor, in which case attached entities
     * get no session.
     */
    private DaoSession daoSession;

    /**
     * A single converter instance is shared by every bind and read.
     */
    private final Expense.AmountConverter amountConverter = new Expense.AmountConverter();

    public ExpenseDao(DaoConfig config) {
        super(config);
    }
    
    public ExpenseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATEGORY_ID is a plain INTEGER; Expense.getCategory resolves it through CategoryDao.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPENSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AMOUNT\" REAL," + // 1: amount
                "\"CATEGORY_ID\" INTEGER," + // 2: categoryId
                "\"COMMENTS\" TEXT," + // 3: comments
                "\"CREATION\" INTEGER);"); // 4: creation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPENSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Expense entity) {
        // Clears the previous bindings so that any null field below is written as NULL; a null id
        // leaves _id to AUTOINCREMENT.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        BigDecimal amount = entity.getAmount();
        if (amount != null) {
            // For example, an amount of 19.99 is bound as the double 19.99 in the REAL column.
            stmt.bindDouble(2, amountConverter.convertToDatabaseValue(amount));
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(4, comments);
        }
 
        Date creation = entity.getCreation();
        if (creation != null) {
            // For example, a getTime() of 86400000 is stored as that integer and read back as new
            // Date(86400000).
            stmt.bindLong(5, creation.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Expense entity) {
        // Mirrors the DatabaseStatement overload. Indices 1 to 5 follow createTable's columns and
        // must stay in step with it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        BigDecimal amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(2, amountConverter.convertToDatabaseValue(amount));
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
 
        String comments = entity.getComments();
        if (comments != null) {
            stmt.bindString(4, comments);
        }
 
        Date creation = entity.getCreation();
        if (creation != null) {
            stmt.bindLong(5, creation.getTime());
        }
    }

    @Override
    protected final void attachEntity(Expense entity) {
        super.attachEntity(entity);
        // Gives the entity its session and ExpenseDao through __setDaoSession, which its delete,
        // update, refresh and getCategory need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; it is 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Expense readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL first so that a missing value stays null; for example, a
        // NULL AMOUNT gives a null BigDecimal.
        Expense entity = new Expense( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : amountConverter.convertToEntityProperty(cursor.getDouble(offset + 1)), // amount
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comments
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // creation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Expense entity, int offset) {
        // Refills an existing object in place, using the same NULL rules as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : amountConverter.convertToEntityProperty(cursor.getDouble(offset + 1)));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setComments(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreation(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Expense entity, long rowId) {
        // rowId is the new row's _id, so the entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Expense entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Expense entity) {
        // Unlike getKey, this expects a non-null entity. A null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
