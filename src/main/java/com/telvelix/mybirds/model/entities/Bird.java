/*
 * Models one bird record stored through greenDAO: column values, foreign-key ids for species,
 * variety, parents, mutation and several contacts, and the lazily loaded objects those ids point
 * to. Each to-one getter compares its id field with a transient resolved key and queries the DAO
 * only when the two differ. Each to-many getter queries once and caches the list until the
 * matching reset call. These lookups, and delete, update and refresh, need a DaoSession given
 * first through __setDaoSession, otherwise they throw DaoException. The object also travels as a
 * Parcelable, written and read field by field in one fixed order, and through Java serialization,
 * which skips the transient session and cache keys.
 */
package com.telvelix.mybirds.model.entities;

import app.media.DateUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Bird implements Serializable, Parcelable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized Bird
     * objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8650405321936340556L;

    /**
     * Bird sorting criteria.
     */
    public enum Sort {
        /**
         * Two orderings offered to callers, by a date or by the ring text; nothing in this class
         * reads them.
         */
        DATE,
        RING
    }

    /** Bird unique ID. */
    private Long id;

    /**
     * Nothing in this class fills the creation and modification timestamps; they arrive only
     * through the full constructor, the setters or a parcel.
     */
    private Date creation;

    private Date modification;

    /**
     * Other IDs to be managed: leg ring.
     */
    private String ID;

    /**
     * Identifier of specie.
     */
    private Long specieId;

    /**
     * Cached target of specieId. getSpecie and setSpecie fill it, and it is trusted only while
     * specie__resolvedKey equals specieId.
     */
    private Specie specie;

    /**
     * Variety identifier.
     */
    private Long varietyId;

    /**
     * Cached target of varietyId, kept in step through variety__resolvedKey in the same way as
     * specie.
     */
    private Variety variety;

    /** Hatch date if any. */
    private Date hatchDate;

    /** Current status of bird. */
    private BirdStatus birdStatus;

    /**
     * Parceled by enum ordinal, with -1 standing for no sex set.
     */
    private Sex sex;

    /**
     * Besides recording when the ring was fitted, this date takes part in equals when both
     * compared birds have one.
     */
    private Date ringingDate;
    /**
     * Id of another row of the bird table: getFather loads it with BirdDao, so parents are Bird
     * records themselves.
     */
    private Long fatherId;

    /**
     * Cached father. It is written into the parcel as a whole Bird, so a resolved chain of
     * ancestors travels nested inside the parcel.
     */
    private Bird father;

    /**
     * Id of the mother row in the bird table, resolved by getMother the same way as fatherId.
     */
    private Long motherId;

    /**
     * Cached mother, parceled as a nested Bird just like father.
     */
    private Bird mother;

    private String color;

    /**
     * Cage if any.
     */
    private String cage;

    /** Specimen phenotype. */
    private String phenotype;

    /** Price for sale. Only if status {@link BirdStatus#FOR_SALE}. */
    private Float priceRequested;

    /** Sale date if any. */
    private Date sellDate;

    /** Sold price. */
    private Float sellPrice;

    /**
     * Contact id read by getBuyer; setBuyer overwrites it with the given contact's id.
     */
    private Long buyerId;
    private Contact buyer;

    /** Death date if any. */
    private Date deathDate;

    /** Death reason if any. */
    private String deathReason;

    /** Exchange date if any. */
    private Date exchangeDate;

    /** Exchange reason if any. */
    private String exchangeReason;

    /**
     * Holds the id of the Contact returned by getExchangeBreeder, and setExchangeBreeder writes
     * the contact's id here.
     */
    private Long exchangeId;
    private Contact exchangeBreeder;

    /** Lost date if any. **/
    private Date lostDate;

    /** Lost details if any. **/
    private String lostDetails;

    /** Donated date if any. **/
    private Date donatedDate;

    /**
     * Holds the id of the Contact returned by getDonationBreeder, and setDonationBreeder writes
     * the contact's id here.
     */
    private Long donatedId;

    /**
     * Cached donation contact. getNewDonationBreeder reads it directly, with no database access.
     */
    private Contact donationBreeder;

    /** Other details if any. **/
    private String otherDetails;

    /** Bird purchase price, if reported. */
    private Float buyPrice;

    /** Acquisition date if exists. **/
    private Date buyDate;

    /**
     * Contact id read by getOriginBreeder; setOriginBreeder keeps it equal to the cached contact's
     * id.
     */
    private Long originBreederId;

    private Contact originBreeder;

    /** The origin of the bird. It is indicated optionally. **/
    private OriginStatus origin;

    private String genotype;

    /**
     * Null means not loaded yet, not empty: getPictures queries only while this is null, and a
     * parcel may supply it directly.
     */
    private List<Picture> pictures;

    /**
     * Lazily loaded like pictures; resetContests sets it back to null to force a new query.
     */
    private List<Contest> contests;

    /**
     * Lazily loaded like pictures; resetNotes sets it back to null to force a new query.
     */
    private List<Note> notes;

    /**
     * Identifier of mutation.
     */
    private Long mutationId;

    /**
     * Cached target of mutationId, kept in step through mutation__resolvedKey.
     */
    private Mutation mutation;

    /** It has obtained prizes in contests? */
    private boolean awarded;

    /**
     * Id that buyer was last loaded for, with null meaning never resolved. These keys are
     * transient and never parceled, so on a copy rebuilt from a stream or parcel the to-one
     * getters try to query. With daoSession also gone, they throw DaoException even though the
     * related object may have been carried along; the getNew methods read the carried object
     * instead.
     */
    private transient Long buyer__resolvedKey;

    private transient Long exchangeBreeder__resolvedKey;

    private transient Long donationBreeder__resolvedKey;

    private transient Long father__resolvedKey;

    private transient Long mother__resolvedKey;

    private transient Long specie__resolvedKey;

    private transient Long variety__resolvedKey;

    private transient Long originBreeder__resolvedKey;

    private transient Long mutation__resolvedKey;

    /**
     * Selection flag used outside persistence: it is not a constructor argument, but it is written
     * to and read back from the parcel.
     */
    private boolean selected;

    /**
     * Set only through __setDaoSession; transient, so serialization and parceling both produce a
     * detached copy.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession whenever the session is set, and used by delete, update and refresh.
     */
    private transient BirdDao myDao;

    /**
     * Takes ids only, so related objects, the three lists and the selected flag start unset and
     * are resolved later by the lazy getters. The parameter order differs from the field order
     * (hatchDate before varietyId, color before sex), so callers must match arguments by position
     * with care, since several neighbours share a type.
     */
    public Bird(Long id,  Date creation , Date modification , String ID, Long specieId, Date hatchDate, Long varietyId,  BirdStatus birdStatus, String color,
                Sex sex, Date ringingDate, String cage, String phenotype,
                Long fatherId, Long motherId, Float priceRequested, Date sellDate, Float sellPrice, Long buyerId, Date deathDate, String deathReason,
                Date exchangeDate, String exchangeReason, Long exchangeId, Date lostDate, String lostDetails,
                Date donatedDate, Long donatedId, String otherDetails, Float buyPrice, Date buyDate, Long originBreederId,
                OriginStatus origin, String genotype, Long mutationId, boolean awarded) {
        this.id = id;
        this.creation = creation;
        this.modification = modification;
        this.ID = ID;
        this.specieId = specieId;
        this.hatchDate = hatchDate;
        this.varietyId = varietyId;
        this.birdStatus = birdStatus;
        this.color = color;
        this.sex = sex;
        this.ringingDate = ringingDate;
        this.cage = cage;
        this.phenotype = phenotype;
        this.fatherId = fatherId;
        this.motherId = motherId;
        this.priceRequested = priceRequested;
        this.sellDate = sellDate;
        this.sellPrice = sellPrice;
        this.buyerId = buyerId;
        this.deathDate = deathDate;
        this.deathReason = deathReason;
        this.exchangeDate = exchangeDate;
        this.exchangeReason = exchangeReason;
        this.exchangeId = exchangeId;
        this.lostDate = lostDate;
        this.lostDetails = lostDetails;
        this.donatedDate = donatedDate;
        this.donatedId = donatedId;
        this.otherDetails = otherDetails;
        this.buyPrice = buyPrice;
        this.buyDate = buyDate;
        this.originBreederId = originBreederId;
        this.origin = origin;
        this.genotype = genotype;
        this.mutationId = mutationId;
        this.awarded = awarded;
    }

    /**
     * Leaves every reference null and both boolean flags false.
     */
    public Bird() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreation() {
        return this.creation;
    }

    public void setCreation(Date creation) {
        this.creation = creation;
    }

    public Date getModification() {
        return this.modification;
    }

    public void setModification(Date modification) {
        this.modification = modification;
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Long getSpecieId() {
        return this.specieId;
    }

    /**
     * Changing only the id leaves the old specie cached, but the next getSpecie sees the key
     * mismatch and reloads it.
     */
    public void setSpecieId(Long specieId) {
        this.specieId = specieId;
    }

    public Date getHatchDate() {
        return this.hatchDate;
    }

    public void setHatchDate(Date hatchDate) {
        this.hatchDate = hatchDate;
    }

    public Long getVarietyId() {
        return this.varietyId;
    }

    public void setVarietyId(Long varietyId) {
        this.varietyId = varietyId;
    }

    public BirdStatus getBirdStatus() {
        return this.birdStatus;
    }

    public void setBirdStatus(BirdStatus birdStatus) {
        this.birdStatus = birdStatus;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Sex getSex() {
        return this.sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public Date getRingingDate() {
        return this.ringingDate;
    }

    public void setRingingDate(Date ringingDate) {
        this.ringingDate = ringingDate;
    }

    public String getCage() {
        return this.cage;
    }

    public void setCage(String cage) {
        this.cage = cage;
    }

    public String getPhenotype() {
        return this.phenotype;
    }

    public void setPhenotype(String phenotype) {
        this.phenotype = phenotype;
    }

    public Long getFatherId() {
        return this.fatherId;
    }

    /**
     * The cached father is not cleared here; getFather notices the changed key and loads the new
     * parent.
     */
    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public Long getMotherId() {
        return this.motherId;
    }

    public void setMotherId(Long motherId) {
        this.motherId = motherId;
    }

    public Float getPriceRequested() {
        return this.priceRequested;
    }

    public void setPriceRequested(Float priceRequested) {
        this.priceRequested = priceRequested;
    }

    public Date getSellDate() {
        return this.sellDate;
    }

    public void setSellDate(Date sellDate) {
        this.sellDate = sellDate;
    }

    public Float getSellPrice() {
        return this.sellPrice;
    }

    public void setSellPrice(Float sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Long getBuyerId() {
        return this.buyerId;
    }

    public void setBuyerId(Long buyerId) {
        this.buyerId = buyerId;
    }

    public Date getDeathDate() {
        return this.deathDate;
    }

    public void setDeathDate(Date deathDate) {
        this.deathDate = deathDate;
    }

    public String getDeathReason() {
        return this.deathReason;
    }

    public void setDeathReason(String deathReason) {
        this.deathReason = deathReason;
    }

    public Date getExchangeDate() {
        return this.exchangeDate;
    }

    public void setExchangeDate(Date exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public String getExchangeReason() {
        return this.exchangeReason;
    }

    public void setExchangeReason(String exchangeReason) {
        this.exchangeReason = exchangeReason;
    }

    public Long getExchangeId() {
        return this.exchangeId;
    }

    public void setExchangeId(Long exchangeId) {
        this.exchangeId = exchangeId;
    }

    public Date getLostDate() {
        return this.lostDate;
    }

    public void setLostDate(Date lostDate) {
        this.lostDate = lostDate;
    }

    public String getLostDetails() {
        return this.lostDetails;
    }

    public void setLostDetails(String lostDetails) {
        this.lostDetails = lostDetails;
    }

    public Date getDonatedDate() {
        return this.donatedDate;
    }

    public void setDonatedDate(Date donatedDate) {
        this.donatedDate = donatedDate;
    }

    public Long getDonatedId() {
        return this.donatedId;
    }

    public void setDonatedId(Long donatedId) {
        this.donatedId = donatedId;
    }

    public String getOtherDetails() {
        return this.otherDetails;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    public Float getBuyPrice() {
        return this.buyPrice;
    }

    public void setBuyPrice(Float buyPrice) {
        this.buyPrice = buyPrice;
    }

    public Date getBuyDate() {
        return this.buyDate;
    }

    public void setBuyDate(Date buyDate) {
        this.buyDate = buyDate;
    }

    public Long getOriginBreederId() {
        return this.originBreederId;
    }

    public void setOriginBreederId(Long originBreederId) {
        this.originBreederId = originBreederId;
    }

    public OriginStatus getOrigin() {
        return this.origin;
    }

    public void setOrigin(OriginStatus origin) {
        this.origin = origin;
    }

    public String getGenotype() {
        return this.genotype;
    }

    public void setGenotype(String genotype) {
        this.genotype = genotype;
    }

    public boolean getAwarded() {
        return this.awarded;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public Long getMutationId() {
        return this.mutationId;
    }

    public void setMutationId(Long mutationId) {
        this.mutationId = mutationId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** To-one relationship, resolved on first access. */
    public Specie getSpecie() {
        // Example: with specieId 5 and no resolved key, the first call loads row 5 and records 5.
        // Later calls return the cache until specieId changes, say to 7, when the mismatch 5
        // versus 7 triggers a load of 7.
        Long __key = this.specieId;
        // While specieId is null the resolved key also stays null, so this test passes and the DAO
        // is asked again on every call.
        if (specie__resolvedKey == null || !specie__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SpecieDao targetDao = daoSession.getSpecieDao();
            // The query runs outside the lock, so two threads may both load. The lock only makes
            // the object and its key change together.
            Specie specieNew = targetDao.load(__key);
            synchronized (this) {
                specie = specieNew;
            	specie__resolvedKey = __key;
            }
        }
        return specie;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setSpecie(Specie specie)
    {
        synchronized (this)
        {
            // All three fields change under one lock so the cache, id and key never disagree.
            // Passing a specie whose id is still null leaves both id and key null, so the next
            // getSpecie queries again.
            this.specie = specie;
            specieId = specie == null ? null : specie.getId();
            specie__resolvedKey = specieId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Variety getVariety() {
        // Same resolve-on-mismatch scheme as getSpecie, using varietyId and VarietyDao.
        Long __key = this.varietyId;
        if (variety__resolvedKey == null || !variety__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VarietyDao targetDao = daoSession.getVarietyDao();
            Variety varietyNew = targetDao.load(__key);
            synchronized (this) {
                variety = varietyNew;
            	variety__resolvedKey = __key;
            }
        }
        return variety;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setVariety(Variety variety)
    {
        synchronized (this)
        {
            this.variety = variety;
            varietyId = variety == null ? null : variety.getId();
            variety__resolvedKey = varietyId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Bird getFather() {
        // Loads from the bird table itself, keyed by fatherId, with the same mismatch test as
        // getSpecie.
        Long __key = this.fatherId;
        if (father__resolvedKey == null || !father__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BirdDao targetDao = daoSession.getBirdDao();
            Bird fatherNew = targetDao.load(__key);
            synchronized (this) {
            	father = fatherNew;
            	father__resolvedKey = __key;
            }
        }
        return father;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setFather(Bird father)
    {
        synchronized (this)
        {
            // Takes the father's current id, so a parent not yet inserted leaves fatherId null.
            this.father = father;
            fatherId = father == null ? null : father.getId();
            father__resolvedKey = fatherId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Bird getMother() {
        // Mirror of getFather, keyed by motherId.
        Long __key = this.motherId;
        if (mother__resolvedKey == null || !mother__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BirdDao targetDao = daoSession.getBirdDao();
            Bird motherNew = targetDao.load(__key);
            synchronized (this) {
            	mother = motherNew;
            	mother__resolvedKey = __key;
            }
        }
        return mother;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMother(Bird mother)
    {
        synchronized (this)
        {
            this.mother = mother;
            motherId = mother == null ? null : mother.getId();
            mother__resolvedKey = motherId;
        }
    }

    /** Exchange breeder as currently held, without loading it from the database. */
    public Contact getNewExchangeBreeder() {
        // Returns the field even when exchangeId no longer matches it or it was never loaded, so
        // it may be null or stale. It suits detached or unparceled copies, where
        // getExchangeBreeder would throw.
        return exchangeBreeder;
    }

    /** Donation breeder as currently held, without loading it from the database. */
    public Contact getNewDonationBreeder() {
        // Same as getNewExchangeBreeder, but for the donation contact; the result may not match
        // donatedId.
        return donationBreeder;
    }

    /** Buyer as currently held, without loading it from the database. */
    public Contact getNewBuyer() {
        // May be null or out of step with buyerId, since no key check is made.
        return buyer;
    }

    /** Origin breeder as currently held, without loading it from the database. */
    public Contact getNewOriginBreeder() {
        // May be null or out of step with originBreederId, since no key check is made.
        return originBreeder;
    }

    /** To-one relationship, resolved on first access. */
    public Mutation getMutation() {
        // Same resolve-on-mismatch scheme as getSpecie, using mutationId and MutationDao.
        Long __key = this.mutationId;
        if (mutation__resolvedKey == null || !mutation__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MutationDao targetDao = daoSession.getMutationDao();
            Mutation mutationNew = targetDao.load(__key);
            synchronized (this) {
            	mutation = mutationNew;
            	mutation__resolvedKey = __key;
            }
        }
        return mutation;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMutation(Mutation mutation)
    {
        synchronized (this)
        {
            this.mutation = mutation;
            mutationId = mutation == null ? null : mutation.getId();
            mutation__resolvedKey = mutationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Contact getBuyer() {
        // Resolves buyerId through ContactDao. The contact getters differ only in which id field
        // they read.
        Long __key = this.buyerId;
        if (buyer__resolvedKey == null || !buyer__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactDao targetDao = daoSession.getContactDao();
            Contact buyerNew = targetDao.load(__key);
            synchronized (this) {
            	buyer = buyerNew;
            	buyer__resolvedKey = __key;
            }
        }
        return buyer;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setBuyer(Contact buyer)
    {
        synchronized (this)
        {
            this.buyer = buyer;
            buyerId = buyer == null ? null : buyer.getId();
            buyer__resolvedKey = buyerId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Contact getExchangeBreeder() {
        // The key comes from exchangeId, and the loaded contact is cached in exchangeBreeder.
        Long __key = this.exchangeId;
        if (exchangeBreeder__resolvedKey == null || !exchangeBreeder__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactDao targetDao = daoSession.getContactDao();
            Contact exchangeBreederNew = targetDao.load(__key);
            synchronized (this) {
            	exchangeBreeder = exchangeBreederNew;
            	exchangeBreeder__resolvedKey = __key;
            }
        }
        return exchangeBreeder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setExchangeBreeder(Contact exchangeBreeder)
    {
        synchronized (this)
        {
            this.exchangeBreeder = exchangeBreeder;
            exchangeId = exchangeBreeder == null ? null : exchangeBreeder.getId();
            exchangeBreeder__resolvedKey = exchangeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Contact getDonationBreeder() {
        // The key comes from donatedId, and the loaded contact is cached in donationBreeder.
        Long __key = this.donatedId;
        if (donationBreeder__resolvedKey == null || !donationBreeder__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactDao targetDao = daoSession.getContactDao();
            Contact donationBreederNew = targetDao.load(__key);
            synchronized (this) {
            	donationBreeder = donationBreederNew;
            	donationBreeder__resolvedKey = __key;
            }
        }
        return donationBreeder;
    }

    /** To-one relationship, resolved on first access. */
    public Contact getOriginBreeder() {
        // The key comes from originBreederId, and the loaded contact is cached in originBreeder.
        Long __key = this.originBreederId;
        if (originBreeder__resolvedKey == null || !originBreeder__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContactDao targetDao = daoSession.getContactDao();
            Contact originBreederNew = targetDao.load(__key);
            synchronized (this) {
            	originBreeder = originBreederNew;
            	originBreeder__resolvedKey = __key;
            }
        }
        return originBreeder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setOriginBreeder(Contact originBreeder)
    {
        synchronized (this)
        {
            // Updates cache, id and key together so the next getOriginBreeder returns this contact
            // without a query.
            this.originBreeder = originBreeder;
            originBreederId = originBreeder == null ? null : originBreeder.getId();
            originBreeder__resolvedKey = originBreederId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDonationBreeder(Contact donationBreeder)
    {
        synchronized (this)
        {
            // Updates cache, donatedId and key together so the next getDonationBreeder returns
            // this contact without a query.
            this.donationBreeder = donationBreeder;
            donatedId = donationBreeder == null ? null : donationBreeder.getId();
            donationBreeder__resolvedKey = donatedId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Note> getNotes() {
        // Unlike the to-one getters, no key is compared. Once loaded, the list is kept even if id
        // changes, until resetNotes clears it.
        if (notes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NoteDao targetDao = daoSession.getNoteDao();
            // Queries notes belonging to this bird's id outside the lock.
            List<Note> notesNew = targetDao._queryBird_Notes(id);
            synchronized (this) {
                // Checked again under the lock so that, if two threads loaded at once, the first
                // list assigned is kept and the other result is dropped.
                if (notes == null) {
                    notes = notesNew;
                }
            }
        }
        return notes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetNotes() {
        // After a note is inserted or deleted through its own DAO, this must be called, or
        // getNotes keeps returning the old list.
        notes = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Contest> getContests() {
        // Same load-once pattern as getNotes, for contests of this bird.
        if (contests == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ContestDao targetDao = daoSession.getContestDao();
            List<Contest> contestsNew = targetDao._queryBird_Contests(id);
            synchronized (this) {
                if (contests == null) {
                    contests = contestsNew;
                }
            }
        }
        return contests;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetContests() {
        // Call after contests change in their own DAO so the next getContests re-queries.
        contests = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Picture> getPictures() {
        // Same load-once pattern as getNotes, for pictures of this bird.
        if (pictures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PictureDao targetDao = daoSession.getPictureDao();
            List<Picture> picturesNew = targetDao._queryBird_Pictures(id);
            synchronized (this) {
                if (pictures == null) {
                    pictures = picturesNew;
                }
            }
        }
        return pictures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPictures() {
        // Call after pictures change in their own DAO so the next getPictures re-queries.
        pictures = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null as well, and every lazy getter and
        // persistence call then throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBirdDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks myDao rather than daoSession; both are set together by __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values of this object back to its row through BirdDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Reloads this object's fields from its row, replacing unsaved changes.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Two birds are equal when their ring texts match, null matching only null. The ringing date
     * narrows this only when both sides carry one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes rather than using instanceof makes a subclass instance never equal to
        // a plain Bird.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Bird bird = (Bird) obj;

        // the ringing date only takes part when both birds have one
        if (ringingDate != null && bird.ringingDate != null) {
            // Example: both ID "A1" with ringing dates that DateUtils.isSameDate rejects gives
            // false. If either date is null, the same pair compares by ID alone and gives true.
            return (ID == null ? bird.ID == null : ID.equals(bird.ID)) && DateUtils.isSameDate(ringingDate, bird.ringingDate);
        } else {
            return ID == null ? bird.ID == null : ID.equals(bird.ID);
        }
    }

    @Override
    public int hashCode() {
        // Uses ID alone, which stays consistent with equals because equal birds always share the
        // same ID; a null ID hashes to 0.
        return this.ID == null ? 0 : this.ID.hashCode();
    }

    /**
     * Bird is available, for sale or paired.
     */
    public boolean isInAviary() {
        // A null status, or any status other than these three, yields false.
        return birdStatus == BirdStatus.AVAILABLE || birdStatus == BirdStatus.FOR_SALE || birdStatus == BirdStatus.PAIRED;
    }

    /**
     * Bird status is {@link BirdStatus#AVAILABLE} or {@link BirdStatus#FOR_SALE}.
     */
    public boolean isSaleable() {
        // Unlike isInAviary, a PAIRED bird does not count here.
        return birdStatus == BirdStatus.AVAILABLE || birdStatus == BirdStatus.FOR_SALE;
    }

    /**
     * Bird status is {@link BirdStatus#FOR_SALE} and has a price.
     */
    public boolean hasRequestedSalePrice() {
        // A requested price on a bird that is not FOR_SALE is ignored, and FOR_SALE without a
        // price also gives false.
        return birdStatus == BirdStatus.FOR_SALE && priceRequested != null;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract: the Parcel constructor must read the same fields in
        // the same order and with the same types, or every later field is misread.
        dest.writeValue(this.id);
        // Dates travel as epoch milliseconds, with -1 written for null and turned back into null
        // on reading.
        dest.writeLong(this.creation != null ? this.creation.getTime() : -1);
        dest.writeLong(this.modification != null ? this.modification.getTime() : -1);
        dest.writeString(this.ID);
        dest.writeValue(this.specieId);
        dest.writeLong(this.hatchDate != null ? this.hatchDate.getTime() : -1);
        // Related objects are written straight from their fields, not through the getters, so
        // parceling never touches the database. Relations not yet loaded travel as null.
        dest.writeParcelable(this.specie, flags);
        dest.writeValue(this.varietyId);
        dest.writeParcelable(this.variety, flags);
        // Enums travel as ordinals with -1 for null, so reordering BirdStatus constants changes
        // the meaning of parcels written before.
        dest.writeInt(this.birdStatus == null ? -1 : this.birdStatus.ordinal());
        dest.writeString(this.color);
        dest.writeInt(this.sex == null ? -1 : this.sex.ordinal());
        dest.writeLong(this.ringingDate != null ? this.ringingDate.getTime() : -1);
        dest.writeString(this.cage);
        dest.writeString(this.phenotype);
        dest.writeValue(this.fatherId);
        dest.writeValue(this.motherId);
        // Mother is written before father, and the reading side follows the same order.
        dest.writeParcelable(this.mother, flags);
        dest.writeParcelable(this.father, flags);
        dest.writeValue(this.priceRequested);
        dest.writeLong(this.sellDate != null ? this.sellDate.getTime() : -1);
        dest.writeValue(this.sellPrice);
        dest.writeValue(this.buyerId);
        dest.writeParcelable(this.buyer, flags);
        dest.writeLong(this.deathDate != null ? this.deathDate.getTime() : -1);
        dest.writeString(this.deathReason);
        dest.writeLong(this.exchangeDate != null ? this.exchangeDate.getTime() : -1);
        dest.writeString(this.exchangeReason);
        dest.writeValue(this.exchangeId);
        dest.writeParcelable(this.exchangeBreeder, flags);
        dest.writeLong(this.lostDate != null ? this.lostDate.getTime() : -1);
        dest.writeString(this.lostDetails);
        dest.writeLong(this.donatedDate != null ? this.donatedDate.getTime() : -1);
        dest.writeValue(this.donatedId);
        dest.writeParcelable(this.donationBreeder, flags);
        dest.writeString(this.otherDetails);
        dest.writeValue(this.buyPrice);
        dest.writeLong(this.buyDate != null ? this.buyDate.getTime() : -1);
        dest.writeValue(this.originBreederId);
        dest.writeParcelable(this.originBreeder, flags);
        dest.writeInt(this.origin == null ? -1 : this.origin.ordinal());
        dest.writeString(this.genotype);
        // The lists are written as they are held; a list never loaded is sent as absent rather
        // than queried.
        dest.writeTypedList(this.pictures);
        dest.writeTypedList(this.contests);
        dest.writeTypedList(this.notes);
        dest.writeValue(this.mutationId);
        dest.writeParcelable(this.mutation, flags);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.awarded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a bird in exactly the order writeToParcel used. No DaoSession is restored, so the
     * result is detached.
     */
    protected Bird(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        long tmpCreation = in.readLong();
        this.creation = tmpCreation == -1 ? null : new Date(tmpCreation);
        long tmpModification = in.readLong();
        this.modification = tmpModification == -1 ? null : new Date(tmpModification);
        this.ID = in.readString();
        this.specieId = (Long) in.readValue(Long.class.getClassLoader());
        long tmpHatchDate = in.readLong();
        this.hatchDate = tmpHatchDate == -1 ? null : new Date(tmpHatchDate);
        this.specie = in.readParcelable(Specie.class.getClassLoader());
        this.varietyId = (Long) in.readValue(Long.class.getClassLoader());
        this.variety = in.readParcelable(Variety.class.getClassLoader());
        int tmpBirdStatus = in.readInt();
        // Indexes values() with the stored ordinal, which relies on the enum having the same
        // constants on both sides.
        this.birdStatus = tmpBirdStatus == -1 ? null : BirdStatus.values()[tmpBirdStatus];
        this.color = in.readString();
        int tmpSex = in.readInt();
        this.sex = tmpSex == -1 ? null : Sex.values()[tmpSex];
        long tmpRingingDate = in.readLong();
        this.ringingDate = tmpRingingDate == -1 ? null : new Date(tmpRingingDate);
        this.cage = in.readString();
        this.phenotype = in.readString();
        this.fatherId = (Long) in.readValue(Long.class.getClassLoader());
        this.motherId = (Long) in.readValue(Long.class.getClassLoader());
        // Reads nested Bird parcels through this same class, so a carried ancestor chain is
        // rebuilt recursively.
        this.mother = in.readParcelable(Bird.class.getClassLoader());
        this.father = in.readParcelable(Bird.class.getClassLoader());
        this.priceRequested = (Float) in.readValue(Float.class.getClassLoader());
        long tmpSellDate = in.readLong();
        this.sellDate = tmpSellDate == -1 ? null : new Date(tmpSellDate);
        this.sellPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.buyerId = (Long) in.readValue(Long.class.getClassLoader());
        this.buyer = in.readParcelable(Contact.class.getClassLoader());
        long tmpDeathDate = in.readLong();
        this.deathDate = tmpDeathDate == -1 ? null : new Date(tmpDeathDate);
        this.deathReason = in.readString();
        long tmpExchangeDate = in.readLong();
        this.exchangeDate = tmpExchangeDate == -1 ? null : new Date(tmpExchangeDate);
        this.exchangeReason = in.readString();
        this.exchangeId = (Long) in.readValue(Long.class.getClassLoader());
        this.exchangeBreeder = in.readParcelable(Contact.class.getClassLoader());
        long tmpLostDate = in.readLong();
        this.lostDate = tmpLostDate == -1 ? null : new Date(tmpLostDate);
        this.lostDetails = in.readString();
        long tmpDonatedDate = in.readLong();
        this.donatedDate = tmpDonatedDate == -1 ? null : new Date(tmpDonatedDate);
        this.donatedId = (Long) in.readValue(Long.class.getClassLoader());
        this.donationBreeder = in.readParcelable(Contact.class.getClassLoader());
        this.otherDetails = in.readString();
        this.buyPrice = (Float) in.readValue(Float.class.getClassLoader());
        long tmpBuyDate = in.readLong();
        this.buyDate = tmpBuyDate == -1 ? null : new Date(tmpBuyDate);
        this.originBreederId = (Long) in.readValue(Long.class.getClassLoader());
        this.originBreeder = in.readParcelable(Contact.class.getClassLoader());
        int tmpOrigin = in.readInt();
        this.origin = tmpOrigin == -1 ? null : OriginStatus.values()[tmpOrigin];
        this.genotype = in.readString();
        // Restores the lists through each element type's CREATOR; getPictures then returns them
        // without querying, provided they are not null.
        this.pictures = in.createTypedArrayList(Picture.CREATOR);
        this.contests = in.createTypedArrayList(Contest.CREATOR);
        this.notes = in.createTypedArrayList(Note.CREATOR);
        this.mutationId = (Long) in.readValue(Long.class.getClassLoader());
        this.mutation = in.readParcelable(Mutation.class.getClassLoader());
        // Any non-zero byte reads back as true.
        this.awarded = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    /**
     * Factory Android uses to rebuild Bird objects and arrays of them from a parcel.
     */
    public static final Creator<Bird> CREATOR = new Creator<Bird>() {
        @Override
        public Bird createFromParcel(Parcel source) {
            return new Bird(source);
        }

        @Override
        public Bird[] newArray(int size) {
            return new Bird[size];
        }
    };
}
