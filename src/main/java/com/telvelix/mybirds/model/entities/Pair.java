/*
 * Holds a breeding pair as stored ids (male, female, descendants' specie) plus lazily loaded Bird
 * and Specie objects for them. Each related-object getter loads through the DaoSession given by
 * __setDaoSession when its id differs from the last resolved key, and caches the result until the
 * id changes, so setting an id directly forces a reload on the next get. The delete, update and
 * refresh shortcuts need that session too and throw DaoException without it. Session and resolved
 * keys are transient and not in the parcel, so a rebuilt copy must be reattached before it loads.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.greendao.DaoException;

/**
 * A breeding pair, active while it has no end date. The descendants' specie is the one given to
 * the birds hatched from its clutches.
 */
public class Pair implements Serializable, Parcelable {

    private static final long serialVersionUID = 2043956118479032236L;

    /**
     * Pair sorting criteria.
     */
    public enum Sort {
        DATE,
        CAGE
    }

    private Long id;
    private Long maleId;
    private Long femaleId;
    private Long specieIdDescendant;
    private Date beginning;
    /**
     * Null while the pair is active; isActive tests only this field.
     */
    private Date end;
    private String cage;
    private String nest;
    private String comments;

    private Bird male;
    /**
     * Id for which male was last loaded or set; transient, so it starts null after deserialization
     * and the next getMale reloads.
     */
    private transient Long male__resolvedKey;

    private Bird female;
    private transient Long female__resolvedKey;

    private Specie specieDescendant;
    private transient Long specieDescendant__resolvedKey;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * PairDao taken from the session and used by delete, update and refresh.
     */
    private transient PairDao myDao;

    public Pair(Long id, Long maleId, Long femaleId, Long specieIdDescendant, Date beginning, Date end, String cage,
                String nest, String comments) {
        this.id = id;
        this.maleId = maleId;
        this.femaleId = femaleId;
        this.specieIdDescendant = specieIdDescendant;
        this.beginning = beginning;
        this.end = end;
        this.cage = cage;
        this.nest = nest;
        this.comments = comments;
    }

    public Pair() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the pair: myDao becomes null too, so the shortcuts below start to
        // throw.
        myDao = daoSession != null ? daoSession.getPairDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMaleId() {
        return this.maleId;
    }

    public void setMaleId(Long maleId) {
        this.maleId = maleId;
    }

    public Long getFemaleId() {
        return this.femaleId;
    }

    public void setFemaleId(Long femaleId) {
        this.femaleId = femaleId;
    }

    public Long getSpecieIdDescendant() {
        return this.specieIdDescendant;
    }

    public void setSpecieIdDescendant(Long specieIdDescendant) {
        this.specieIdDescendant = specieIdDescendant;
    }

    public Date getBeginning() {
        return this.beginning;
    }

    public void setBeginning(Date beginning) {
        this.beginning = beginning;
    }

    public Date getEnd() {
        return this.end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public String getCage() {
        return this.cage;
    }

    public void setCage(String cage) {
        this.cage = cage;
    }

    public String getNest() {
        return this.nest;
    }

    public void setNest(String nest) {
        this.nest = nest;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /** The pair has not ended. */
    public boolean isActive() {
        // A pair with no end counts as active whatever its beginning, including a pair with
        // neither date.
        return end == null;
    }

    /** To-one relationship, resolved on first access. */
    public Bird getMale() {
        Long __key = this.maleId;
        // Reloads when nothing is resolved yet or maleId changed, for example maleId set from 4 to
        // 9 after bird 4 was loaded; while maleId is null the resolved key stays null, so each
        // call goes back to the DAO.
        if (male__resolvedKey == null || !male__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session is needed only for a reload; a cached bird is returned even when
            // detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BirdDao targetDao = daoSession.getBirdDao();
            // The query runs outside the lock; only storing the bird and its key is synchronized,
            // so both fields are written together.
            Bird maleNew = targetDao.load(__key);
            synchronized (this) {
                male = maleNew;
                male__resolvedKey = __key;
            }
        }
        return male;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMale(Bird male) {
        // Sets the object, its id and the resolved key together, so a following getMale returns
        // this bird without a query when the bird has an id; passing null clears maleId.
        synchronized (this) {
            this.male = male;
            maleId = male == null ? null : male.getId();
            male__resolvedKey = maleId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Bird getFemale() {
        Long __key = this.femaleId;
        // Same reload rule as getMale, applied to femaleId.
        if (female__resolvedKey == null || !female__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BirdDao targetDao = daoSession.getBirdDao();
            Bird femaleNew = targetDao.load(__key);
            synchronized (this) {
                female = femaleNew;
                female__resolvedKey = __key;
            }
        }
        return female;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setFemale(Bird female) {
        synchronized (this) {
            this.female = female;
            femaleId = female == null ? null : female.getId();
            female__resolvedKey = femaleId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Specie getSpecieDescendant() {
        Long __key = this.specieIdDescendant;
        // Same reload rule, keyed by specieIdDescendant and loaded through SpecieDao.
        if (specieDescendant__resolvedKey == null || !specieDescendant__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SpecieDao targetDao = daoSession.getSpecieDao();
            Specie specieDescendantNew = targetDao.load(__key);
            synchronized (this) {
                specieDescendant = specieDescendantNew;
                specieDescendant__resolvedKey = __key;
            }
        }
        return specieDescendant;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setSpecieDescendant(Specie specieDescendant) {
        synchronized (this) {
            this.specieDescendant = specieDescendant;
            specieIdDescendant = specieDescendant == null ? null : specieDescendant.getId();
            specieDescendant__resolvedKey = specieIdDescendant;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException when the pair was never attached or was detached, before any
        // database call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; ids go through writeValue so null
        // survives, and dates go as milliseconds with -1 for null.
        dest.writeValue(this.id);
        dest.writeValue(this.maleId);
        dest.writeValue(this.femaleId);
        dest.writeValue(this.specieIdDescendant);
        dest.writeLong(this.beginning != null ? this.beginning.getTime() : -1);
        dest.writeLong(this.end != null ? this.end.getTime() : -1);
        dest.writeString(this.cage);
        dest.writeString(this.nest);
        dest.writeString(this.comments);
        // Loaded related objects travel along and may be null if never resolved; resolved keys do
        // not, so the copy reloads on its first get.
        dest.writeParcelable(this.male, flags);
        dest.writeParcelable(this.female, flags);
        dest.writeParcelable(this.specieDescendant, flags);
    }

    /**
     * Reads fields in the order they were written; the session is not in the parcel, so call
     * __setDaoSession before using the lazy getters or the shortcuts.
     */
    protected Pair(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.maleId = (Long) in.readValue(Long.class.getClassLoader());
        this.femaleId = (Long) in.readValue(Long.class.getClassLoader());
        this.specieIdDescendant = (Long) in.readValue(Long.class.getClassLoader());
        long tmpBeginning = in.readLong();
        this.beginning = tmpBeginning == -1 ? null : new Date(tmpBeginning);
        long tmpEnd = in.readLong();
        this.end = tmpEnd == -1 ? null : new Date(tmpEnd);
        this.cage = in.readString();
        this.nest = in.readString();
        this.comments = in.readString();
        // The class loaders of Bird and Specie are passed so the nested parcelables can be
        // rebuilt.
        this.male = in.readParcelable(Bird.class.getClassLoader());
        this.female = in.readParcelable(Bird.class.getClassLoader());
        this.specieDescendant = in.readParcelable(Specie.class.getClassLoader());
    }

    public static final Creator<Pair> CREATOR = new Creator<Pair>() {
        @Override
        public Pair createFromParcel(Parcel source) {
            return new Pair(source);
        }

        @Override
        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };
}
