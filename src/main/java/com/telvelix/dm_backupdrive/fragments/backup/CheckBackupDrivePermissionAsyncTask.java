/*
 * Checks in the background that the chosen account can reach Drive before a backup starts,
 * reporting to BackupFragment through a weak reference. A true result starts the backup and false
 * shows the unknown error. Null means Drive's consent screen was launched, so the outcome arrives
 * later through the fragment's REQ_PERMISSION result.
 */
package com.telvelix.dm_backupdrive.fragments.backup;

import app.media.BooleanUtils;

import android.os.AsyncTask;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.lang.ref.WeakReference;

class CheckBackupDrivePermissionAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private final ExceptionLogger exceptionLogger;
    private final WeakReference<BackupFragment> fragmentWr;
    private final String accountName;

    CheckBackupDrivePermissionAsyncTask(String accountName, BackupFragment fragment, ExceptionLogger exceptionLogger) {
        this.accountName = accountName;
        this.fragmentWr = new WeakReference<>(fragment);
        this.exceptionLogger = exceptionLogger;
    }

    /**
     * Returns null once the consent screen is started, so onPostExecute takes neither branch; if
     * starting it throws, the error is logged and false leads to the error view.
     */
    private Boolean requestDrivePermission(UserRecoverableAuthIOException ex) {
        try {
            fragmentWr.get().startActivityForResult(ex.getIntent(), BackupFragment.REQ_PERMISSION);
        } catch (Exception ex2) {
            BackupLoggger.e(this, "there was an error", ex2);
            exceptionLogger.logException(ex2);
            return false;                        
        }

        return null;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // A fragment that has already been collected ends the check as false, and onPostExecute
        // skips it too.
        if (fragmentWr.get() == null) {
            return false;
        }
        try {
            //dummy call to request runtime permission to the user from a background thread
            GoogleDriveServiceFactory.createInstance(ApiFactory.buildApi(accountName, fragmentWr.get().getContext()))
                    .findAllByPreffix("test", "test");
            return true;
        } catch (UserRecoverableAuthIOException ex) {
            // This exception means the user can still grant access; its intent opens the consent
            // screen.
            return requestDrivePermission(ex);
        }catch (Exception ex) {
            BackupLoggger.e(this, "there was an error", ex);  
            exceptionLogger.logException(ex);
            return false;
        } 
    }

    @Override
    protected void onPostExecute(Boolean accessOk) {

        if (fragmentWr.get() != null && fragmentWr.get().isAdded()) {

            // Only true starts the backup and only false shows the error; the null returned after
            // launching the consent screen is meant for neither branch.
            if (BooleanUtils.isTrue(accessOk)) {

                fragmentWr.get().launchBackupAsyncTask();
                
            } else if (BooleanUtils.isFalse(accessOk)) {

                fragmentWr.get().showError(fragmentWr.get().getString(R.string.unknown_error), false);
            }
        }
    }
}
