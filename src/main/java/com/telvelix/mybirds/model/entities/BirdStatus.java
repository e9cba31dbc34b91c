/*
 * Defines the statuses a bird can have, each tied to a fixed integer id, plus a greenDAO converter
 * that maps the enum to that integer and back. Reading an integer scans the constants for a
 * matching id, and writing returns the id of the constant.
 */
package com.telvelix.mybirds.model.entities;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Status of a bird; the id is the value stored in the BIRD.STATUS column.
 */
public enum BirdStatus {
    /**
     * New constants need an id that no other constant uses.
     */
    AVAILABLE(0),
    FOR_SALE(1),
    SOLD(2),
    DECEASED(3),
    EXCHANGED(4),
    LOST(5),
    DONATED(6),
    OTHER(7),
    PAIRED(8);

    private final int id;

    BirdStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static class StatusConverter implements PropertyConverter<BirdStatus, Integer> {
        @Override
        public BirdStatus convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (BirdStatus status : BirdStatus.values()) {
                // databaseValue is unboxed here. An id that no constant has, such as 9, falls
                // through the loop and reads as null.
                if (status.id == databaseValue) {
                    return status;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(BirdStatus entityProperty) {
            return entityProperty == null ? null : entityProperty.id;
        }
    }
}
