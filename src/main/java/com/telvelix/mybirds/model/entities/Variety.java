/*
 * Holds a named variety tied to a specie by specieId, and can be passed between Android components
 * as Serializable or as Parcelable. Equality and hashing combine the id and the name, and toString
 * returns the name.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A variety of a specie.
 */
public class Variety implements Serializable, Parcelable {

    private static final long serialVersionUID = 6280475713604127764L;

    private Long id;
    private String name;
    private Long specieId;

    public Variety(Long id, String name, Long specieId) {
        this.id = id;
        this.name = name;
        this.specieId = specieId;
    }

    public Variety() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSpecieId() {
        return this.specieId;
    }

    public void setSpecieId(Long specieId) {
        this.specieId = specieId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Variety variety = (Variety) o;
        // Both id and name must match, so a renamed Variety is no longer equal to a copy that kept
        // the old name, even though the id is the same.
        return Objects.equals(id, variety.id) && Objects.equals(name, variety.name);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal objects always get equal
        // hash codes.
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        // specieId goes through writeValue, as id does, so a null value survives the trip. The
        // Parcel constructor reads id, name and specieId in this same order.
        dest.writeValue(this.specieId);
    }

    protected Variety(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.specieId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Variety> CREATOR = new Creator<Variety>() {
        @Override
        public Variety createFromParcel(Parcel source) {
            return new Variety(source);
        }

        @Override
        public Variety[] newArray(int size) {
            return new Variety[size];
        }
    };
}
