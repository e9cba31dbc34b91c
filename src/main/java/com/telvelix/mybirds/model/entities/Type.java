/*
 * Holds a type with a name and free-text notes, and can be passed between Android components as
 * Serializable or as Parcelable. Equality and the hash code depend on the id alone, and toString
 * returns the name.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A treatment type, such as a vitamin or a medicine, with free notes.
 */
public class Type implements Serializable, Parcelable {

    private static final long serialVersionUID = 5526410390071813345L;

    private Long id;
    private String name;
    private String notes;

    public Type(Long id, String name, String notes) {
        this.id = id;
        this.name = name;
        this.notes = notes;
    }

    public Type() {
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

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Type type = (Type) o;
        // Only the id counts: two Types with the same id but different names are equal, and two
        // Types whose ids are both null are also equal.
        return Objects.equals(id, type.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // Returns the name alone, which is null when none has been set.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Long, which writeLong cannot. The order id, name, notes must
        // match the reads in the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.notes);
    }

    protected Type(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.notes = in.readString();
    }

    /**
     * Android rebuilds a Type from a Parcel through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
