/*
 * Holds one bird species: id, nameKey, incubationDays and ringDays, which SpecieDao stores, plus
 * birds and name, which that DAO neither reads nor writes. Instances pass between Android
 * components as a Parcelable, written by writeToParcel and rebuilt by the Parcel constructor in
 * the same field order, and can also be Java-serialized. Equality depends only on id and nameKey,
 * and NameComparator orders species by display name regardless of letter case.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

public class Specie implements Serializable, Parcelable {

    public static final int MIN_INCUBATION = 10;

    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 89457475435L;

    private Long id;
    private String nameKey;
    private Integer incubationDays;
    /**
     * Not a SpecieDao column, so it stays null on loaded species until setBirds is called; it
     * survives only through Parcel and serialization.
     */
    private Integer birds;
    /**
     * Display name, also not stored by SpecieDao; toString and NameComparator read it.
     */
    private String name;
    private Integer ringDays;

    public Specie() {
    }

    /**
     * SpecieDao.readEntity builds species through this constructor, so birds and name stay null.
     */
    public Specie(Long id, String nameKey, Integer incubationDays, Integer ringDays) {
        this.id = id;
        this.nameKey = nameKey;
        this.incubationDays = incubationDays;
        this.ringDays = ringDays;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, nameKey, incubationDays,
     * birds, name, ringDays); changing the order in only one of the two methods shifts every later
     * value.
     */
    protected Specie(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.nameKey = in.readString();
        this.incubationDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.birds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.ringDays = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Only id and nameKey count. Two unsaved species, both with a null id and the same nameKey,
     * are equal even if their days differ.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Specie specie = (Specie) o;
        return (id == null ? specie.id == null : id.equals(specie.id)) &&
                (nameKey == null ? specie.nameKey == null : nameKey.equals(specie.nameKey));
    }

    public Integer getBirds() {
        return birds;
    }

    public Long getId() {
        return id;
    }

    public Integer getIncubationDays() {
        return incubationDays;
    }

    /**
     * Gives null rather than the text "null" when unset; 21 gives "21".
     */
    public String getIncubationDaysString() {
        return this.incubationDays == null ? null : String.valueOf(incubationDays);
    }

    public String getName() {
        return name;
    }

    public String getNameKey() {
        return nameKey;
    }

    public Integer getRingDays() {
        return ringDays;
    }

    public String getRingingDaysString() {
        return ringDays == null ? null : String.valueOf(ringDays);
    }

    public void setBirds(final Integer birds) {
        this.birds = birds;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setIncubationDays(final Integer incubationDays) {
        this.incubationDays = incubationDays;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNameKey(final String nameKey) {
        this.nameKey = nameKey;
    }

    public void setRingDays(final Integer ringDays) {
        this.ringDays = ringDays;
    }

    @Override
    public String toString() {
        // A species loaded by SpecieDao has no name, so its nameKey is shown instead.
        return name != null ? name : nameKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null boxed numbers as null, which readValue restores.
        dest.writeValue(this.id);
        dest.writeString(this.nameKey);
        dest.writeValue(this.incubationDays);
        dest.writeValue(this.birds);
        dest.writeValue(this.name);
        dest.writeValue(this.ringDays);
    }

    public static final Creator<Specie> CREATOR = new Creator<Specie>() {
        @Override
        public Specie createFromParcel(Parcel source) {
            return new Specie(source);
        }

        @Override
        public Specie[] newArray(int size) {
            return new Specie[size];
        }
    };

    /**
     * Both species must have a non-null name, because it is upper-cased before comparing; "robin"
     * and "Robin" compare as equal.
     */
    public static class NameComparator implements Comparator<Specie> {

        @Override
        public int compare(final Specie sp1, final Specie sp2) {
            return sp1.getName().toUpperCase().compareTo(sp2.getName().toUpperCase());
        }

    }
}
