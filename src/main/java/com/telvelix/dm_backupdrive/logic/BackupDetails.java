package com.telvelix.dm_backupdrive.logic;

import com.telvelix.dm_backupdrive.model.FileBackup;
import com.google.api.services.drive.model.File;

import java.util.List;

public interface BackupDetails extends BackupRestoreDetails {

    /**
     * files from database to upload
     *
     * @param driveFiles
     */
    List<FileBackup> filesToUpload(List<File> driveFiles);

    /**
     * files to restore available for download in restore process
     *
     * @param driveFiles
     */
    List<String> filesToDownload(List<File> driveFiles);

}
