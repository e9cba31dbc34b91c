/*
 * Holds one contest result for a bird, linked to the bird by birdId. It can be passed by Java
 * serialization or as a Parcelable. It also carries a temporalId that neither the full constructor
 * sets nor the table stores, so that value lives only in memory, in serialized form and in a
 * parcel. An edited contest can take over another's content while keeping its own id, birdId and
 * temporalId.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * A contest a bird took part in, with its score and award.
 */
public class Contest implements Serializable, Parcelable, IdentifyByLongAndBirdOrTemporal {

    /**
     * Kept fixed so that serialized contests stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1957245038876016522L;

    private Long id;
    private Long birdId;
    private String name;
    private Date date;
    private String award;
    private Integer score;
    private String comments;

    /** Identifies a contest that is not stored yet. */
    private Long temporalId;

    /**
     * Used when rows are read. temporalId is left null because it has no column.
     */
    public Contest(Long id, Long birdId, String name, Date date, String award, Integer score, String comments) {
        this.id = id;
        this.birdId = birdId;
        this.name = name;
        this.date = date;
        this.award = award;
        this.score = score;
        this.comments = comments;
    }

    public Contest() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBirdId() {
        return this.birdId;
    }

    public void setBirdId(Long birdId) {
        this.birdId = birdId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAward() {
        return this.award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getComments() {
        return this.comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Long getTemporalId() {
        return this.temporalId;
    }

    public void setTemporalId(Long temporalId) {
        this.temporalId = temporalId;
    }

    /** Takes the name, date, award, score and comments of the other contest. */
    public void copy(Contest other) {
        // Copies the Date reference itself, so both contests share one Date object after the call.
        // id, birdId and temporalId are left unchanged.
        this.name = other.name;
        this.date = other.date;
        this.award = other.award;
        this.score = other.score;
        this.comments = other.comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.birdId);
        dest.writeString(this.name);
        // writeLong cannot carry null, so -1 marks a missing date, and the Parcel constructor maps
        // -1 back to null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.award);
        // score uses writeValue so that a null Integer survives, which writeInt could not do.
        dest.writeValue(this.score);
        dest.writeString(this.comments);
        // temporalId is written last, so an unsaved contest keeps its temporary identity across
        // the round trip.
        dest.writeValue(this.temporalId);
    }

    protected Contest(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.birdId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        long tmpDate = in.readLong();
        // Reverses the -1 marker written for a null date. Any other value becomes a Date at that
        // millisecond.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.award = in.readString();
        // The cast matches the writeValue of score. All reads follow the order of writeToParcel
        // exactly.
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.comments = in.readString();
        this.temporalId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Contest> CREATOR = new Creator<Contest>() {
        @Override
        public Contest createFromParcel(Parcel source) {
            return new Contest(source);
        }

        @Override
        public Contest[] newArray(int size) {
            return new Contest[size];
        }
    };
}
