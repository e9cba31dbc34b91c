package com.telvelix.mybirds.model.entities;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * A treatment is applied either on a range of dates (RANGE, when both start and end are set)
 * or on single days stored as TreatmentDates (SINGLE).
 */
public class Treatment {
    /** mode of selection of days for treatment*/
    public enum MODE_SELECTION {RANGE, SINGLE};

    private Long id;
    private String name;
    private Long typeId;
    private Type type;
    private String description;
    private Date startRange;
    private Date endRange;
    private List<TreatmentDate> singleDays;
    private List<TreatmentBird> treatmentBirds;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient TreatmentDao myDao;
    private transient Long type__resolvedKey;

    public Treatment() {
    }

    public Treatment(Long id, String name, String description, Date startRange, Date endRange, Long idType) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.startRange = startRange;
        this.endRange = endRange;
        this.typeId = idType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTreatmentDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getDescription() {
        return description;
    }

    public Date getEndRange() {
        return endRange;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MODE_SELECTION getSelectionMode() {
        if (startRange != null && endRange != null) {
            return MODE_SELECTION.RANGE;
        } else {
            return  MODE_SELECTION.SINGLE;
        }
    }

    public Date getStartRange() {
        return startRange;
    }

    public List<TreatmentDate> getSingleDays() {
        if (singleDays == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TreatmentDateDao targetDao = daoSession.getTreatmentDateDao();
            List<TreatmentDate> singleDAysNew = targetDao._queryTreatment_SingleDays(id);
            synchronized (this) {
                if(singleDays == null) {
                    singleDays = singleDAysNew;
                }
            }
        }
        return singleDays;
    }

    public List<TreatmentBird> getTreatmentBirds() {
        if (treatmentBirds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TreatmentBirdDao targetDao = daoSession.getTreatmentBirdDao();
            List<TreatmentBird> treatmentBirdsNew = targetDao._queryTreatment_TreatmentBirds(id);
            synchronized (this) {
                if(treatmentBirds == null) {
                    treatmentBirds = treatmentBirdsNew;
                }
            }
        }
        return treatmentBirds;
    }

    /** To-one relationship, resolved on first access. */
    public Type getType() {
        Long __key = this.typeId;
        if (type__resolvedKey == null || !type__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TypeDao targetDao = daoSession.getTypeDao();
            Type typeNew = targetDao.load(__key);
            synchronized (this) {
                type = typeNew;
            	type__resolvedKey = __key;
            }
        }
        return type;
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSingleDays() {
        singleDays = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTreatmentBirds() {
        treatmentBirds = null;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndRange(Date endRange) {
        this.endRange = endRange;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartRange(Date startRange) {
        this.startRange = startRange;
    }

    /** To-one relationship, returned entity is cached. */
    public void setType(Type type) {
        synchronized (this) {
            this.type = type;
            typeId = type == null ? null : type.getId();
            type__resolvedKey = typeId;
        }
    }

    public void setTypeId(Long idType) {
        this.typeId = idType;
    }

    public Long getTypeId() {
        return typeId;
    }

    /**
     * Returns the name of the type assigned to this treatment, or null if there is none.
     */
    public String getTypeName(){
        return getType()==null ? null : type.getName();
    }


    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
