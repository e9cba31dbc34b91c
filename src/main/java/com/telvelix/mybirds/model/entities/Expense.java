/*
 * Holds one expense row (an amount, a category id, comments and a creation date) plus the Category
 * it points to, which is loaded lazily through the DAO session. The session and DAO are set by
 * __setDaoSession when the entity is attached; until then, getCategory, delete, update and refresh
 * throw DaoException. The nested AmountConverter moves the BigDecimal amount to and from the
 * double kept in the table.
 */
package com.telvelix.mybirds.model.entities;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * An expense of a category on a date.
 */
public class Expense {

    private Long id;
    private BigDecimal amount;
    private Long categoryId;
    private String comments;
    private Date creation;

    private Category category;
    /**
     * The category id that the cached category was loaded for; getCategory reloads whenever it
     * differs from categoryId.
     */
    private transient Long category__resolvedKey;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /**
     * Set together with the session; null means the entity is detached.
     */
    private transient ExpenseDao myDao;

    public Expense(Long id, BigDecimal amount, Long categoryId, String comments, Date creation) {
        this.id = id;
        this.amount = amount;
        this.categoryId = categoryId;
        this.comments = comments;
        this.creation = creation;
    }

    public Expense() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getExpenseDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Date getCreation() {
        return this.creation;
    }

    public void setCreation(Date creation) {
        this.creation = creation;
    }

    /** To-one relationship, resolved on first access. */
    public Category getCategory() {
        Long __key = this.categoryId;
        // Example: after category 3 has been loaded, setCategoryId(5) makes the keys differ, so
        // the next call loads category 5. Repeated calls while categoryId stays 5 reuse the cached
        // object.
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            // The load runs outside the lock; only storing the result and its key is synchronized,
            // so the two stay paired.
            Category categoryNew = targetDao.load(__key);
            synchronized (this) {
                category = categoryNew;
                category__resolvedKey = __key;
            }
        }
        return category;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCategory(Category category) {
        synchronized (this) {
            this.category = category;
            // Setting the id and the resolved key together marks the given object as already
            // loaded, so getCategory returns it without a query. A null category clears
            // categoryId.
            categoryId = category == null ? null : category.getId();
            category__resolvedKey = categoryId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only attached entities have myDao, so a new Expense must first be inserted or loaded
        // through its DAO.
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

    /** Stores the amount as a REAL column. */
    public static class AmountConverter implements PropertyConverter<BigDecimal, Double> {
        @Override
        public BigDecimal convertToEntityProperty(Double databaseValue) {
            // BigDecimal.valueOf uses the double's shortest decimal form, so a stored 12.5 comes
            // back as 12.5 rather than the long binary expansion that new BigDecimal(double) would
            // give.
            return databaseValue == null ? null : BigDecimal.valueOf(databaseValue);
        }

        @Override
        public Double convertToDatabaseValue(BigDecimal entityProperty) {
            // For example, 12.50 is written as the double 12.5, so the value's scale is not kept.
            return entityProperty == null ? null : entityProperty.doubleValue();
        }
    }
}
