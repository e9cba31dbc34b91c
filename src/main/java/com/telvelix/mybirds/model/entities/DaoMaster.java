/*
 * Sets up the app's database schema at version 8. Static helpers create or drop the table of each
 * entity DAO. Each instance registers the same DAO classes with the greenDAO base class, so their
 * configurations land in daoConfigMap, and sessions are built from that map over the wrapped
 * database. Adding a table means adding its DAO to the create list, the drop list and the
 * constructor alike.
 */
package com.telvelix.mybirds.model.entities;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class as the schema version of every DaoMaster built here.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each statement gets IF NOT EXISTS, so calling this on a database
        // that already holds some of the tables only adds the missing ones instead of failing.
        BirdDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        ClutchDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        ContestDao.createTable(db, ifNotExists);
        EggDao.createTable(db, ifNotExists);
        ExpenseDao.createTable(db, ifNotExists);
        MutationDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        PairDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        SpecieDao.createTable(db, ifNotExists);
        TreatmentDao.createTable(db, ifNotExists);
        TreatmentBirdDao.createTable(db, ifNotExists);
        TreatmentDateDao.createTable(db, ifNotExists);
        TypeDao.createTable(db, ifNotExists);
        VarietyDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present makes execSQL fail at that
        // DAO, and the tables after it in this list are left in place.
        BirdDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        ClutchDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        ContestDao.dropTable(db, ifExists);
        EggDao.dropTable(db, ifExists);
        ExpenseDao.dropTable(db, ifExists);
        MutationDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        PairDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        SpecieDao.dropTable(db, ifExists);
        TreatmentDao.dropTable(db, ifExists);
        TreatmentBirdDao.dropTable(db, ifExists);
        TreatmentDateDao.dropTable(db, ifExists);
        TypeDao.dropTable(db, ifExists);
        VarietyDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase and defers to the Database
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a config for that DAO to daoConfigMap, which both newSession
        // methods hand to every session.
        registerDaoClass(BirdDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(ClutchDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(ContestDao.class);
        registerDaoClass(EggDao.class);
        registerDaoClass(ExpenseDao.class);
        registerDaoClass(MutationDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(PairDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(SpecieDao.class);
        registerDaoClass(TreatmentDao.class);
        registerDaoClass(TreatmentBirdDao.class);
        registerDaoClass(TreatmentDateDao.class);
        registerDaoClass(TypeDao.class);
        registerDaoClass(VarietyDao.class);
    }

    public DaoSession newSession() {
        // Uses session identity scope, so within one session a row loaded twice yields the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another scope, such as None, to skip the per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
}
