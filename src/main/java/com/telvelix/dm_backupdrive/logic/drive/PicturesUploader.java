/*
 * Uploads the pictures named in the app-private upload.list from a local folder to Drive, one name
 * at a time, treating the list as a queue. Each step takes the first line, uploads that file,
 * removes the line from the file and reads the new first line. The loop stops when the list is
 * empty or syncing is no longer allowed. Progress goes out as broadcasts of a decreasing pending
 * count. When a BackupStatus was given, the end of a pass that uploaded anything is reported with
 * a finished broadcast for manual backups and a zero count otherwise.
 */
package com.telvelix.dm_backupdrive.logic.drive;

import network.NetworkHelper;

import files.ListFileUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.BackupMode;
import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.dm_backupdrive.drive.GoogleDriveService;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.logic.ErrorMessageLogger;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Sube a Drive las imágenes listadas en el fichero upload.list.
 */
public class PicturesUploader {

    private final String path; //carpeta donde se alojan las imágenes
    private final Context context;
    private final Drive driveApi;
    private final ErrorMessageLogger errorMsgLogger;
    /**
     * Null when the four-argument constructor is used, which turns off the end-of-pass report.
     */
    private final BackupStatus backupStatus;
    private static final String JPG_MIMETYPE = "image/jpeg";
    private static final String PNG_MIMETYPE = "image/png";

    public PicturesUploader(final Context aContext, final Drive drive, final String aPath, final ErrorMessageLogger anEMLogger, BackupStatus aBackupStatus) {
        context = aContext;
        driveApi = drive;
        path = aPath;
        errorMsgLogger = anEMLogger;
        backupStatus = aBackupStatus;
    }

    public PicturesUploader(final Context aContext, final Drive drive, final String aPath, final ErrorMessageLogger anEMLogger) {
        context = aContext;
        driveApi = drive;
        path = aPath;
        errorMsgLogger = anEMLogger;
        backupStatus = null;
    }

    /**
     * A missing upload.list is only logged and leaves fileToUpload null, so the loop never runs. A
     * missing file later in the loop propagates as FileNotFoundException.
     */
    private void algorithm() throws FileNotFoundException {
        boolean finished = false;
        String fileToUpload = null;
        // Taken from the list size at the start, so names added later are not counted. With three
        // names the broadcasts carry 2 then 1.
        int pendingFiles = 0;
        try {
            List<String> files = ListFileUtils.readLines(context.openFileInput("upload.list"));
            if (!files.isEmpty() && !TextUtils.isEmpty(files.get(0))) {
                fileToUpload = files.get(0);
                pendingFiles = files.size();
            }
        } catch (FileNotFoundException e) {
            BackupLoggger.i(this, "file upload.list does not exist");
        }

        GoogleDriveService googleDriveService =  GoogleDriveServiceFactory.createInstance(driveApi);
        // Permission to sync is rechecked before every upload, so a pass can stop with names left
        // in the list for a later pass.
        while (!TextUtils.isEmpty(fileToUpload) && new NetworkHelper().canSync(context)) {
            finished = true;
            uploadPicture(fileToUpload, googleDriveService);
            // The line is removed even when the local file was missing, so a picture that no
            // longer exists does not block the queue.
            deleteFirstLine(fileToUpload);
            if (pendingFiles > 1) {
                --pendingFiles;
                sendPending(pendingFiles);
            }
            // Reads the first line from disk again rather than from the list read at the start, so
            // the loop follows what the file now holds.
            fileToUpload = ListFileUtils.readFirstLine(context.openFileInput("upload.list"));
        }
        // finished is true only if at least one upload ran. The report is also held back while
        // backupStatus says an upload is still pending.
        if (backupStatus != null && finished && !backupStatus.isUploadPending()) {
            if (backupStatus.getLastBackupInfo().isPresent() && backupStatus.getLastBackupInfo().get().getMode() == BackupMode.MANUAL) {
                sendNotification();
            } else {
                sendPending(0);
            }
        }
        BackupLoggger.i(this,"upload ended");
    }

    /**
     * Removes the first line only if it still equals the name just uploaded; a list whose head
     * changed meanwhile is left untouched.
     */
    private void deleteFirstLine(final String firstLine) throws FileNotFoundException {
        final List<String> images = ListFileUtils.readLines(context.openFileInput("upload.list"));
        if (!images.isEmpty() && firstLine.equals(images.get(0))) {
            images.remove(0);
            ListFileUtils.writeLines(images, context.openFileOutput("upload.list", Context.MODE_PRIVATE));
        }
    }

    /**
     * Matching is on the exact lowercase suffix. For example, "a.jpeg" gives image/jpeg and
     * "a.png" gives image/png, while "a.JPG" or "a.gif" give an empty string.
     */
    private String getMimeType(String fileName) {
        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
            return JPG_MIMETYPE;
        } else if (fileName.endsWith(".png")) {
           return PNG_MIMETYPE;
        }
        return "";
    }

    /**
     * Catches Throwable so a broadcast failure never stops the upload loop.
     */
    private void sendPending(int pending) {
        try {
            Intent broadcast = new Intent();
            broadcast.setAction("BROADCAST_PICTURE_UPLOADED");
            broadcast.setPackage(context.getPackageName());
            broadcast.putExtra("BROADCAST_PICTURE_UPLOADED_EXTRA", pending);
            NetworkHelper.sendBroadcast(context, broadcast, true);
        } catch (Throwable e) {
            BackupLoggger.e(PicturesDownloader.class.getSimpleName(), "error notificando imágenes pendientes", e);
        }
    }

    /**
     * A missing local file is logged through the error logger and not uploaded; the caller still
     * drops it from the queue.
     */
    private void uploadPicture(final String fileToUpload, GoogleDriveService googleDriveService) {
        final File uploadFile = new File(path + File.separator + fileToUpload);
        if (uploadFile.exists()) {
            System.currentTimeMillis();
            googleDriveService.createOrUpdate(getMimeType(fileToUpload), fileToUpload, null, uploadFile);
        } else {
            final String error = "file to upload not found " + uploadFile.getPath();
            errorMsgLogger.logError(error);
        }
    }

    public void sendNotification() {
        BackupLoggger.i(this, "sending notification broadcast BROADCAST_UPLOAD_FINISHED");
        final Intent broadcast = new Intent();
        broadcast.setAction("BROADCAST_UPLOAD_FINISHED");
        broadcast.setPackage(context.getPackageName());
        NetworkHelper.sendBroadcast(context, broadcast, true);
    }

    public void start() throws IOException {
        BackupLoggger.i(this, "backup start images (upload) process started");
        if (new NetworkHelper().canSync(context)) {
            // This lock is the uploader's own class object, not the downloader's, so an upload
            // pass and a download pass can run at the same time.
            synchronized(PicturesUploader.class) {
                BackupLoggger.i(PicturesDownloader.class.getSimpleName(),"init synchronized block");
                algorithm();
            }
        }
    }
}
