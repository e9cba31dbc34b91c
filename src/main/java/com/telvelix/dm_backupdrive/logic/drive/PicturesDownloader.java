/*
 * Restores pictures from Drive into a local folder, driven by the names listed in the app-private
 * recover.list file. start checks that syncing is allowed, then runs the whole pass under a lock
 * on the class object, so passes started from any instances never overlap. A pass reads the list,
 * downloads each missing picture by name and broadcasts a shrinking pending count. It then
 * rewrites the list without the pictures now on disk and, if asked, broadcasts that the restore is
 * finished once the list is empty. recover.list is the shared state: several steps reread and
 * rewrite it instead of keeping it in memory.
 */
package com.telvelix.dm_backupdrive.logic.drive;

import network.NetworkHelper;

import files.ListFileUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.drive.GoogleDriveService;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.logic.ErrorMessageLogger;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Descarga desde Drive las imágenes listadas en el fichero recover.list.
 */
public class PicturesDownloader {

    /**
     * Folder the pictures are written to; each file is named after its line in recover.list.
     */
    private final String pictureFolderPath;
    private final Drive driveApi;
    private final Context context;
    private final ErrorMessageLogger errorMessageLogger;
    /**
     * When true, the finished broadcast is considered at the end of a pass that had work to do.
     */
    private final boolean notify;

    public PicturesDownloader(final Context aContext, final Drive aDriveApi, final String aPictureFolderPath,
                              final boolean notifyParam, final ErrorMessageLogger aErrorMessageLogger) {
        context = aContext;
        driveApi = aDriveApi;
        pictureFolderPath = aPictureFolderPath;
        errorMessageLogger = aErrorMessageLogger;
        notify = notifyParam;
    }

    /**
     * An empty or missing list ends the pass at once, with no Drive service, no folder and no
     * broadcasts. Any IOException other than a 416 response propagates out of the loop, so
     * updateFileList and the notification are skipped for that pass.
     */
    private void algorithm() throws IOException {
        final List<String> nonDownloadedFiles = readFilesFromLocalFile();

        if (!nonDownloadedFiles.isEmpty()) {
            final GoogleDriveService googleDriveService = GoogleDriveServiceFactory.createInstance(driveApi);
            createPicturesFolder();
            // The count goes down only on a successful download and is not broadcast when it would
            // reach zero. With three names the broadcasts carry 2 then 1, and the third success
            // sends nothing, because completion is reported by sendNotification. A name not found
            // in Drive leaves the count unchanged.
            int pendingFiles = nonDownloadedFiles.size();
            for (String fileName : nonDownloadedFiles) {
                boolean finished = downloadPicture(fileName, googleDriveService);
                if (finished && pendingFiles > 1) {
                    --pendingFiles;
                    sendPending(pendingFiles);
                }
            }
            // Keeps in the list only the names whose file is still missing, so names that failed
            // stay queued for the next pass.
            updateFileList();

            // Even when requested, the finished broadcast goes out only if updateFileList left the
            // list empty.
            if (notify) {
                sendNotification();
            }
        }
    }

    /**
     * mkdirs also creates missing parent folders. Its result is not checked, so a folder that
     * cannot be created shows up later as a FileNotFoundException when a picture is written.
     */
    private void createPicturesFolder() {
        final File picturesDownloadFolder = new File(pictureFolderPath);
        if (!picturesDownloadFolder.exists()) {
            picturesDownloadFolder.mkdirs();
        }
    }

    /**
     * Elimina el nombre del fichero del listado de imágenes pendientes de descarga.
     *
     * @param fileName fichero a eliminar del listado
     * @throws FileNotFoundException si no se puede escribir el listado
     */
    private void deleteFileNameInRecoverFile(final String fileName) throws FileNotFoundException {
        // Rereads the list from disk instead of using the pass's copy, so earlier removals are
        // kept. A missing file gives an empty list, and then nothing is written.
        final List<String> pendingImages = readFilesFromLocalFile();
        final ListIterator<String> iterator = pendingImages.listIterator();

        while (iterator.hasNext()) {
            final String item = iterator.next();
            // Only the first matching line is removed, and the file is rewritten only when a match
            // was found.
            if (fileName.equals(item)) {
                iterator.remove();
                ListFileUtils.writeLines(pendingImages, context.openFileOutput("recover.list", Context.MODE_PRIVATE));
                break;
            }
        }
    }

    /**
     * Returns true both when the picture was fetched and when a file of that name already exists,
     * which is skipped without contacting Drive. It returns false only when Drive has no file of
     * that name, after logging it.
     */
    private boolean downloadFromDrive(String fileName, GoogleDriveService googleDriveService) throws IOException {
        final File fileToRestore = new File(pictureFolderPath + File.separator + fileName);
        if (!fileToRestore.exists()) {
            System.currentTimeMillis();
            byte[] bytes = googleDriveService.downloadByName(fileName);
            if (bytes == null) {
                final String error = "file to download not found in Drive " + fileName;
                errorMessageLogger.logError(error);
                return false;
            } else {
                // Opens in overwrite mode and closes in finally, so the stream is released even if
                // the write fails.
                FileOutputStream fileOutput = new FileOutputStream(fileToRestore, false);
                try {
                    fileOutput.write(bytes);
                } finally {
                    fileOutput.close();
                }
            }
        }
        return true;
    }

    /**
     * On a 416 response the name is removed from recover.list and true is returned, because
     * downloaded keeps its initial value when the call throws, so the caller counts the name as
     * done. Any other HTTP error is rethrown and ends the pass.
     */
    private boolean downloadPicture(final String fileName, final GoogleDriveService googleDriveService) throws IOException {
        boolean downloaded = true;

        try {
            downloaded = downloadFromDrive(fileName, googleDriveService);
        } catch (HttpResponseException e) {
            //invalid range header
            if (e.getStatusCode() == 416) {
                BackupLoggger.w(this, "error 416 for file " + fileName, e);
                deleteFileNameInRecoverFile(fileName);
            } else {
                throw e;
            }
        }
        return downloaded;
    }

    /**
     * Lee el fichero con el listado de imágenes pendientes de descarga
     *
     * @return lineas
     */
    private List<String> readFilesFromLocalFile() {
        // A missing recover.list is logged and read as an empty, immutable list rather than
        // treated as an error.
        final List<String> files;

        try {
            files = ListFileUtils.readLines(context.openFileInput("recover.list"));
        } catch (FileNotFoundException e) {
            BackupLoggger.i(this, "file recover.list does not exist");
            return Collections.emptyList();
        }

        return files;
    }

    /**
     * Comprueba si todas las imágenes han sido descargadas.
     * En caso de ser así, envia un mensaje.
     */
    private void sendNotification() {
        // Reads only the first line. If it is null or empty, the list counts as fully downloaded
        // and send is called; a missing file sends nothing.
        try {
            final String firstLine = ListFileUtils.readFirstLine(context.openFileInput("recover.list"));
            if (TextUtils.isEmpty(firstLine)){
                send();
            }
        } catch (FileNotFoundException ex) {
            BackupLoggger.w(this, "", ex);
        }
    }

    /**
     * Catches Throwable so a failing broadcast never interrupts the download loop. The extra
     * carries the number of pictures still pending.
     */
    private void sendPending(int pending) {
        try {
            Intent broadcast = new Intent();
            broadcast.setAction("BROADCAST_PICTURE_DOWNLOADED");
            broadcast.setPackage(context.getPackageName());
            broadcast.putExtra("BROADCAST_PICTURE_DOWNLOADED_EXTRA", pending);
            NetworkHelper.sendBroadcast(context, broadcast, true);
        } catch (Throwable e) {
            BackupLoggger.e(PicturesDownloader.class.getSimpleName(), "error notificando imágenes pendientes", e);
        }
    }

    /**
     * Checks each listed name against the picture folder and rewrites recover.list with the names
     * whose file is still absent. A missing list is only logged.
     */
    private void updateFileList() {
        try {
            List<String> pendingImages = ListFileUtils.readLines(context.openFileInput("recover.list"));
            final ListIterator<String> iterator = pendingImages.listIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                File imageFile = new File(pictureFolderPath + File.separator + item);
                if (imageFile.exists()) {
                    iterator.remove();
                }
            }

            ListFileUtils.writeLines(pendingImages, context.openFileOutput("recover.list", Context.MODE_PRIVATE));

        } catch (FileNotFoundException ex) {
            BackupLoggger.i(this, "file recover.list does not exist");
        }
    }

    /**
     * setPackage limits the broadcast to receivers in this app's own package.
     */
    public void send() {
        BackupLoggger.i(this, "sending notification broadcast BROADCAST_DOWNLOAD_FINISHED");
        final Intent broadcast = new Intent();
        broadcast.setAction("BROADCAST_DOWNLOAD_FINISHED");
        broadcast.setPackage(context.getPackageName());
        NetworkHelper.sendBroadcast(context, broadcast, true);
    }

    /**
     * Permission to sync is checked once before the lock is taken, not again during the pass.
     */
    public void start() throws IOException {
        BackupLoggger.i(this, "backup-restore start images (download) process started");
        if (new NetworkHelper().canSync(context)) {
            synchronized(PicturesDownloader.class) {
                BackupLoggger.i(this, "init synchronized block");
                algorithm();
            }
        }
    }
}
