/*
 * Restores a Drive backup onto this phone. It overwrites the local database and preferences file
 * with their downloaded copies, then compares the uploaded download list with the pictures folder
 * and writes the missing names to recover.list. Missing pictures are downloaded inline when there
 * are five or fewer, otherwise a background sync service is started. The Drive client is built
 * from the account name in the constructor. The returned count is the number of pictures handed to
 * the background service, so it is 0 when nothing is missing or the download ran inline.
 */
package com.telvelix.dm_backupdrive.logic;

import preferences.SharedPrefsLocator;

import io.FileListWriter;

import android.content.Context;

import com.telvelix.dm_backupdrive.AccountHolder;
import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.background.SyncPicturesIntentService;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.GoogleDriveService;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.logic.drive.PicturesDownloader;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RestoreMainProcess {

    private final GoogleDriveService googleDriveService;
    private final BackupRestoreDetails backupDetails;
    private final PublishProgress publishProgress;
    private final String accountname;
    private final Context context;
    /**
     * The caller's BackupFiles chooses which database copy and download list are fetched.
     */
    private final BackupFiles backupFiles;

    public RestoreMainProcess(BackupRestoreDetails backupDetails, Context context, PublishProgress publishProgress, String accountName, BackupFiles backupFiles) {
        this.backupDetails = backupDetails;
        this.context = context;
        this.publishProgress = publishProgress;
        this.accountname = accountName;
        Drive driveApi = ApiFactory.buildApi(accountname, context);
        this.googleDriveService = GoogleDriveServiceFactory.createInstance(driveApi);
        this.backupFiles = backupFiles;
    }

    /**
     * compares the files listed on Drive with the local ones and finds those that are missing on the phone
     *
     * @throws IOException
     */
    private List<String> checkPictures() throws IOException {
        publishProgress.publish(context.getString(R.string.indexing_pictures));
        // A null or whitespace-only download list leaves this null, so no pictures are reported
        // missing.
        String[] fileDrive = null;
        byte[] data = googleDriveService.downloadByName(backupFiles.getDownloadListFileName());
        if (data != null) {
            String fileContent = new String(data, StandardCharsets.UTF_8);
            if (fileContent.trim().length() > 0) {
                fileDrive = fileContent.split("\n");
            }
        }

        // Each listed name counts as missing when no local file has that name or the local file is
        // one byte or less. For example, the list "a.jpg\nb.jpg" against a folder holding a
        // 2000-byte a.jpg yields [b.jpg].
        List<String> result = new ArrayList<>();
        if (fileDrive != null) {
            File fileSystem = new File(backupDetails.getPicturesFolder());
            File[] files = fileSystem.listFiles();
            for (String thumbnail : fileDrive) {
                // A missing or unreadable folder makes listFiles return null, so every listed name
                // counts as missing.
                if (files == null || files.length == 0 || !containsFileByNameAndContent(files, thumbnail)) {
                    result.add(thumbnail);
                }
            }
        }

        return result;
    }

    /**
     * A file with the matching name but a length of 0 or 1 byte is deleted as a side effect, and
     * the search then ends with false so the picture is fetched again; the result of delete is
     * ignored.
     */
    private boolean containsFileByNameAndContent(File[] files, String filename) {
        for (File file : files) {
            if (file.getName().equals(filename)) {
                if (file.length() > 1L) {
                    return true;
                }
                //local file is empty and weird
                BackupLoggger.w(this, "picture file is empty: " + file.getAbsolutePath(), null);
                file.delete(); //a new download will be triggered
            }
        }
        return false;
    }

    private void downloadPendingPictures() throws IOException {
        publishProgress.publish(context.getString(R.string.downloading_pictures));
        // The downloader receives the pictures folder rather than the computed list.
        new PicturesDownloader(context, googleDriveService.getDriveRestApi(), backupDetails.getPicturesFolder(), false,
                message -> BackupLoggger.w(this, message, null)).start();
    }

    private void restoreBdFile() throws IOException {
        publishProgress.publish(context.getString(R.string.restoring_db));

        // If Drive returns no data, the local database stays untouched; otherwise it is truncated
        // and replaced, and the finally block closes the stream even when the write fails.
        File newDb = context.getDatabasePath(backupDetails.getDbName());
        byte[] data = googleDriveService.downloadByName(backupFiles.getDbFileName());
        if (data != null) {
            FileOutputStream outNewDb = new FileOutputStream(newDb, false);
            try {
                outNewDb.write(data);
            } finally {
                outNewDb.close();
            }
        }
    }

    private void restorePreferences() throws IOException {
        File preferencesFile = new File(SharedPrefsLocator.preferencesFile(context));
        // The preferences copy is looked up by the local file's name, the same name the backup
        // uploads it under.
        byte[] data = googleDriveService.downloadByName(preferencesFile.getName());
        if (data != null) {
            FileOutputStream outNewSp = new FileOutputStream(preferencesFile, false);
            try {
                outNewSp.write(data);
            } finally {
                outNewSp.close();
            }
        }
    }

    /**
     * starts the restore process
     *
     * @throws IOException
     */
    public int executeFullProcess() throws IOException {
        BackupLoggger.i(this, "executing restore process");

        //saving account
        new AccountHolder().saveAccount(accountname, context);
        // The database comes first; an IOException there skips the preferences, the picture check
        // and postExecute.
        restoreBdFile();
        restorePreferences();
        int result = 0;
        List<String> result2 = checkPictures();
        // recover.list is rewritten even when empty, so a stale list from an earlier restore is
        // cleared.
        FileListWriter.writeList(result2, context.openFileOutput("recover.list", Context.MODE_PRIVATE));
        if (!result2.isEmpty()) {
            // For example, 3 missing pictures download inline and return 0, while 8 start the
            // service, are tracked, and return 8.
            if (result2.size() <= 5) {
                downloadPendingPictures();
            } else {
                SyncPicturesIntentService.startService(backupDetails.getPicturesFolder(), context);
                backupDetails.trackInitProcess(result2.size());
                result = result2.size();
            }
        }
        backupDetails.postExecute();
        return result;
    }
}
