/*
 * Lists the three origins of a bird and converts each to and from a stored integer; the converter
 * matches by id, so reordering the constants leaves stored rows readable.
 */
package com.telvelix.mybirds.model.entities;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Origin of a bird: bred in the own aviary, bought or other; the id is stored in BIRD.ORIGIN.
 */
public enum OriginStatus {
    OWN(0),
    BOUGHT(1),
    OTHER(2);

    private final int id;

    OriginStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static class OriginConverter implements PropertyConverter<OriginStatus, Integer> {
        /**
         * Returns null for a null column and for any number without a constant, such as 3; 1 gives
         * BOUGHT.
         */
        @Override
        public OriginStatus convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (OriginStatus origin : OriginStatus.values()) {
                if (origin.id == databaseValue) {
                    return origin;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(OriginStatus entityProperty) {
            // A null origin converts to null, which leaves the column NULL.
            return entityProperty == null ? null : entityProperty.id;
        }
    }
}
