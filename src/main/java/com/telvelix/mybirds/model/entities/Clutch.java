package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A clutch laid by a pair; when fostered, another pair incubates it.
 */
public class Clutch implements Parcelable {

    private Long id;
    private Long pairId;
    private Long fosterPairId;
    private Date creation;

    private Pair pair;
    private transient Long pair__resolvedKey;

    private List<Egg> eggs;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient ClutchDao myDao;

    public Clutch(Long id, Long pairId, Long fosterPairId, Date creation) {
        this.id = id;
        this.pairId = pairId;
        this.fosterPairId = fosterPairId;
        this.creation = creation;
    }

    public Clutch() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getClutchDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPairId() {
        return this.pairId;
    }

    public void setPairId(Long pairId) {
        this.pairId = pairId;
    }

    public Long getFosterPairId() {
        return this.fosterPairId;
    }

    public void setFosterPairId(Long fosterPairId) {
        this.fosterPairId = fosterPairId;
    }

    public Date getCreation() {
        return this.creation;
    }

    public void setCreation(Date creation) {
        this.creation = creation;
    }

    /** Incubated by a foster pair. */
    public boolean isFostered() {
        return fosterPairId != null;
    }

    /** To-one relationship, resolved on first access. */
    public Pair getPair() {
        Long __key = this.pairId;
        if (pair__resolvedKey == null || !pair__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PairDao targetDao = daoSession.getPairDao();
            Pair pairNew = targetDao.load(__key);
            synchronized (this) {
                pair = pairNew;
                pair__resolvedKey = __key;
            }
        }
        return pair;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPair(Pair pair) {
        synchronized (this) {
            this.pair = pair;
            pairId = pair == null ? null : pair.getId();
            pair__resolvedKey = pairId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Egg> getEggs() {
        if (eggs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            EggDao targetDao = daoSession.getEggDao();
            List<Egg> eggsNew = targetDao._queryClutch_Eggs(id);
            synchronized (this) {
                if (eggs == null) {
                    eggs = eggsNew;
                }
            }
        }
        return eggs;
    }

    public void setEggs(List<Egg> eggs) {
        this.eggs = eggs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetEggs() {
        eggs = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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
        dest.writeValue(this.id);
        dest.writeValue(this.pairId);
        dest.writeValue(this.fosterPairId);
        dest.writeLong(this.creation != null ? this.creation.getTime() : -1);
        dest.writeParcelable(this.pair, flags);
    }

    protected Clutch(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.pairId = (Long) in.readValue(Long.class.getClassLoader());
        this.fosterPairId = (Long) in.readValue(Long.class.getClassLoader());
        long tmpCreation = in.readLong();
        this.creation = tmpCreation == -1 ? null : new Date(tmpCreation);
        this.pair = in.readParcelable(Pair.class.getClassLoader());
    }

    public static final Creator<Clutch> CREATOR = new Creator<Clutch>() {
        @Override
        public Clutch createFromParcel(Parcel source) {
            return new Clutch(source);
        }

        @Override
        public Clutch[] newArray(int size) {
            return new Clutch[size];
        }
    };
}
