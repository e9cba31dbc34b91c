/*
 * Runs an automatic backup of the app's pictures and database to Google Drive in the background:
 * enqueue schedules the work and onHandleWork carries it out. onCreate first fills the dependency
 * fields through the app component. It then wires logError as the ExceptionLogger and creates the
 * AutoBackupDetails callbacks that are handed to BackupMainProcess. onHandleWork reads the
 * account, checks canRunAutoBackup and runs the upload, sending any exception to
 * handleBackupError, which may show a quota notice or switch auto backup off. A finished run
 * reports how many pictures stayed unuploaded to Firebase Analytics.
 */
package com.telvelix.mybirds;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import app.inject.BirdMetadataBuilder;
import app.inject.NotificationScheduler;
import app.inject.PictureManager;
import app.media.DateUtils;
import app.utils.SystemUtils;
import notification.AutoBackupNotifier;
import app.support.ErrorReporter;

import com.telvelix.dm_backupdrive.AccountHolder;
import com.telvelix.dm_backupdrive.BackupInfo;
import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.GoogleDriveService;
import com.telvelix.dm_backupdrive.logic.BackupDetails;
import com.telvelix.dm_backupdrive.logic.BackupMainProcess;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.logic.FileDescriptionMetadata;
import com.telvelix.dm_backupdrive.model.FileBackup;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.drive.Drive;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;

public class AutoBackupJobIntentService extends JobIntentService {
    /**
     * These fields are package-private so AutoBackupJobIntentServiceInjector can assign them; they
     * are expected to be filled by the injection call in onCreate before any work runs.
     */
    BackupStatus backupStatus;
    Context context;
    private BackupDetails backupDetails;
    /**
     * Read again at the start of every onHandleWork, so a changed account is used on the next run.
     */
    private String accountName;
    private ExceptionLogger exceptionLogger;
    NotificationScheduler quotaNotifier;
    PictureManager backupFileProvider;
    BirdMetadataBuilder metadataProvider;

    /**
     * Called from handleBackupError on NoPermissionsException; records the error state in
     * backupStatus and tells the user through a notification.
     */
    private void disableAutoBackup() {
        backupStatus.disableAutoBackupError();
        AutoBackupNotifier.notifyAutoBackupDisabled(context);
    }

    /**
     * Builds a Drive client for accountName and runs the full automatic process, which returns the
     * pictures it could not upload. An exception from either step propagates to onHandleWork. The
     * count of leftovers, for example 0 after a complete run, is sent as the pictures parameter of
     * an AUTOBACKUP analytics event.
     */
    private void runAutoBackup() throws IOException {
        Drive service = ApiFactory.buildApi(accountName, context);
        List<FileBackup> notUploaded = new BackupMainProcess(service, backupDetails, context,
                text -> AutoBackupJobIntentService.logMessage(text), accountName)
                .executeFullProcessAuto(exceptionLogger);
        timber.log.Timber.d("autobackup finalizado, quedan pendientes %d imágenes", notUploaded.size());
        Bundle bundle = new Bundle();
        bundle.putInt("pictures", notUploaded.size());
        FirebaseAnalytics.getInstance(context).logEvent("AUTOBACKUP", bundle);
    }

    /**
     * Above API 26 work is always enqueued. On 26 and below it is enqueued only if SystemUtils
     * does not report this service as already running, so a second request during an active run is
     * dropped.
     */
    private static boolean shouldEnqueue(Context context) {
        return Build.VERSION.SDK_INT > 26 || !new SystemUtils().isServiceRunning(AutoBackupJobIntentService.class,
                context);
    }

    private static void logMessage(final String message) {
        timber.log.Timber.i(message);
    }

    /**
     * Reports a failure only when the device is online. If the connectivity check itself throws,
     * the error is reported anyway, so a broken check never hides it.
     */
    private void logError(Exception error) {
        try {
            if (new SystemUtils().isConnected(getApplicationContext())) {
                ErrorReporter.logWithContext("error performing autobackup", error);
            }
        } catch (Throwable t) {
            ErrorReporter.logWithContext("error performing autobackup", error);
        }
    }

    /**
     * Enqueue an Intent for work.
     */
    public static synchronized void enqueue(final Context context) {
        // The fixed job id 1 makes every request target the same JobIntentService job.
        if (shouldEnqueue(context)) {
            final Intent intent = new Intent(context, AutoBackupJobIntentService.class);
            timber.log.Timber.d("enqueueWork %s", AutoBackupJobIntentService.class);
            JobIntentService.enqueueWork(context, AutoBackupJobIntentService.class, 1, intent);
        }
    }

    /**
     * True only when a previous backup exists and daysBetween gives more than 3 from it to now.
     * With no recorded backup it is false, so auto backup never starts before a first backup
     * exists. Example: a result of 4 passes, a result of exactly 3 does not.
     */
    private boolean isBackupOverdue() {
        return backupStatus.getLastBackupInfo().isPresent()
                && DateUtils.daysBetween(((BackupInfo) backupStatus.getLastBackupInfo().get())
                .getDate().getTime(), System.currentTimeMillis()) > 3L;
    }

    /**
     * Drive API errors are logged, and quota errors among them trigger the quota notification. A
     * permissions failure switches auto backup off. Any other exception is reported only if it is
     * an IllegalArgumentException or the device is online.
     */
    private void handleBackupError(Exception ex) {
        if (ex instanceof GoogleJsonResponseException) {
            timber.log.Timber.e(ex, "excepción en autobackup");
            if (GoogleDriveService.isQuotaError(ex)) {
                quotaNotifier.notifyIfQuotaError(context);
            }
        } else if (ex instanceof BackupMainProcess.NoPermissionsException) {
            disableAutoBackup();
        } else if (ex instanceof IllegalArgumentException || new SystemUtils().isConnected(context)) {
            ErrorReporter.logWithContext("excepción no controlada en el autobackup", ex);
        }
    }

    /**
     * Every condition must hold: the account name is not empty, auto backup is enabled, the last
     * backup is overdue, no download or upload is pending, and the device is online. The
     * connectivity check comes last, so it only runs once the cheaper state checks have passed.
     */
    private boolean canRunAutoBackup() {
        return !("".equals(accountName)) && backupStatus.isAutoBackupEnabled()
                && isBackupOverdue() && !backupStatus.isDownloadPending()
                && !backupStatus.isUploadPending() && new SystemUtils().isConnected(context);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        timber.log.Timber.d("ejecutando onHandleWork de %s", AutoBackupJobIntentService.class);
        accountName = new AccountHolder().retrieveAccount(context);
        if (canRunAutoBackup()) {
            try {
                runAutoBackup();
            } catch (Exception ex) {
                // Every failure is absorbed here, so no exception leaves onHandleWork.
                handleBackupError(ex);
            }
        } else {
            timber.log.Timber.d("no hay que realizar autobackup");
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first; the dependency fields are then filled before any onHandleWork
        // call can read them.
        super.onCreate();
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().injectAutoBackupJobIntentService(this);
        // logError is what executeFullProcessAuto receives for errors it logs without failing.
        exceptionLogger = this::logError;
        backupDetails = new AutoBackupJobIntentService.AutoBackupDetails();
    }

    /**
     * Answers BackupMainProcess's callbacks from this app's data. Picture lookups go to
     * backupFileProvider and metadata to metadataProvider. The app identity, database name and
     * pictures folder are fixed values. postExecute and trackInitProcess do nothing for automatic
     * runs.
     */
    private class AutoBackupDetails implements BackupDetails {

        @Override
        public List filesToDownload(List nonexistentFiles) {
            return backupFileProvider.findByIds(nonexistentFiles);
        }

        @Override
        public List filesToUpload(List pictures) {
            return backupFileProvider.findPictures(pictures);
        }

        @Override
        public FileDescriptionMetadata metadata() {
            return metadataProvider.buildMetadata();
        }

        @Override
        public String appName() {
            return "com.telvelix.mybirds";
        }

        @Override
        public String appId() {
            return "com.telvelix.mybirds";
        }

        @Override
        public String getDbName() {
            return "mybirds";
        }

        @Override
        public String getPicturesFolder() {
            return MyBirdsApplication.getPicturesFolder();
        }

        @Override
        public void postExecute() {
            // empty implementation
        }

        @Override
        public void trackInitProcess(int pendingUploads) {
            // empty implementation
        }
    }
}
