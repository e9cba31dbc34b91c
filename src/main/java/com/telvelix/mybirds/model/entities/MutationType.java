/*
 * Lists the three inheritance types and converts each to and from a fixed integer, so stored
 * values follow the ids and not the declaration order.
 */
package com.telvelix.mybirds.model.entities;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Inheritance type of a mutation; the id is the value stored in MUTATION.TYPE.
 */
public enum MutationType {
    DOMINANT(0),
    RECESSIVE(1),
    SEXLINKED(2);

    private final int id;

    MutationType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Lookup scans values() comparing ids; a null or unknown value such as 7 gives null.
     * Mutation's parcel form uses the ordinal rather than this id.
     */
    public static class TypeConverter implements PropertyConverter<MutationType, Integer> {
        @Override
        public MutationType convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (MutationType type : MutationType.values()) {
                if (type.id == databaseValue) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(MutationType entityProperty) {
            return entityProperty == null ? null : entityProperty.id;
        }
    }
}
