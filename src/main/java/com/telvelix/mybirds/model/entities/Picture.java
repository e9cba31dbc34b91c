/*
 * Holds the stored fields of one bird picture: id, owning bird, file name, date and avatar flag.
 * It also holds two in-memory sources used before the file has a name: a temporal file path and a
 * gallery uri. getUri checks name first, then pathTemporal, then the gallery uri. As a Parcelable,
 * the object writes all seven fields and reads them back in the same order.
 */
package com.telvelix.mybirds.model.entities;

import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * A picture of a bird. The file, named by {@code name}, is kept in the public pictures folder
 * under "mybirds"; a picture not yet copied there has a temporal path or a gallery uri.
 */
public class Picture implements Serializable, Parcelable, IdentifyByLongAndBird {

    private static final long serialVersionUID = 8143950277316087403L;

    private Long id;
    private Long birdId;
    private String name;
    private Date date;

    /** The picture shown as the bird's avatar. */
    private boolean avatar;

    private String pathTemporal;
    /**
     * Marked transient, so Java serialization drops it, while writeToParcel does carry it.
     */
    private transient Uri uriFromGallery;

    /**
     * Sets only the five stored columns; pathTemporal and uriFromGallery start null.
     */
    public Picture(Long id, Long birdId, String name, Date date, boolean avatar) {
        this.id = id;
        this.birdId = birdId;
        this.name = name;
        this.date = date;
        this.avatar = avatar;
    }

    public Picture() {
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

    /**
     * Returns the same flag as isAvatar; PictureDao calls this getter when binding the AVATAR
     * column.
     */
    public boolean getAvatar() {
        return this.avatar;
    }

    public boolean isAvatar() {
        return this.avatar;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public String getPathTemporal() {
        return this.pathTemporal;
    }

    public void setPathTemporal(String pathTemporal) {
        this.pathTemporal = pathTemporal;
    }

    public Uri getUriFromGallery() {
        return this.uriFromGallery;
    }

    public void setUriFromGallery(Uri uriFromGallery) {
        this.uriFromGallery = uriFromGallery;
    }

    /** Path of the stored file, or null while the picture has no name. */
    public String getFullPath() {
        if (name == null) {
            return null;
        }
        // The path is trimmed, then mybirds and the name are joined onto it; for example, a
        // pictures directory of /storage/emulated/0/Pictures and a name of a.jpg give
        // /storage/emulated/0/Pictures/mybirds/a.jpg.
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath().trim();
        return folder + File.separator + "mybirds" + File.separator + name;
    }

    /** The stored file, or while the picture has no name its temporal file or gallery uri. */
    public Uri getUri() {
        if (name == null) {
            // pathTemporal takes precedence over the gallery uri; with neither set, the method
            // returns null.
            return pathTemporal != null ? Uri.fromFile(new File(pathTemporal)) : uriFromGallery;
        }
        return Uri.fromFile(new File(getFullPath()));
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
        // A null date is written as -1, and the Parcel constructor turns -1 back into null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeByte(this.avatar ? (byte) 1 : (byte) 0);
        dest.writeString(this.pathTemporal);
        dest.writeParcelable(this.uriFromGallery, flags);
    }

    /**
     * Reads have to follow writeToParcel's order exactly, because any mismatch shifts every later
     * field.
     */
    protected Picture(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.birdId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.avatar = in.readByte() != 0;
        this.pathTemporal = in.readString();
        this.uriFromGallery = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };
}
