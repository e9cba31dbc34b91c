/*
 * Holds one genetic mutation of a specie in three forms: plain fields that MutationDao fills and
 * reads, Java serialization, and an Android Parcel whose write and read orders mirror each other.
 * Equality and hash rest on id and name only, so two objects with the same id and name but
 * different flags compare equal. The four Boolean flags use null as a third state, which
 * resetBoolean restores and which both the parcel and the table keep apart from false.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * A genetic mutation of a specie. The Boolean flags stay null when the form did not ask for them.
 */
public class Mutation implements Serializable, Parcelable {

    private static final long serialVersionUID = 7164239947612390845L;

    private Long id;
    private String name;
    private String description;
    private String symbol;
    private Long specieId;
    /**
     * Inheritance type; null means unset, and the parcel writes it as -1.
     */
    private MutationType type;
    /**
     * Tri-state flag (null, true or false); null survives the parcel through writeValue and the
     * table as NULL.
     */
    private Boolean dominant;
    private Boolean codominant;
    private Boolean partial;
    private Boolean multipleAlleles;

    /**
     * Full constructor in the column order of the MUTATION table; MutationDao.readEntity calls it
     * with values read from a cursor.
     */
    public Mutation(Long id, String name, String description, String symbol, Long specieId, MutationType type,
                    Boolean dominant, Boolean codominant, Boolean partial, Boolean multipleAlleles) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.symbol = symbol;
        this.specieId = specieId;
        this.type = type;
        this.dominant = dominant;
        this.codominant = codominant;
        this.partial = partial;
        this.multipleAlleles = multipleAlleles;
    }

    /**
     * Empty instance whose fields are filled later by the setters.
     */
    public Mutation() {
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

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Long getSpecieId() {
        return this.specieId;
    }

    public void setSpecieId(Long specieId) {
        this.specieId = specieId;
    }

    public MutationType getType() {
        return this.type;
    }

    public void setType(MutationType type) {
        this.type = type;
    }

    public Boolean getDominant() {
        return this.dominant;
    }

    public void setDominant(Boolean dominant) {
        this.dominant = dominant;
    }

    public Boolean getCodominant() {
        return this.codominant;
    }

    public void setCodominant(Boolean codominant) {
        this.codominant = codominant;
    }

    public Boolean getPartial() {
        return this.partial;
    }

    public void setPartial(Boolean partial) {
        this.partial = partial;
    }

    public Boolean getMultipleAlleles() {
        return this.multipleAlleles;
    }

    public void setMultipleAlleles(Boolean multipleAlleles) {
        this.multipleAlleles = multipleAlleles;
    }

    /** Clears the four inheritance flags. */
    public void resetBoolean() {
        dominant = null;
        codominant = null;
        partial = null;
        multipleAlleles = null;
    }

    /**
     * Name of the inheritance type in the language of the device (Spanish or English).
     */
    public String getMutationTypeLocalizedName() {
        if (type == null) {
            return null;
        }
        // Only the language part of the default locale counts, read again on every call, so es_ES
        // and es_MX both give Spanish and any other language gives English.
        boolean spanish = "es".equals(Locale.getDefault().getLanguage());
        switch (type) {
            case DOMINANT:
                return spanish ? "Dominante" : "Dominant";
            case RECESSIVE:
                return spanish ? "Recesiva" : "Recessive";
            // The default branch covers SEXLINKED; for example a SEXLINKED mutation on a device
            // set to Spanish returns "Ligada al sexo".
            default:
                return spanish ? "Ligada al sexo" : "Sex-linked";
        }
    }

    /** All fields, for error reports. */
    public String toStringError() {
        // Lists every field except description; null values print as the word null.
        return "Mutation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", symbol='" + symbol + '\'' +
                ", specieId=" + specieId +
                ", type=" + type +
                ", dominant=" + dominant +
                ", codominant=" + codominant +
                ", partial=" + partial +
                ", multipleAlleles=" + multipleAlleles +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Mutation mutation = (Mutation) o;
        // Only id and name take part, matching hashCode, so an unsaved mutation (id null) equals
        // another unsaved one with the same name.
        return Objects.equals(id, mutation.id) && Objects.equals(name, mutation.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        // Returns just the name, possibly null, so any string conversion of a mutation shows only
        // its name.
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
        dest.writeString(this.description);
        dest.writeString(this.symbol);
        dest.writeValue(this.specieId);
        // Stores the ordinal, not MutationType.getId, with -1 for null; the reader indexes
        // values() with it, so the constant order must be the same where the parcel is read.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // writeValue tags each Boolean with its type, so null and false stay distinct.
        dest.writeValue(this.dominant);
        dest.writeValue(this.codominant);
        dest.writeValue(this.partial);
        dest.writeValue(this.multipleAlleles);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a change to one side must be
     * mirrored in the other.
     */
    protected Mutation(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.symbol = in.readString();
        this.specieId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpType = in.readInt();
        // Example: a written ordinal 1 reads back as values()[1], RECESSIVE, and -1 reads back as
        // null.
        this.type = tmpType == -1 ? null : MutationType.values()[tmpType];
        this.dominant = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.codominant = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.partial = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.multipleAlleles = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Lets Android rebuild Mutation objects and arrays from a parcel through the protected
     * constructor.
     */
    public static final Creator<Mutation> CREATOR = new Creator<Mutation>() {
        @Override
        public Mutation createFromParcel(Parcel source) {
            return new Mutation(source);
        }

        @Override
        public Mutation[] newArray(int size) {
            return new Mutation[size];
        }
    };
}
