/*
 * Immutable pair of the last backup's time and whether it was manual or automatic, built by
 * BackupStatus from stored preferences.
 */
package com.telvelix.dm_backupdrive;

import java.util.Date;

public class BackupInfo {

    private final Date date;
    private final BackupMode mode;

    public BackupInfo(Date date, BackupMode mode) {
        this.date = date;
        this.mode = mode;
    }

    public Date getDate() {
        return date;
    }

    public BackupMode getMode() {
        return mode;
    }
}
