/*
 * Links one bird to one treatment through a row holding id, treatmentId and birdId, and loads the
 * linked Bird and Treatment lazily through a DaoSession. __setDaoSession attaches the session and
 * picks the TreatmentBirdDao used by delete, refresh and update; these three, and the lazy getters
 * when they need to load, throw DaoException while no session is attached. getBird and
 * getTreatment cache each loaded object along with the key it was loaded for, and reload once the
 * stored id differs. setBird and setTreatment set the object, its id and the cached key together.
 */
package com.telvelix.mybirds.model.entities;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class TreatmentBird {

    private Long id;
    private Long treatmentId;
    private Long birdId;
    private Bird bird;
    private Treatment treatment;
    /**
     * The birdId that the cached bird was loaded for; null means nothing is cached yet.
     */
    private transient Long bird__resolvedKey;
    private transient Long treatment__resolvedKey;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient TreatmentBirdDao myDao;

    public TreatmentBird() {
    }

    public TreatmentBird(Long id, Long treatmentId, Long birdId) {
        this.id = id;
        // Only ids are stored here; the first getBird or getTreatment call loads the objects.
        this.treatmentId= treatmentId;
        this.birdId= birdId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session with null also drops the DAO, which detaches delete, refresh and
        // update.
        this.myDao = daoSession != null ? daoSession.getTreatmentBirdDao() : null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The entity must be attached by __setDaoSession first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-one relationship, resolved on first access. */
    public Bird getBird() {
        // Copied to a local so the check, the load and the cached key all use the same id, even if
        // setBirdId runs at the same time.
        Long birdId = this.birdId;
        // Loads when nothing is cached or the id has changed: with a bird cached for id 5,
        // setBirdId(7) makes the next call load bird 7.
        if (bird__resolvedKey == null || !bird__resolvedKey.equals(birdId)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BirdDao targetDao = daoSession.getBirdDao();
            Bird birdNew = targetDao.load(birdId);
            // Sets the object and its key under the lock so other threads see them together. The
            // load itself runs outside the lock, so two threads may both load, and the later write
            // is kept.
            synchronized (this) {
                bird = birdNew;
                bird__resolvedKey = birdId;
            }
        }
        return bird;
    }

    public Long getBirdId() {
        return birdId;
    }

    public Long getId() {
        return id;
    }

    /** To-one relationship, resolved on first access. */
    public Treatment getTreatment() {
        Long treatmentId = this.treatmentId;
        // Same caching rule as getBird, keyed on treatmentId.
        if (treatment__resolvedKey == null || !treatment__resolvedKey.equals(treatmentId)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TreatmentDao targetDao = daoSession.getTreatmentDao();
            Treatment treatmentNew = targetDao.load(treatmentId);
            synchronized (this) {
                treatment = treatmentNew;
            	treatment__resolvedKey = treatmentId;
            }
        }
        return treatment;
    }

    public Long getTreatmentId() {
        return treatmentId;
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** To-one relationship, returned entity is cached. */
    public void setBird(Bird bird) {
        synchronized (this) {
            this.bird = bird;
            // The cached key is set equal to the new id, so getBird returns this same object
            // without a query for as long as the id is unchanged.
            birdId = bird == null ? null : bird.getId();
            bird__resolvedKey = birdId;
        }
    }

    public void setBirdId(Long birdId) {
        // Changes only the id; the cached bird is replaced on the next getBird, which sees that
        // the key no longer matches.
        this.birdId = birdId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-one relationship, returned entity is cached. */
    public void setTreatment(Treatment treatment) {
        synchronized (this) {
            this.treatment = treatment;
            treatmentId = treatment == null ? null : treatment.getId();
            treatment__resolvedKey = treatmentId;
        }
    }

    /**
     * Like setBirdId, the cached treatment is reloaded on the next getTreatment.
     */
    public void setTreatmentId(Long treatmentId) {
        this.treatmentId = treatmentId;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
