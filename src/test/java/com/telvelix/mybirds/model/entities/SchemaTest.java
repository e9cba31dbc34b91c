/*
 * Checks the database layer through greenDAO sessions opened the way the app opens them. One test
 * saves linked birds, a pair, a clutch, eggs and a treatment, reloads them, and expects rows to go
 * with the bird or the treatment they belong to. The other builds a database with the version 1
 * tables by raw SQL and opens it through the app's open helper. Its resulting tables, indexes and
 * columns must equal those of a fresh install and match the columns each DAO declares.
 */
package com.telvelix.mybirds.model.entities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.MybirdsDaoMaster;

import java.util.Arrays;
import java.util.Date;
import java.util.TreeMap;
import java.util.TreeSet;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemaTest {

    /** Opens the database as AppModule.provideDaoSession does. */
    private static DaoSession openSession(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // getWritableDatabase creates the tables for a new file and runs the upgrade for a file
        // with a lower stored version.
        SQLiteDatabase db = new MybirdsDaoMaster.MybirdsOpenHelper(context, name, null).getWritableDatabase();
        return new MybirdsDaoMaster(db).newSession();
    }

    private static Bird newBird(String ring, Sex sex, Specie specie) {
        // Only the creation and modification dates, ring, species, status, sex, ringing date,
        // cage, origin and the final false are set; the other columns are left null.
        return new Bird(null, new Date(), new Date(), ring, specie.getId(), null, null, BirdStatus.PAIRED, null,
                sex, new Date(), "A1", null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, OriginStatus.OWN, null, null, false);
    }

    @Test
    public void storesBirdsPairClutchAndEggs() {
        DaoSession session = openSession("mybirds");
        Specie specie = new Specie(null, "Gouldian finch", 15, 9);
        session.getSpecieDao().insert(specie);
        Bird male = newBird("M-1", Sex.MALE, specie);
        Bird female = newBird("F-1", Sex.FEMALE, specie);
        session.getBirdDao().insert(male);
        session.getBirdDao().insert(female);
        // The pair links the two birds and the species by their ids, which are set once the rows
        // are inserted.
        Pair pair = new Pair(null, male.getId(), female.getId(), specie.getId(), new Date(), null, "A1", "2", null);
        session.getPairDao().insert(pair);
        Clutch clutch = new Clutch(null, pair.getId(), null, new Date());
        session.getClutchDao().insert(clutch);
        session.getEggDao().insert(new Egg(null, new Date(), null, null, null, clutch.getId(), EggStatus.INCUBATING, null));
        session.getEggDao().insert(new Egg(null, null, null, new Date(), null, clutch.getId(), null, "cracked"));
        // clear empties the session's identity scope, so the loads below read from the database
        // instead of returning the inserted objects.
        session.clear();

        // loadDeep fills male, female and species from one joined query.
        Pair loaded = session.getPairDao().loadDeep(pair.getId());
        assertEquals("M-1", loaded.getMale().getID());
        assertEquals(Sex.FEMALE, loaded.getFemale().getSex());
        assertEquals("Gouldian finch", loaded.getSpecieDescendant().getNameKey());
        Clutch loadedClutch = session.getClutchDao().load(clutch.getId());
        // The clutch's eggs are read from the database, in order, so the first egg is the
        // incubating one.
        assertEquals(2, loadedClutch.getEggs().size());
        Egg egg = session.getEggDao().loadDeep(loadedClutch.getEggs().get(0).getId());
        assertEquals(EggStatus.INCUBATING, egg.getEggStatus());
        assertEquals(pair.getId(), egg.getClutch().getPair().getId());
        // A null status is stored and read back as null.
        assertEquals(null, loadedClutch.getEggs().get(1).getEggStatus());

        // rows of a treatment go with its bird and with the treatment
        Treatment treatment = new Treatment(null, "Vitamins", null, null, null, null);
        session.getTreatmentDao().insert(treatment);
        session.getTreatmentBirdDao().insert(new TreatmentBird(null, treatment.getId(), male.getId()));
        session.getTreatmentDateDao().insert(new TreatmentDate(null, new Date(), treatment.getId()));
        // Deleting the bird must also remove its treatment-bird row, and deleting the treatment
        // must also remove its date rows; both counts start at 1.
        session.getBirdDao().deleteByKey(male.getId());
        assertEquals(0, session.getTreatmentBirdDao().count());
        session.getTreatmentDao().deleteByKey(treatment.getId());
        assertEquals(0, session.getTreatmentDateDao().count());
    }

    /**
     * The version 1 statements are joined by semicolon and newline so they can be split and run
     * one at a time. The columns carry no types, and the last statement has no separator after it.
     */
    private static final String V1 = "CREATE TABLE SPECIE (_id INTEGER PRIMARY KEY, NAME_KEY, INCUBATION_DAYS, RING_DAYS);\n"
            + "CREATE UNIQUE INDEX IDX_SPECIE_NAME_KEY ON SPECIE (NAME_KEY);\n"
            + "CREATE TABLE VARIETY (_id INTEGER PRIMARY KEY, NAME, SPECIE_ID);\n"
            + "CREATE TABLE CONTACT (_id INTEGER PRIMARY KEY, CONTACT_ID, NAME, EMAIL, PHONE);\n"
            + "CREATE TABLE BIRD (_id INTEGER PRIMARY KEY, CREATION, MODIFICATION, ID, SPECIE_ID, HATCH_DATE,"
            + " VARIETY_ID, STATUS, COLOR, SEX, RINGING_DATE, CAGE, PHENOTYPE, FATHER_ID, MOTHER_ID, PRICE_REQUESTED,"
            + " SELL_DATE, SELL_PRICE, BUYER_ID, DEATH_DATE, DEATH_REASON, EXCHANGE_DATE, EXCHANGE_REASON, EXCHANGE_ID);\n"
            + "CREATE TABLE IMAGE (_id INTEGER PRIMARY KEY, BIRD_ID, NAME, DATE);\n"
            + "CREATE TABLE PAIR (_id INTEGER PRIMARY KEY, MALE_ID, FEMALE_ID, SPECIE_ID, BEGINNING, END_DATE, CAGE, NEST,"
            + " COMMENTS);\n"
            + "CREATE TABLE CLUTCH (_id INTEGER PRIMARY KEY, PAIR_ID, CREATION);\n"
            + "CREATE TABLE EGG (_id INTEGER PRIMARY KEY, START_INCUBATION_DATE, HATCH_DATE, STATUS_DATE, BIRD_ID,"
            + " CLUTCH_ID, STATUS, COMMENTS)";

    /** Table and index names, each table with its columns. */
    private static TreeMap<String, TreeSet<String>> schema(DaoSession session) {
        TreeMap<String, TreeSet<String>> schema = new TreeMap<>();
        // Internal sqlite tables and android_metadata are left out, so the two databases are
        // compared only on the app's tables and indexes.
        try (Cursor tables = session.getDatabase().rawQuery("SELECT name, type FROM sqlite_master WHERE name NOT LIKE"
                + " 'sqlite%' AND name <> 'android_metadata'", null)) {
            while (tables.moveToNext()) {
                TreeSet<String> columns = new TreeSet<>();
                // Indexes are kept with an empty column set, so their names still take part in the
                // comparison.
                if (tables.getString(1).equals("table")) {
                    try (Cursor info = session.getDatabase().rawQuery("PRAGMA table_info(" + tables.getString(0) + ")", null)) {
                        while (info.moveToNext()) {
                            columns.add(info.getString(1));
                        }
                    }
                }
                schema.put(tables.getString(0), columns);
            }
        }
        return schema;
    }

    @Test
    public void upgradeFromVersion1GivesTheSchemaOfANewInstall() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase v1 = context.openOrCreateDatabase("old", Context.MODE_PRIVATE, null);
        for (String sql : V1.split(";\n")) {
            v1.execSQL(sql);
        }
        // With version 1 stored, opening this file through the app's helper runs the upgrade path
        // instead of creating the tables.
        v1.setVersion(1);
        v1.close();

        DaoSession session = openSession("new");
        TreeMap<String, TreeSet<String>> created = schema(session);
        // The upgraded database must have exactly the tables, indexes and columns of the freshly
        // created one.
        assertEquals(created, schema(openSession("old")));
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // Each DAO's declared columns must equal its table's columns, so a column missing from
            // either side fails the test.
            assertEquals(new TreeSet<>(Arrays.asList(dao.getAllColumns())), created.get(dao.getTablename()));
        }
    }
}
