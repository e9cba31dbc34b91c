/*
 * Holds one egg record with its dates, status, comments and foreign keys to a bird and a clutch,
 * and lets it pass between Android components as a Parcelable. Once a DaoSession is attached
 * through __setDaoSession, getBird and getClutch load the related rows lazily and cache them
 * against the key used. delete, update and refresh forward to the egg DAO. getEffectiveStatusDate
 * picks the date that fits the current status, and the nested comparator orders eggs by it, newest
 * first. Parcelling keeps the fields but not the session, so an unparcelled egg is detached.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import logging.AppLog;

import java.util.Comparator;
import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Egg implements Parcelable {

    private Long id;
    private Date startIncubationDate;
    private Date hatchDate;
    /**
     * statusDate is the fallback returned by getEffectiveStatusDate when the date tied to the
     * status is absent or cannot be read.
     */
    private Date statusDate;
    private Long birdId;
    private Long clutchId;
    private EggStatus eggStatus;
    private String comments;

    /**
     * Transient and not written to the parcel. It is set only by __setDaoSession, and while it is
     * null, lazy relation loads and delete, update and refresh all throw DaoException.
     */
    private transient DaoSession daoSession;
    private transient EggDao myDao;

    private Bird bird;
    /**
     * The birdId value the cached bird was loaded for. getBird reloads whenever birdId no longer
     * equals it, so changing birdId through setBirdId invalidates the cache without touching bird.
     */
    private transient Long bird__resolvedKey;

    private Clutch clutch;
    private transient Long clutch__resolvedKey;

    
    public Egg() {
    }

    /**
     * Sets every stored field but leaves the session and the cached relations empty, so the first
     * getBird or getClutch call loads from the database.
     */
    public Egg(Long id, Date startIncubationDate, Date hatchDate, Date statusDate, Long birdId, Long clutchId, EggStatus eggStatus, String comments) {
        this.id = id;
        this.startIncubationDate = startIncubationDate;
        this.hatchDate = hatchDate;
        this.statusDate = statusDate;
        this.birdId = birdId;
        this.clutchId = clutchId;
        this.eggStatus = eggStatus;
        this.comments = comments;
    }

    /**
     * Caches the egg DAO next to the session. Passing null detaches the entity again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getEggDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getStartIncubationDate() {
        return startIncubationDate;
    }

    public void setStartIncubationDate(Date startIncubationDate) {
        this.startIncubationDate = startIncubationDate;
    }

    public Date getHatchDate() {
        return hatchDate;
    }

    public void setHatchDate(Date hatchDate) {
        this.hatchDate = hatchDate;
    }

    public Date getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public Long getBirdId() {
        return birdId;
    }

    public void setBirdId(Long birdId) {
        this.birdId = birdId;
    }

    public Long getClutchId() {
        return clutchId;
    }

    public void setClutchId(Long clutchId) {
        this.clutchId = clutchId;
    }

    public EggStatus getEggStatus() {
        return eggStatus;
    }

    public void setEggStatus(EggStatus eggStatus) {
        this.eggStatus = eggStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /** To-one relationship, resolved on first access. */
    public Bird getBird() {
        // The key is read once so that the check, the load and the recorded key all use the same
        // value. Example: with birdId 7 and nothing cached, bird 7 is loaded and 7 is recorded,
        // and later calls return it until birdId becomes, say, 9. A null birdId never counts as
        // resolved, because the resolved key stays null, so each call goes back to the DAO.
        Long __key = this.birdId;
        if (bird__resolvedKey == null || !bird__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BirdDao targetDao = daoSession.getBirdDao();
            Bird birdNew = targetDao.load(__key);
            // Only the pair of assignments is locked, so bird and its resolved key change
            // together; the load itself runs outside the lock.
            synchronized (this) {
                bird = birdNew;
            	bird__resolvedKey = __key;
            }
        }
        return bird;
    }

    public void setBird(Bird bird) {
        synchronized (this) {
            this.bird = bird;
            // Keeps birdId and the resolved key equal to the new bird's id, so the next getBird
            // returns this object without a database load. A null bird, or a bird without an id,
            // leaves both null, and the next getBird then goes to the DAO and replaces it.
            birdId = bird == null ? null : bird.getId();
            bird__resolvedKey = birdId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Clutch getClutch() {
        Long __key = this.clutchId;
        if (clutch__resolvedKey == null || !clutch__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ClutchDao targetDao = daoSession.getClutchDao();
            Clutch clutchNew = targetDao.load(__key);
            synchronized (this) {
                clutch = clutchNew;
            	clutch__resolvedKey = __key;
            }
        }
        return clutch;
    }

    /**
     * Same pairing as setBird, applied to the clutch relation.
     */
    public void setClutch(Clutch clutch) {
        synchronized (this) {
            this.clutch = clutch;
            clutchId = clutch == null ? null : clutch.getId();
            clutch__resolvedKey = clutchId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // delete, update and refresh need the DAO set by __setDaoSession and fail fast without it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");    
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");    
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");    
        }
        myDao.refresh(this);
    }

    /**
     * Chooses by status: HATCHED gives hatchDate, INCUBATING gives startIncubationDate, and RINGED
     * gives the linked bird's ringing date. Any other status, or a missing date for the first two,
     * falls back to statusDate. For RINGED, a detached egg or a null bird makes the call throw;
     * the exception is logged and statusDate is returned. A bird whose ringing date is null yields
     * null, not statusDate.
     */
    public Date getEffectiveStatusDate(){
        if(eggStatus==EggStatus.HATCHED && hatchDate!=null) {
            return hatchDate;
        }
        if(eggStatus==EggStatus.INCUBATING && startIncubationDate!=null) {
            return startIncubationDate;
        }
        if(eggStatus==EggStatus.RINGED) {
            try {
                return getBird().getRingingDate();
            } catch (Exception e) {
               AppLog.logException(e);
            }

        }
        return statusDate;
    }

    /**
     * Debug string of the stored fields; comments and the cached relations are left out.
     */
    public String printTrace() {
        return "Egg{" +
                "id=" + id +
                ", startIncubationDate=" + startIncubationDate +
                ", hatchDate=" + hatchDate +
                ", statusDate=" + statusDate +
                ", birdId=" + birdId +
                ", clutchId=" + clutchId +
                ", eggStatus=" + eggStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders eggs by effective status date, most recent first, and places eggs without a date
     * after all dated ones. Each compare recomputes both dates, so for RINGED eggs it may call
     * getBird and reach the DAO.
     */
    public static class ComparatorEffectiveStatusDate implements Comparator<Egg> {
        @Override
        public int compare(Egg o1, Egg o2) {
            Date d1 = o1.getEffectiveStatusDate();
            Date d2 = o2.getEffectiveStatusDate();
            if (d1 == null || d2 == null) {
                // Both null compare as equal. If only o1 is null the result is 1, which moves it
                // after o2; if only o2 is null the result is -1.
                return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
            }
            // The arguments are swapped to give descending order: day 5 against day 2 makes
            // d2.compareTo(d1) negative, so the day-5 egg sorts first.
            return d2.compareTo(d1);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Egg(Parcel). bird and clutch are written as
        // nested parcelables next to their ids, while the session and the resolved keys are left
        // out.
        dest.writeValue(this.id);
        // -1 marks a null date
        dest.writeLong(this.startIncubationDate != null ? this.startIncubationDate.getTime() : -1);
        dest.writeLong(this.hatchDate != null ? this.hatchDate.getTime() : -1);
        dest.writeLong(this.statusDate != null ? this.statusDate.getTime() : -1);
        dest.writeParcelable(this.bird, flags);
        dest.writeValue(this.birdId);
        dest.writeParcelable(this.clutch, flags);
        dest.writeValue(this.clutchId);
        // The status travels as its enum ordinal, with -1 for null, so the reader depends on the
        // same EggStatus constant order.
        dest.writeInt(this.eggStatus == null ? -1 : this.eggStatus.ordinal());
        dest.writeString(this.comments);
    }

    /**
     * An egg rebuilt here has no session and null resolved keys. getBird therefore ignores the
     * unparcelled bird and throws DaoException until __setDaoSession is called, and a RINGED egg's
     * getEffectiveStatusDate falls back to statusDate.
     */
    protected Egg(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        long tmpStartIncubationDate = in.readLong();
        this.startIncubationDate = tmpStartIncubationDate == -1 ? null : new Date(tmpStartIncubationDate);
        long tmpHatchDate = in.readLong();
        this.hatchDate = tmpHatchDate == -1 ? null : new Date(tmpHatchDate);
        long tmpStatusDate = in.readLong();
        this.statusDate = tmpStatusDate == -1 ? null : new Date(tmpStatusDate);
        this.bird = in.readParcelable(Bird.class.getClassLoader());
        this.birdId = (Long) in.readValue(Long.class.getClassLoader());
        this.clutch = in.readParcelable(Clutch.class.getClassLoader());
        this.clutchId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpEggStatus = in.readInt();
        // The ordinal is used directly as an index into values(), so ordinal 2 becomes the third
        // constant.
        this.eggStatus = tmpEggStatus == -1 ? null : EggStatus.values()[tmpEggStatus];
        this.comments = in.readString();
    }

    /**
     * Android uses this to rebuild single eggs and egg arrays from a parcel.
     */
    public static final Creator<Egg> CREATOR = new Creator<Egg>() {
        @Override
        public Egg createFromParcel(Parcel source) {
            return new Egg(source);
        }

        @Override
        public Egg[] newArray(int size) {
            return new Egg[size];
        }
    };
}
