/*
 * Holds an expense category's id, name and colour, and can be passed between Android components
 * either by Java serialization or as a Parcelable.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An expense category with its display colour.
 */
public class Category implements Serializable, Parcelable {

    /**
     * Kept fixed so that serialized instances stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 2271866083547710393L;

    private Long id;
    private String name;

    /** Colour code, such as "#FF5722". */
    private String color;

    public Category(Long id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public Category() {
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

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        // Returns only the name, which may be null, so views that display the object by toString
        // show the name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null id survives the round trip, which writeLong
        // could not do. The Parcel constructor must read id, name and colour in this same order.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.color);
    }

    protected Category(Parcel in) {
        // The cast matches the writeValue of id. If the reads and writes fall out of order, the
        // name and colour fields would swap.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.color = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
