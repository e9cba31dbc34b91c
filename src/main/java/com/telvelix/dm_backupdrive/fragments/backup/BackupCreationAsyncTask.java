/*
 * Runs the backup for one account on a background thread and reports to BackupFragment through a
 * weak reference. doInBackground builds the Drive API, runs BackupMainProcess and keeps the
 * returned list of files. The process reports progress through publish, and that progress is
 * relayed to the fragment on the UI thread. Failures are logged and mapped to a message: network
 * errors give the timeout text, a Drive outage the service text, a quota failure the storage text
 * with free space, and anything else the unknown error text.
 */
package com.telvelix.dm_backupdrive.fragments.backup;

import app.media.ByteFormat;

import android.os.AsyncTask;

import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.drive.GoogleJsonResponseExceptionMode;
import com.telvelix.dm_backupdrive.logic.BackupMainProcess;
import com.telvelix.dm_backupdrive.logic.ErrorMessageLogger;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.logic.PublishProgress;
import com.telvelix.dm_backupdrive.model.FileBackup;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.drive.Drive;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

class BackupCreationAsyncTask extends AsyncTask<Void, String, Boolean> implements PublishProgress {

    private final String accountName;
    private final WeakReference<BackupFragment> fragmentWr;
    private final ExceptionLogger exceptionLogger;
    private final ErrorMessageLogger errorMsgLogger;
    /**
     * Starts as the unknown error text and is replaced only by the recognised failure cases.
     */
    private String errorMessageToDisplay;
    private List<FileBackup> filesToUpload;
    /**
     * Set only for quota failures; showError then also shows the Drive help button.
     */
    private boolean quotaError = false;


    BackupCreationAsyncTask(String accountName, BackupFragment fragment, ExceptionLogger exceptionLogger, ErrorMessageLogger errorMsgLogger) {
        this.accountName = accountName;
        this.fragmentWr = new WeakReference<>(fragment);
        this.exceptionLogger = exceptionLogger;
        this.errorMsgLogger = errorMsgLogger;
        this.errorMessageToDisplay = fragment.getString(R.string.unknown_error);
    }

    private void processGoogleResponseException(GoogleJsonResponseException ex, Drive drive) {

        GoogleJsonResponseExceptionMode.Mode mode = GoogleJsonResponseExceptionMode.getMode(ex);
        
        if (mode == GoogleJsonResponseExceptionMode.Mode.DOWN) {
            errorMessageToDisplay = fragmentWr.get().getString(R.string.service_error);
        } else if (mode == GoogleJsonResponseExceptionMode.Mode.QUOTA) {
            // Free space is queried only for the message; a null or -1 result leaves
            // freeDriveSpace empty, so the storage text gets an empty string and nothing is
            // logged.
            Long bytesFree = GoogleDriveServiceFactory.createInstance(drive).getBytesAvailableSilently();
            String freeDriveSpace = "";
            if (bytesFree != null && bytesFree != -1) {
                freeDriveSpace = ByteFormat.formatSize(bytesFree);
                errorMsgLogger.logError("storage error : " + freeDriveSpace);
            }
            errorMessageToDisplay = fragmentWr.get().getString(R.string.storage_cuota_error, freeDriveSpace);
            quotaError = true;
        }

        // Every Google JSON error is logged here, including modes other than DOWN and QUOTA, which
        // keep the unknown error message.
        exceptionLogger.logException(ex);
    }

    @Override
    public void publish(String msg) {
        // Called by BackupMainProcess on the worker thread; publishProgress hands the text to
        // onProgressUpdate on the UI thread.
        publishProgress(msg);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Drive drive = null;
        try {
            drive = ApiFactory.buildApi(accountName, fragmentWr.get().getContext());
            BackupMainProcess process = new BackupMainProcess(drive, fragmentWr.get().buildBackupCustomDetails(), fragmentWr.get().getContext(), this, accountName);
            // Kept so onPostExecute can pass the list of uploaded files to success.
            filesToUpload = process.executeFullProcessManual(exceptionLogger);
            return true;
        } catch (SocketTimeoutException | UnknownHostException | SSLException ex) {
            BackupFragment fragment = fragmentWr.get();
            // The timeout text is only taken while the fragment is still attached; otherwise the
            // default message stays.
            if (fragment != null && fragment.isAdded()) {
                errorMessageToDisplay = fragment.getString(R.string.timeout);
            }
            exceptionLogger.logException(ex);
        } catch (GoogleJsonResponseException ex) {
            processGoogleResponseException(ex, drive);
        } catch (Exception ex) {
            exceptionLogger.logException(ex);
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        BackupFragment fragment = fragmentWr.get();
        if (fragment != null && fragment.isAdded()) {
            // The back button is shown on both success and failure, and nothing is touched once
            // the fragment is gone or detached.
            fragmentWr.get().enableBack();
            if (success) {
                fragmentWr.get().success(filesToUpload);
            } else {
                fragmentWr.get().showError(errorMessageToDisplay, quotaError);
            }
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        BackupFragment fragment = fragmentWr.get();
        if (fragment != null) {
            // Only the first published string is shown, and updates are dropped once the fragment
            // has been collected.
            fragment.updateProgress(values[0]);
        }
    }
}
