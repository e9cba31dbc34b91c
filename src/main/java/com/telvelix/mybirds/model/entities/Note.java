/*
 * Holds one note about a bird: id, birdId, title, content and date are persisted by NoteDao, while
 * temporalId lives only in memory, serialization and parcels, to tell apart notes that have no
 * database id yet. It can be sent as a Parcel whose write and read orders match, and copy moves
 * the editable text and date from another note into this one.
 */
package com.telvelix.mybirds.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * A note about a bird.
 */
public class Note implements Serializable, Parcelable, IdentifyByLongAndBirdOrTemporal {

    private static final long serialVersionUID = 4391805722168451096L;

    private Long id;
    private Long birdId;
    private String title;
    private String content;
    private Date lastEdited;

    /** Identifies a note that is not stored yet. */
    private Long temporalId;

    /**
     * Constructor used by NoteDao.readEntity; temporalId stays null.
     */
    public Note(Long id, Long birdId, String title, String content, Date lastEdited) {
        this.id = id;
        this.birdId = birdId;
        this.title = title;
        this.content = content;
        this.lastEdited = lastEdited;
    }

    public Note() {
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getLastEdited() {
        return this.lastEdited;
    }

    public void setLastEdited(Date lastEdited) {
        this.lastEdited = lastEdited;
    }

    public Long getTemporalId() {
        return this.temporalId;
    }

    public void setTemporalId(Long temporalId) {
        this.temporalId = temporalId;
    }

    /** Takes the title, content and edition date of the other note. */
    public void copy(Note other) {
        // Only the editable content moves over; id, birdId and temporalId of this note are kept,
        // so the row it maps to does not change.
        this.title = other.title;
        this.content = other.content;
        this.lastEdited = other.lastEdited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.birdId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // A null date is written as -1, which the Parcel constructor reads back as null.
        dest.writeLong(this.lastEdited != null ? this.lastEdited.getTime() : -1);
        dest.writeValue(this.temporalId);
    }

    /**
     * Reads in the order writeToParcel wrote, ending with temporalId.
     */
    protected Note(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.birdId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        long tmpLastEdited = in.readLong();
        this.lastEdited = tmpLastEdited == -1 ? null : new Date(tmpLastEdited);
        this.temporalId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel source) {
            return new Note(source);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
