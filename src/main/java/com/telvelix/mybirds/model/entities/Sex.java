/*
 * Lists the sexes of a bird, each with the integer stored for it. SexConverter maps between the
 * two for greenDAO: a stored 1 reads as FEMALE, while a null or unlisted number such as 5 reads as
 * null, and a null Sex is stored as null.
 */
package com.telvelix.mybirds.model.entities;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Sex of a bird; the id is the value stored in the BIRD.SEX column.
 */
public enum Sex {
    MALE(0),
    FEMALE(1),
    UNKNOWN(2);

    private final int id;

    Sex(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static class SexConverter implements PropertyConverter<Sex, Integer> {
        @Override
        public Sex convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (Sex sex : Sex.values()) {
                if (sex.id == databaseValue) {
                    return sex;
                }
            }
            return null;
        }

        @Override
        public Integer convertToDatabaseValue(Sex entityProperty) {
            return entityProperty == null ? null : entityProperty.id;
        }
    }
}
