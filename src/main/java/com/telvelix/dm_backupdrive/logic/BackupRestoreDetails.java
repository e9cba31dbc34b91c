package com.telvelix.dm_backupdrive.logic;

public interface BackupRestoreDetails {

    String appId();

    String appName();

    /**
     * Tracks the start of a process with the given number of files.
     *
     * @param filesToUpload
     */
    void trackInitProcess(int filesToUpload);

    void postExecute();

    /**
     * name of the database file to backup
     */
    String getDbName();

    String getPicturesFolder();

    FileDescriptionMetadata metadata();
}
