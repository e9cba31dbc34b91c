package com.telvelix.mybirds.model.entities;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Status of an egg; the id is the value stored in the EGG.STATUS column. An egg without status
 * (NULL) is counted as UNDEFINED.
 */
public enum EggStatus {
    NOTFERTILIZED(0),
    INCUBATING(1),
    BROKEN(2),
    DEAD_IN_SHELL(3),
    HATCHED(4),
    DEAD_BEFORE_RINGING(5),
    ABANDON(6),
    RINGED(7),
    UNDEFINED(-1);

    private final int id;

    EggStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The status with the given id; UNDEFINED for null or an unknown id. */
    public static EggStatus byId(Integer id) {
        if (id != null) {
            for (EggStatus status : values()) {
                if (status.id == id) {
                    return status;
                }
            }
        }
        return UNDEFINED;
    }

    public static class StatusConverter implements PropertyConverter<EggStatus, Integer> {
        @Override
        public EggStatus convertToEntityProperty(Integer databaseValue) {
            return databaseValue == null ? null : byId(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(EggStatus entityProperty) {
            return entityProperty == null ? null : entityProperty.id;
        }
    }
}
