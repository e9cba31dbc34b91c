/*
 * Holds the paired names of a backup's database file and its download list. The pair is either
 * made fresh with a shared timestamp or derived back from a Drive file's name, and it travels
 * between Android components as a Parcelable.
 */
package com.telvelix.dm_backupdrive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvelix.dm_backupdrive.drive.FileVersion;

/**
 * Each backup contains two files, the DB file and the file with a list of files that must be restored from Drive.
 * A timestamp in their names differentiates them.
 */
public class BackupFiles implements Parcelable {

    private final String dbFileName;
    private final String downloadListFileName;

    /**
     * Both names share one timestamp so they can be matched later. For example, prefix "db" at
     * time 12345 gives "db_12345" and "download.list_12345".
     */
    public BackupFiles(String prefix) {
        long timestamp = System.currentTimeMillis();
        this.dbFileName = prefix + "_" + timestamp;
        this.downloadListFileName = "download.list_" + timestamp;
    }

    public String getDbFileName() {
        return dbFileName;
    }

    public String getDownloadListFileName() {
        return downloadListFileName;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the two names.
     */
    protected BackupFiles(Parcel in) {
        dbFileName = in.readString();
        downloadListFileName = in.readString();
    }

    public static final Creator<BackupFiles> CREATOR = new Creator<BackupFiles>() {
        @Override
        public BackupFiles createFromParcel(Parcel in) {
            return new BackupFiles(in);
        }

        @Override
        public BackupFiles[] newArray(int size) {
            return new BackupFiles[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dbFileName);
        dest.writeString(downloadListFileName);
    }

    /**
     * Recovers the list name from the segment after the first underscore, so "db_12345" gives
     * "download.list_12345". A name with no underscore maps to plain "download.list".
     */
    public BackupFiles(FileVersion fileVersion) {
        this.dbFileName = fileVersion.getName();
        if (fileVersion.getName().contains("_")) {
            this.downloadListFileName = "download.list_" + dbFileName.split("_")[1];
        } else {
            this.downloadListFileName = "download.list";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
