/*
 * Maps Bird objects to and from the SQLite table BIRD through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues writes a Bird's 36 fields into a statement's 1-based
 * parameters, and readEntity reads them back from 0-based cursor columns in the same order as
 * Properties. Deep loading builds one SELECT that joins each bird to its species, variety, mother,
 * father, four contact links and mutation. loadCurrentDeep then walks the row's column blocks in
 * that same order to attach each related object. The session kept by the second constructor is
 * what attachEntity and every deep-loading method read.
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
 * DAO for table "BIRD".
*/
public class BirdDao extends AbstractDao<Bird, Long> {

    /**
     * The same table name is also written out literally in createTable, dropTable and the deep
     * SELECT's FROM and JOIN clauses, so a rename has to touch each of them.
     */
    public static final String TABLENAME = "BIRD";

    /**
     * Properties of entity Bird.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property's ordinal is both the cursor offset readEntity reads and one less than the
         * parameter index bindValues binds. For example, Sex has ordinal 9, so it is read at
         * offset + 9 and bound to parameter 10. Id is flagged as the primary key and maps to
         * column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Creation = new Property(1, java.util.Date.class, "creation", false, "CREATION");
        public final static Property Modification = new Property(2, java.util.Date.class, "modification", false, "MODIFICATION");
        /**
         * ID is a separate String property held in the NOT NULL TEXT column "ID", distinct from
         * the Long key Id held in "_id".
         */
        public final static Property ID = new Property(3, String.class, "ID", false, "ID");
        public final static Property SpecieId = new Property(4, Long.class, "specieId", false, "SPECIE_ID");
        public final static Property HatchDate = new Property(5, java.util.Date.class, "hatchDate", false, "HATCH_DATE");
        public final static Property VarietyId = new Property(6, Long.class, "varietyId", false, "VARIETY_ID");
        /**
         * The Java property is birdStatus but the column is STATUS, so raw SQL must use STATUS,
         * while query builders can use this Property directly.
         */
        public final static Property BirdStatus = new Property(7, int.class, "birdStatus", false, "STATUS");
        public final static Property Color = new Property(8, String.class, "color", false, "COLOR");
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        public final static Property RingingDate = new Property(10, java.util.Date.class, "ringingDate", false, "RINGING_DATE");
        public final static Property Cage = new Property(11, String.class, "cage", false, "CAGE");
        public final static Property Phenotype = new Property(12, String.class, "phenotype", false, "PHENOTYPE");
        public final static Property FatherId = new Property(13, Long.class, "fatherId", false, "FATHER_ID");
        public final static Property MotherId = new Property(14, Long.class, "motherId", false, "MOTHER_ID");
        public final static Property PriceRequested = new Property(15, Float.class, "priceRequested", false, "PRICE_REQUESTED");
        public final static Property SellDate = new Property(16, java.util.Date.class, "sellDate", false, "SELL_DATE");
        public final static Property SellPrice = new Property(17, Float.class, "sellPrice", false, "SELL_PRICE");
        public final static Property BuyerId = new Property(18, Long.class, "buyerId", false, "BUYER_ID");
        public final static Property DeathDate = new Property(19, java.util.Date.class, "deathDate", false, "DEATH_DATE");
        public final static Property DeathReason = new Property(20, String.class, "deathReason", false, "DEATH_REASON");
        public final static Property ExchangeDate = new Property(21, java.util.Date.class, "exchangeDate", false, "EXCHANGE_DATE");
        public final static Property ExchangeReason = new Property(22, String.class, "exchangeReason", false, "EXCHANGE_REASON");
        public final static Property ExchangeId = new Property(23, Long.class, "exchangeId", false, "EXCHANGE_ID");
        public final static Property LostDate = new Property(24, java.util.Date.class, "lostDate", false, "LOST_DATE");
        public final static Property LostDetails = new Property(25, String.class, "lostDetails", false, "LOST_DETAILS");
        public final static Property DonatedDate = new Property(26, java.util.Date.class, "donatedDate", false, "DONATED_DATE");
        public final static Property DonatedId = new Property(27, Long.class, "donatedId", false, "DONATED_ID");
        public final static Property OtherDetails = new Property(28, String.class, "otherDetails", false, "OTHER_DETAILS");
        public final static Property BuyPrice = new Property(29, Float.class, "buyPrice", false, "BUY_PRICE");
        public final static Property BuyDate = new Property(30, java.util.Date.class, "buyDate", false, "BUY_DATE");
        public final static Property OriginBreederId = new Property(31, Long.class, "originBreederId", false, "ORIGIN_BREEDER_ID");
        public final static Property Origin = new Property(32, int.class, "origin", false, "ORIGIN");
        public final static Property Genotype = new Property(33, String.class, "genotype", false, "GENOTYPE");
        public final static Property MutationId = new Property(34, Long.class, "mutationId", false, "MUTATION_ID");
        /**
         * Kept as an INTEGER 0 or 1, because bindValues writes 1L or 0L and readEntity treats any
         * non-zero value as true.
         */
        public final static Property Awarded = new Property(35, boolean.class, "awarded", false, "AWARDED");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity and the deep-loading
     * methods read it to reach the other tables' DAOs.
     */
    private DaoSession daoSession;

    /**
     * Holds the deep SELECT text after the first getSelectDeep call, so the string is built once
     * per DAO instance.
     */
    private String selectDeep;

    /**
     * Each DAO owns one instance of each converter, shared by both bindValues methods and both
     * readEntity methods. They turn the entity's status, sex and origin values into the integers
     * stored in STATUS, SEX and ORIGIN, and turn those integers back on read.
     */
    private final BirdStatus.StatusConverter birdStatusConverter = new BirdStatus.StatusConverter();
    private final Sex.SexConverter sexConverter = new Sex.SexConverter();
    private final OriginStatus.OriginConverter originConverter = new OriginStatus.OriginConverter();

    /**
     * Leaves daoSession null, so this instance cannot attach sessions to entities or run any deep
     * query.
     */
    public BirdDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as passing it to the base class, for
     * attachEntity and the deep joins.
     */
    public BirdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Properties ordinals. The NOT NULL columns are exactly the eight
        // that bindValues binds with no null check: creation, modification, ID, status, sex,
        // ringing date, origin and awarded. Dates are INTEGER milliseconds, and because "_id" is
        // an AUTOINCREMENT key, inserting NULL lets SQLite pick the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"BIRD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATION\" INTEGER NOT NULL ," + // 1: creation
                "\"MODIFICATION\" INTEGER NOT NULL ," + // 2: modification
                "\"ID\" TEXT NOT NULL ," + // 3: ID
                "\"SPECIE_ID\" INTEGER," + // 4: specieId
                "\"HATCH_DATE\" INTEGER," + // 5: hatchDate
                "\"VARIETY_ID\" INTEGER," + // 6: varietyId
                "\"STATUS\" INTEGER NOT NULL ," + // 7: birdStatus
                "\"COLOR\" TEXT," + // 8: color
                "\"SEX\" INTEGER NOT NULL ," + // 9: sex
                "\"RINGING_DATE\" INTEGER NOT NULL ," + // 10: ringingDate
                "\"CAGE\" TEXT," + // 11: cage
                "\"PHENOTYPE\" TEXT," + // 12: phenotype
                "\"FATHER_ID\" INTEGER," + // 13: fatherId
                "\"MOTHER_ID\" INTEGER," + // 14: motherId
                "\"PRICE_REQUESTED\" REAL," + // 15: priceRequested
                "\"SELL_DATE\" INTEGER," + // 16: sellDate
                "\"SELL_PRICE\" REAL," + // 17: sellPrice
                "\"BUYER_ID\" INTEGER," + // 18: buyerId
                "\"DEATH_DATE\" INTEGER," + // 19: deathDate
                "\"DEATH_REASON\" TEXT," + // 20: deathReason
                "\"EXCHANGE_DATE\" INTEGER," + // 21: exchangeDate
                "\"EXCHANGE_REASON\" TEXT," + // 22: exchangeReason
                "\"EXCHANGE_ID\" INTEGER," + // 23: exchangeId
                "\"LOST_DATE\" INTEGER," + // 24: lostDate
                "\"LOST_DETAILS\" TEXT," + // 25: lostDetails
                "\"DONATED_DATE\" INTEGER," + // 26: donatedDate
                "\"DONATED_ID\" INTEGER," + // 27: donatedId
                "\"OTHER_DETAILS\" TEXT," + // 28: otherDetails
                "\"BUY_PRICE\" REAL," + // 29: buyPrice
                "\"BUY_DATE\" INTEGER," + // 30: buyDate
                "\"ORIGIN_BREEDER_ID\" INTEGER," + // 31: originBreederId
                "\"ORIGIN\" INTEGER NOT NULL ," + // 32: origin
                "\"GENOTYPE\" TEXT," + // 33: genotype
                "\"MUTATION_ID\" INTEGER," + // 34: mutationId
                "\"AWARDED\" INTEGER NOT NULL );"); // 35: awarded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIRD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Bird entity) {
        // The statement is reused across entities, and a nullable field is skipped when it is
        // null, leaving its parameter unbound so SQLite stores NULL. Without clearing, a skipped
        // parameter would keep the previous entity's value.
        stmt.clearBindings();
 
        // When the id is null, parameter 1 stays unbound, so the insert writes NULL into "_id" and
        // SQLite assigns the row id that updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Creation, modification, ID and ringing date are read with no null check, so a Bird with
        // a null creation, modification or ringing date throws NullPointerException here instead
        // of reaching the NOT NULL columns.
        stmt.bindLong(2, entity.getCreation().getTime());
        stmt.bindLong(3, entity.getModification().getTime());
        stmt.bindString(4, entity.getID());
 
        Long specieId = entity.getSpecieId();
        if (specieId != null) {
            stmt.bindLong(5, specieId);
        }
 
        // Dates are stored as epoch milliseconds via getTime. For example, a Date one day after
        // the epoch binds 86400000, and readEntity rebuilds it with new Date(long).
        Date hatchDate = entity.getHatchDate();
        if (hatchDate != null) {
            stmt.bindLong(6, hatchDate.getTime());
        }
 
        Long varietyId = entity.getVarietyId();
        if (varietyId != null) {
            stmt.bindLong(7, varietyId);
        }
        // Status, sex and origin are always bound, through their converters, because their columns
        // are NOT NULL.
        stmt.bindLong(8, birdStatusConverter.convertToDatabaseValue(entity.getBirdStatus()));
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(9, color);
        }
        stmt.bindLong(10, sexConverter.convertToDatabaseValue(entity.getSex()));
        stmt.bindLong(11, entity.getRingingDate().getTime());
 
        String cage = entity.getCage();
        if (cage != null) {
            stmt.bindString(12, cage);
        }
 
        String phenotype = entity.getPhenotype();
        if (phenotype != null) {
            stmt.bindString(13, phenotype);
        }
 
        Long fatherId = entity.getFatherId();
        if (fatherId != null) {
            stmt.bindLong(14, fatherId);
        }
 
        Long motherId = entity.getMotherId();
        if (motherId != null) {
            stmt.bindLong(15, motherId);
        }
 
        Float priceRequested = entity.getPriceRequested();
        if (priceRequested != null) {
            // The Float is widened to double for the REAL column. Reads go back through getFloat,
            // so prices round-trip at float precision.
            stmt.bindDouble(16, priceRequested);
        }
 
        Date sellDate = entity.getSellDate();
        if (sellDate != null) {
            stmt.bindLong(17, sellDate.getTime());
        }
 
        Float sellPrice = entity.getSellPrice();
        if (sellPrice != null) {
            stmt.bindDouble(18, sellPrice);
        }
 
        Long buyerId = entity.getBuyerId();
        if (buyerId != null) {
            stmt.bindLong(19, buyerId);
        }
 
        Date deathDate = entity.getDeathDate();
        if (deathDate != null) {
            stmt.bindLong(20, deathDate.getTime());
        }
 
        String deathReason = entity.getDeathReason();
        if (deathReason != null) {
            stmt.bindString(21, deathReason);
        }
 
        Date exchangeDate = entity.getExchangeDate();
        if (exchangeDate != null) {
            stmt.bindLong(22, exchangeDate.getTime());
        }
 
        String exchangeReason = entity.getExchangeReason();
        if (exchangeReason != null) {
            stmt.bindString(23, exchangeReason);
        }
 
        Long exchangeId = entity.getExchangeId();
        if (exchangeId != null) {
            stmt.bindLong(24, exchangeId);
        }
 
        Date lostDate = entity.getLostDate();
        if (lostDate != null) {
            stmt.bindLong(25, lostDate.getTime());
        }
 
        String lostDetails = entity.getLostDetails();
        if (lostDetails != null) {
            stmt.bindString(26, lostDetails);
        }
 
        Date donatedDate = entity.getDonatedDate();
        if (donatedDate != null) {
            stmt.bindLong(27, donatedDate.getTime());
        }
 
        Long donatedId = entity.getDonatedId();
        if (donatedId != null) {
            stmt.bindLong(28, donatedId);
        }
 
        String otherDetails = entity.getOtherDetails();
        if (otherDetails != null) {
            stmt.bindString(29, otherDetails);
        }
 
        Float buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindDouble(30, buyPrice);
        }
 
        Date buyDate = entity.getBuyDate();
        if (buyDate != null) {
            stmt.bindLong(31, buyDate.getTime());
        }
 
        Long originBreederId = entity.getOriginBreederId();
        if (originBreederId != null) {
            stmt.bindLong(32, originBreederId);
        }
        stmt.bindLong(33, originConverter.convertToDatabaseValue(entity.getOrigin()));
 
        String genotype = entity.getGenotype();
        if (genotype != null) {
            stmt.bindString(34, genotype);
        }
 
        Long mutationId = entity.getMutationId();
        if (mutationId != null) {
            stmt.bindLong(35, mutationId);
        }
        // The primitive boolean is always bound: 1 for true and 0 for false.
        stmt.bindLong(36, entity.getAwarded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Bird entity) {
        // This overload for the platform SQLiteStatement binds the same indices in the same order
        // as the DatabaseStatement version, so any column change must be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreation().getTime());
        stmt.bindLong(3, entity.getModification().getTime());
        stmt.bindString(4, entity.getID());
 
        Long specieId = entity.getSpecieId();
        if (specieId != null) {
            stmt.bindLong(5, specieId);
        }
 
        Date hatchDate = entity.getHatchDate();
        if (hatchDate != null) {
            stmt.bindLong(6, hatchDate.getTime());
        }
 
        Long varietyId = entity.getVarietyId();
        if (varietyId != null) {
            stmt.bindLong(7, varietyId);
        }
        stmt.bindLong(8, birdStatusConverter.convertToDatabaseValue(entity.getBirdStatus()));
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(9, color);
        }
        stmt.bindLong(10, sexConverter.convertToDatabaseValue(entity.getSex()));
        stmt.bindLong(11, entity.getRingingDate().getTime());
 
        String cage = entity.getCage();
        if (cage != null) {
            stmt.bindString(12, cage);
        }
 
        String phenotype = entity.getPhenotype();
        if (phenotype != null) {
            stmt.bindString(13, phenotype);
        }
 
        Long fatherId = entity.getFatherId();
        if (fatherId != null) {
            stmt.bindLong(14, fatherId);
        }
 
        Long motherId = entity.getMotherId();
        if (motherId != null) {
            stmt.bindLong(15, motherId);
        }
 
        Float priceRequested = entity.getPriceRequested();
        if (priceRequested != null) {
            stmt.bindDouble(16, priceRequested);
        }
 
        Date sellDate = entity.getSellDate();
        if (sellDate != null) {
            stmt.bindLong(17, sellDate.getTime());
        }
 
        Float sellPrice = entity.getSellPrice();
        if (sellPrice != null) {
            stmt.bindDouble(18, sellPrice);
        }
 
        Long buyerId = entity.getBuyerId();
        if (buyerId != null) {
            stmt.bindLong(19, buyerId);
        }
 
        Date deathDate = entity.getDeathDate();
        if (deathDate != null) {
            stmt.bindLong(20, deathDate.getTime());
        }
 
        String deathReason = entity.getDeathReason();
        if (deathReason != null) {
            stmt.bindString(21, deathReason);
        }
 
        Date exchangeDate = entity.getExchangeDate();
        if (exchangeDate != null) {
            stmt.bindLong(22, exchangeDate.getTime());
        }
 
        String exchangeReason = entity.getExchangeReason();
        if (exchangeReason != null) {
            stmt.bindString(23, exchangeReason);
        }
 
        Long exchangeId = entity.getExchangeId();
        if (exchangeId != null) {
            stmt.bindLong(24, exchangeId);
        }
 
        Date lostDate = entity.getLostDate();
        if (lostDate != null) {
            stmt.bindLong(25, lostDate.getTime());
        }
 
        String lostDetails = entity.getLostDetails();
        if (lostDetails != null) {
            stmt.bindString(26, lostDetails);
        }
 
        Date donatedDate = entity.getDonatedDate();
        if (donatedDate != null) {
            stmt.bindLong(27, donatedDate.getTime());
        }
 
        Long donatedId = entity.getDonatedId();
        if (donatedId != null) {
            stmt.bindLong(28, donatedId);
        }
 
        String otherDetails = entity.getOtherDetails();
        if (otherDetails != null) {
            stmt.bindString(29, otherDetails);
        }
 
        Float buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindDouble(30, buyPrice);
        }
 
        Date buyDate = entity.getBuyDate();
        if (buyDate != null) {
            stmt.bindLong(31, buyDate.getTime());
        }
 
        Long originBreederId = entity.getOriginBreederId();
        if (originBreederId != null) {
            stmt.bindLong(32, originBreederId);
        }
        stmt.bindLong(33, originConverter.convertToDatabaseValue(entity.getOrigin()));
 
        String genotype = entity.getGenotype();
        if (genotype != null) {
            stmt.bindString(34, genotype);
        }
 
        Long mutationId = entity.getMutationId();
        if (mutationId != null) {
            stmt.bindLong(35, mutationId);
        }
        stmt.bindLong(36, entity.getAwarded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Bird entity) {
        super.attachEntity(entity);
        // Hands the loaded or inserted entity the DAO's session, after the base class's own attach
        // step.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, and NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Bird readEntity(Cursor cursor, int offset) {
        // The offset lets this same method read a Bird from any column block of a joined row, not
        // just from column 0. Nullable columns are tested with isNull first, so an absent value
        // becomes null rather than whatever getLong or getString returns for NULL. Only the NOT
        // NULL columns are read directly.
        Bird entity = new Bird( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            new Date(cursor.getLong(offset + 1)), // creation
            new Date(cursor.getLong(offset + 2)), // modification
            cursor.getString(offset + 3), // ID
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // specieId
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // hatchDate
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // varietyId
            birdStatusConverter.convertToEntityProperty(cursor.getInt(offset + 7)), // birdStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // color
            sexConverter.convertToEntityProperty(cursor.getInt(offset + 9)), // sex
            new Date(cursor.getLong(offset + 10)), // ringingDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phenotype
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // fatherId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // motherId
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // priceRequested
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // sellDate
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // sellPrice
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // buyerId
            cursor.isNull(offset + 19) ? null : new Date(cursor.getLong(offset + 19)), // deathDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // deathReason
            cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)), // exchangeDate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // exchangeReason
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // exchangeId
            cursor.isNull(offset + 24) ? null : new Date(cursor.getLong(offset + 24)), // lostDate
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // lostDetails
            cursor.isNull(offset + 26) ? null : new Date(cursor.getLong(offset + 26)), // donatedDate
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // donatedId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // otherDetails
            cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29), // buyPrice
            cursor.isNull(offset + 30) ? null : new Date(cursor.getLong(offset + 30)), // buyDate
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // originBreederId
            originConverter.convertToEntityProperty(cursor.getInt(offset + 32)), // origin
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // genotype
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // mutationId
            cursor.getShort(offset + 35) != 0 // awarded
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Bird entity, int offset) {
        // Overwrites every field of an existing instance using the same offsets and conversions as
        // the constructor-based readEntity, so the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreation(new Date(cursor.getLong(offset + 1)));
        entity.setModification(new Date(cursor.getLong(offset + 2)));
        entity.setID(cursor.getString(offset + 3));
        entity.setSpecieId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHatchDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setVarietyId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setBirdStatus(birdStatusConverter.convertToEntityProperty(cursor.getInt(offset + 7)));
        entity.setColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(sexConverter.convertToEntityProperty(cursor.getInt(offset + 9)));
        entity.setRingingDate(new Date(cursor.getLong(offset + 10)));
        entity.setCage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhenotype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFatherId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMotherId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setPriceRequested(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setSellDate(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setSellPrice(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setBuyerId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setDeathDate(cursor.isNull(offset + 19) ? null : new Date(cursor.getLong(offset + 19)));
        entity.setDeathReason(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExchangeDate(cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)));
        entity.setExchangeReason(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExchangeId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setLostDate(cursor.isNull(offset + 24) ? null : new Date(cursor.getLong(offset + 24)));
        entity.setLostDetails(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDonatedDate(cursor.isNull(offset + 26) ? null : new Date(cursor.getLong(offset + 26)));
        entity.setDonatedId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setOtherDetails(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBuyPrice(cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29));
        entity.setBuyDate(cursor.isNull(offset + 30) ? null : new Date(cursor.getLong(offset + 30)));
        entity.setOriginBreederId(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setOrigin(originConverter.convertToEntityProperty(cursor.getInt(offset + 32)));
        entity.setGenotype(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMutationId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setAwarded(cursor.getShort(offset + 35) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Bird entity, long rowId) {
        // For the INTEGER PRIMARY KEY table, the row id returned by an insert is the "_id" value,
        // so it is stored on the entity as its id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Bird entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Bird entity) {
        // Expects a non-null entity, and is true once an id has been set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class's update operations run for Bird.
        return true;
    }
    
    /**
     * The order of the column blocks T, T0 to T8 here is the order in which loadCurrentDeep
     * consumes them, so the two methods must change together. LEFT JOIN keeps the bird row even
     * when a link column is NULL or matches no row; the missing block's columns then come back as
     * NULL.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getSpecieDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getVarietyDao().getAllColumns());
            builder.append(',');
            // Mother and father are themselves birds, so each of these self-join aliases adds a
            // full block of BIRD columns. T2 joins on MOTHER_ID and T3 on FATHER_ID, matching the
            // mother-then-father order in loadCurrentDeep.
            SqlUtils.appendColumns(builder, "T2", daoSession.getBirdDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getBirdDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getContactDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getContactDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getContactDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getContactDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getMutationDao().getAllColumns());
            builder.append(" FROM BIRD T");
            builder.append(" LEFT JOIN SPECIE T0 ON T.\"SPECIE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN VARIETY T1 ON T.\"VARIETY_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN BIRD T2 ON T.\"MOTHER_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN BIRD T3 ON T.\"FATHER_ID\"=T3.\"_id\"");
            // Four separate CONTACT aliases are needed because buyer, exchange, donation and
            // origin breeder each refer to a possibly different contact in the same row.
            builder.append(" LEFT JOIN CONTACT T4 ON T.\"BUYER_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN CONTACT T5 ON T.\"EXCHANGE_ID\"=T5.\"_id\"");
            builder.append(" LEFT JOIN CONTACT T6 ON T.\"DONATED_ID\"=T6.\"_id\"");
            builder.append(" LEFT JOIN CONTACT T7 ON T.\"ORIGIN_BREEDER_ID\"=T7.\"_id\"");
            builder.append(" LEFT JOIN MUTATION T8 ON T.\"MUTATION_ID\"=T8.\"_id\"");
            // The trailing space lets loadDeep append "WHERE " and queryDeep append the caller's
            // clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Bird loadCurrentDeep(Cursor cursor, boolean lock) {
        // The main bird always occupies the first block, starting at column 0.
        Bird entity = loadCurrent(cursor, 0, lock);
        // The offset is the start of the next block. With 36 bird columns, the specie block starts
        // at 36; if the specie table has n columns, the variety block starts at 36 + n, and so on.
        int offset = getAllColumns().length;

        Specie specie = loadCurrentOther(daoSession.getSpecieDao(), cursor, offset);
        entity.setSpecie(specie);
        offset += daoSession.getSpecieDao().getAllColumns().length;

        Variety variety = loadCurrentOther(daoSession.getVarietyDao(), cursor, offset);
        entity.setVariety(variety);
        offset += daoSession.getVarietyDao().getAllColumns().length;

        // The same DAO is used for mother and father, and the offset is advanced by the full bird
        // column count after each one, so father starts exactly 36 columns after mother.
        Bird mother = loadCurrentOther(daoSession.getBirdDao(), cursor, offset);
        entity.setMother(mother);
        offset += daoSession.getBirdDao().getAllColumns().length;

        Bird father = loadCurrentOther(daoSession.getBirdDao(), cursor, offset);
        entity.setFather(father);
        offset += daoSession.getBirdDao().getAllColumns().length;

        Contact buyer = loadCurrentOther(daoSession.getContactDao(), cursor, offset);
        entity.setBuyer(buyer);
        offset += daoSession.getContactDao().getAllColumns().length;

        Contact exchangeBreeder = loadCurrentOther(daoSession.getContactDao(), cursor, offset);
        entity.setExchangeBreeder(exchangeBreeder);
        offset += daoSession.getContactDao().getAllColumns().length;

        Contact donationBreeder = loadCurrentOther(daoSession.getContactDao(), cursor, offset);
        entity.setDonationBreeder(donationBreeder);
        offset += daoSession.getContactDao().getAllColumns().length;

        Contact originBreeder = loadCurrentOther(daoSession.getContactDao(), cursor, offset);
        entity.setOriginBreeder(originBreeder);
        offset += daoSession.getContactDao().getAllColumns().length;

        // The mutation block is the last in the SELECT, so the offset is not advanced after it.
        Mutation mutation = loadCurrentOther(daoSession.getMutationDao(), cursor, offset);
        entity.setMutation(mutation);

        return entity;    
    }

    public Bird loadDeep(Long key) {
        // Requires a single primary-key column, because the key is passed as one query argument
        // below.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a placeholder on the alias T's key column, which keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes string arguments only, so the key is passed as its decimal text; for
        // example, 42L becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row means no bird with that key and returns null; more than one row is reported
            // with an IllegalStateException that gives the count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true because this single load holds no identity-scope lock of its
            // own.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the early null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Bird objects. */
    public List<Bird> loadAllDeepFromCursor(Cursor cursor) {
        // The caller keeps ownership of the cursor; this method never closes it. The count
        // pre-sizes both the list and the identity scope.
        int count = cursor.getCount();
        List<Bird> list = new ArrayList<Bird>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why each row is
            // loaded with lock set to false. The unlock sits in finally so that a failure on any
            // row cannot leave the scope locked.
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
    
    protected List<Bird> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Wraps loadAllDeepFromCursor and always closes the cursor, even if loading a row throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Bird> queryDeep(String where, String... selectionArg) {
        // The clause is appended verbatim after the deep SELECT's trailing space, so it must begin
        // with WHERE (or another clause keyword) and must refer to columns by alias. For example,
        // "WHERE T.\"CAGE\"=?" with the argument "A1" returns every bird in that cage, each with
        // its related objects attached.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
