/*
 * Runs one backup to Drive. It lists the Drive files, asks the BackupDetails implementation which
 * local files to upload and which names to list for restore, and prunes database backups beyond
 * fifteen. It then uploads the database, the preferences file and the download list, and saves the
 * pending uploads locally. Pictures are uploaded inline or handed to a background service, but
 * only in manual mode. Progress goes out through PublishProgress at four steps. Auto mode turns
 * UserRecoverableAuthIOException into NoPermissionsException, and manual mode lets it propagate.
 */
package com.telvelix.dm_backupdrive.logic;

import preferences.SharedPrefsLocator;

import io.FileListWriter;

import android.content.Context;

import com.telvelix.dm_backupdrive.AccountHolder;
import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.BackupMode;
import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.background.SyncPicturesIntentService;
import com.telvelix.dm_backupdrive.drive.FileVersion;
import com.telvelix.dm_backupdrive.drive.GoogleDriveService;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.logic.drive.PicturesUploader;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.telvelix.dm_backupdrive.model.FileBackup;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class BackupMainProcess {

    private final BackupDetails backupDetails;
    private final PublishProgress publishProgress;
    private final Context context;
    private final String accountname;
    /**
     * Each run wraps this client in a new GoogleDriveService, and PicturesUploader also receives
     * it directly.
     */
    private final Drive driveApi;

    public BackupMainProcess(Drive driveApi, BackupDetails backupDetails, Context context, PublishProgress publishProgress, String accountName) {
        this.backupDetails = backupDetails;
        this.context = context;
        this.publishProgress = publishProgress;
        this.accountname = accountName;
        this.driveApi = driveApi;
    }

    /**
     * The preferences file is uploaded under its own file name with the same metadata JSON as the
     * database, and RestoreMainProcess downloads it by that name; if the file does not exist yet
     * the step is silently skipped.
     */
    private void backupSharedPreferences(GoogleDriveService googleDriveService) {
        File sp = new File(SharedPrefsLocator.preferencesFile(context));
        if (sp.exists()) {
            googleDriveService.createOrUpdate("application/xml", sp.getName(), backupDetails.metadata().toJson(), sp);
            BackupLoggger.i(this, "preferences uploaded");
        }
    }

    /**
     * Keeps at most fifteen database backups by dropping entries from the tail of the list that
     * findAllByPreffix returns; with 18 versions, the last three have their database file and
     * download list removed from Drive.
     */
    private void clearOldBackups(GoogleDriveService googleDriveService, ExceptionLogger logger) throws IOException {
        List<FileVersion> backupsWithDates = googleDriveService.findAllByPreffix(backupDetails.getDbName(), "application/x-sqlite3");

        if (backupsWithDates.size() > 15) {
            ListIterator<FileVersion> iter = backupsWithDates.listIterator(backupsWithDates.size());
            while (iter.hasPrevious() && backupsWithDates.size() > 15) {
                FileVersion file = iter.previous();
                BackupFiles backupsFiles = new BackupFiles(file);
                try {
                    googleDriveService.remove(backupsFiles.getDbFileName());
                    googleDriveService.remove(backupsFiles.getDownloadListFileName());
                } catch (Exception e) {
                    // A failed delete is only logged, so pruning continues with the other
                    // versions.
                    logger.logException(e);
                }
                // Shrinking the list is what ends the loop, and it happens even when the delete
                // failed, so the loop always terminates.
                iter.remove();
            }
        }
    }

    /**
     * launches the backup process
     *
     * @throws IOException
     */
    private List<FileBackup> executeFullProcess(ExceptionLogger exceptionLogger, BackupMode backupMode) throws IOException {
        // One service instance is shared by every step of this run.
        GoogleDriveService googleDriveService = GoogleDriveServiceFactory.createInstance(driveApi);
        publishProgress.publish(context.getString(R.string.step1));
        // The Drive listing is fetched once and fed to both filesToUpload and filesToDownload.
        List<com.google.api.services.drive.model.File> driveFiles = googleDriveService.findAll();

        publishProgress.publish(context.getString(R.string.step2));
        List<FileBackup> result = backupDetails.filesToUpload(driveFiles); //generic method to be defined by application module

        publishProgress.publish(context.getString(R.string.step3));
        // Pruning errors are logged and never stop the backup.
        try {
            clearOldBackups(googleDriveService, exceptionLogger);
        } catch (Exception e) {
            exceptionLogger.logException(e);
        }

        // Both the database file name and the download list name on Drive are derived from the
        // database name.
        BackupFiles backupFiles = new BackupFiles(backupDetails.getDbName());
        //uploading db
        File dbfile = context.getDatabasePath(backupDetails.getDbName());
        googleDriveService.createOrUpdate("application/x-sqlite3", backupFiles.getDbFileName(), backupDetails.metadata().toJson(), dbfile);
        BackupLoggger.i(this, "db uploaded");

        //saving account
        new AccountHolder().saveAccount(accountname, context);

        backupSharedPreferences(googleDriveService);

        //tracking initial process
        backupDetails.trackInitProcess(result.size());

        List<String> fileList = backupDetails.filesToDownload(driveFiles); //generic method to be defined by application module
        // The content comes from the name list, not from a local file, which is why null is
        // passed; RestoreMainProcess later splits this file on newlines.
        googleDriveService.createOrUpdate("text/plain", backupFiles.getDownloadListFileName(), fileList, null);

        if (!result.isEmpty()) {
            publishProgress.publish(context.getString(R.string.step4));
            saveFileListToUpload(result);
            // In auto mode pictures are never uploaded here; only upload.list is written.
            if (backupMode == BackupMode.MANUAL) {
                uploadPictures(result);
            }
        }

        // Success is recorded only when every earlier step returned without throwing.
        new BackupStatus(context).backupSuccess(backupMode);

        backupDetails.postExecute();

        // In manual mode with five or fewer files this list is empty here, because uploadPictures
        // cleared it.
        return result;
    }

    /**
     * stores the names of the pictures to upload in a local file
     *
     * @param fileList
     */
    private void saveFileListToUpload(List<FileBackup> fileList) {
        // Names are written to the private upload.list, replacing any earlier copy. Any failure,
        // including an IOException from openFileOutput, is rethrown unchanged through sneakyThrow,
        // so it reaches the callers even though this method declares no exception.
        try {
            List<String> filesToUpload = new ArrayList<>();
            for (FileBackup file : fileList) {
                filesToUpload.add(file.getName());
            }

            BackupLoggger.i(this, "saving file with the pictures to upload");
            FileListWriter.writeList(filesToUpload, context.openFileOutput("upload.list", Context.MODE_PRIVATE));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void uploadPictures(List<FileBackup> result) throws IOException {
        // For example, five files are uploaded synchronously and six start the background service.
        // Clearing mutates the caller's list, so the returned result is empty after an inline
        // upload.
        if (result.size() <= 5) {
            uploadPictures();
            result.clear(); //avoiding double upload
        } else {
            SyncPicturesIntentService.startService(backupDetails.getPicturesFolder(), context);
        }
    }

    /**
     * Launches the backup process in automatic mode. Authorization errors are rethrown as {@link NoPermissionsException}.
     *
     * @return {@link FileBackup} list of files to upload
     * @throws IOException
     */
    public List<FileBackup> executeFullProcessAuto(ExceptionLogger exceptionLogger) throws IOException {
        try {
            return executeFullProcess(exceptionLogger, BackupMode.AUTO);
        } catch (Exception e) {
            // Only this authorization exception is wrapped; the original stays available as the
            // cause.
            if (e instanceof UserRecoverableAuthIOException) {
                throw new NoPermissionsException(e);
            }
            // The precise rethrow compiles because executeFullProcess throws only IOException or
            // unchecked exceptions.
            throw e;
        }
    }

    /**
     * Launches the backup process in manual mode.
     *
     * @return {@link FileBackup} list of files to upload
     * @throws IOException
     */
    public List<FileBackup> executeFullProcessManual(ExceptionLogger exceptionLogger) throws IOException {
        return executeFullProcess(exceptionLogger, BackupMode.MANUAL);
    }

    private void uploadPictures() throws IOException {

        // The uploader receives the pictures folder, not the computed file list, and its messages
        // are logged as warnings.
        new PicturesUploader(context, driveApi, backupDetails.getPicturesFolder(),
                message -> BackupLoggger.w(this, message, null)).start();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write a throw statement that ends the
        // branch for the compiler.
        throw (T) throwable;
    }

    /**
     * Unchecked, so the auto path can throw it without declaring it; its package-private
     * constructor means only this package creates it.
     */
    public static final class NoPermissionsException extends RuntimeException {

        NoPermissionsException(Throwable throwable) {
            super(throwable);
        }
    }
}
