/*
 * Runs one picture sync pass: launch reads the stored account, and only when one exists and the
 * accounts permission is granted does it build a Drive client and two logging callbacks, then
 * upload before downloading. The fields hold that state for the private upload and download steps,
 * so those must only run after launch has set them. Each step catches its own failures, so a
 * failed upload still lets the download run; timeouts are only warned about, while other failures
 * are broadcast to the app's own package.
 */
package com.telvelix.dm_backupdrive.background;

import util.ServiceHelper;

import app.media.PermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvelix.dm_backupdrive.AccountHolder;
import com.telvelix.dm_backupdrive.BackupConstants;
import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.GoogleDriveService;
import com.telvelix.dm_backupdrive.logic.ErrorMessageLogger;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.logic.drive.PicturesDownloader;
import com.telvelix.dm_backupdrive.logic.drive.PicturesUploader;
import com.google.api.services.drive.Drive;

import java.net.SocketTimeoutException;

public class SyncLauncher {

    private Drive drive;
    private Context context;
    private String accountName;
    private String pictureFolderPath;
    private ErrorMessageLogger errorMsgLogger;
    private ExceptionLogger exceptionLogger;

    private void download() {
        final PicturesDownloader downloader = new PicturesDownloader(context, drive, pictureFolderPath, true, errorMsgLogger);
        try {
            downloader.start();
        } catch (SocketTimeoutException e) {
            BackupLoggger.w(this, "timeout downloading pictures", e);
        } catch (Exception e) {
            BackupLoggger.e(this, "exception downloading pictures " + e.getMessage(), e);
            exceptionLogger.logException(e);
        }
    }

    private void upload() {
        final PicturesUploader uploader = new PicturesUploader(context, drive, pictureFolderPath, errorMsgLogger, new BackupStatus(context));
        try {
            uploader.start();
        } catch (SocketTimeoutException e) {
            BackupLoggger.w(this, "timeout uploading pictures", e);
        } catch (Exception e) {
            // Quota errors are broadcast with BROADCAST_QUOTA_EXCEEDED and skip the generic
            // exception broadcast.
            if (GoogleDriveService.isQuotaError(e)) {
                BackupLoggger.w(this, "quota error " + e.getMessage(), e);
                Intent intent = new Intent();
                intent.setAction(BackupConstants.BROADCAST_QUOTA_EXCEEDED);
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(context.getPackageName());
                ServiceHelper.sendBroadcast(context, intent, false);
            } else {
                BackupLoggger.w(this, "exception uploading pictures " + e.getMessage(), e);
                exceptionLogger.logException(e);
            }
        }
    }

    public void launch(final Context context, String pathFolder) {
        this.context = context;
        this.pictureFolderPath = pathFolder;

        accountName = new AccountHolder().retrieveAccount(context);

        if (!AccountHolder.EMPTY_ACCOUNT.equals(accountName) && PermissionUtils.hasAllPermissions(context, "android.permission.GET_ACCOUNTS")) {
            drive = ApiFactory.buildApi(accountName, context);
            // Plain error messages from the uploader and downloader go to the warning logger.
            errorMsgLogger = msg -> BackupLoggger.w(SyncLauncher.this, msg, null);

            exceptionLogger = exception -> {
                Intent intent = new Intent();
                intent.setAction(BackupConstants.BROADCAST_SYNC_EXCEPTION);
                intent.setPackage(context.getPackageName());
                // The stack trace travels as a string extra; the exception object itself is not
                // put in the intent.
                intent.putExtra(BackupConstants.INTENT_SYNC_STRING_EXCEPTION, Log.getStackTraceString(exception));
                ServiceHelper.sendBroadcast(context, intent, false);
            };

            // Upload runs first; download only starts once upload has returned or its failure has
            // been handled.
            upload();
            download();
        }
    }
}
