/*
 * Looks up the database backups stored in Drive for the chosen account off the main thread, then
 * hands the result back to the restore fragment on the main thread. doInBackground fills
 * fileVersions and returns TRUE, FALSE, or null when Drive needs the user to grant access.
 * onPostExecute acts only while the fragment is still attached. With access granted, an empty list
 * shows a not-found error, a backup from a newer app version asks for an update, and otherwise the
 * restore dialog offers the first backup found.
 */
package com.telvelix.dm_backupdrive.fragments.restore;

import app.media.BoolUtils;

import android.os.AsyncTask;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.FileVersion;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Makes sure that the user has granted drive permission and shows the date/time of last database
 * backup.
 */
class CheckRestoreDrivePermissionAndShowDialogAsyncTask extends AsyncTask<Void, Void, Boolean> {

  private final String accountName;
  /**
   * Held weakly so that a running task does not keep a closed fragment in memory.
   */
  private final WeakReference<RestoreFragment> fragmentWr;
  private final ExceptionLogger exceptionLogger;
  /**
   * Written in doInBackground and read in onPostExecute, only on the TRUE path.
   */
  private List<FileVersion> fileVersions;

  CheckRestoreDrivePermissionAndShowDialogAsyncTask(String accountName, RestoreFragment fragment, ExceptionLogger exceptionLogger) {
    this.accountName = accountName;
    this.fragmentWr = new WeakReference<>(fragment);
    this.exceptionLogger = exceptionLogger;
  }

  private boolean isAppObsolete(int appVersion) {
    // For example, a backup recorded as version 42 checked against a local version 40 gives 42 >
    // 40, so an update is requested.
    return appVersion > fragmentWr.get().getRestoreDetails().metadata().getAppVersion();
  }

  private void onDriveAccessGranted() {
    if (fileVersions.isEmpty()) {
      fragmentWr.get().showError(fragmentWr.get().getString(R.string.restore_not_found, accountName));
    } else if (isAppObsolete(fileVersions.get(0).getFileDescriptionMetadata().getAppVersion())) {
      fragmentWr.get().requestUpdate(); //must update this app to restore more recent backups
    } else {
      // Finding more than one backup lets the dialog offer a choice of another one.
      fragmentWr.get().showRestoreDialog(
          fileVersions.get(0).getModified(), fileVersions.get(0), fileVersions.size() > 1);
    }
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    try {
      fileVersions = GoogleDriveServiceFactory.createInstance(ApiFactory.buildApi(accountName, fragmentWr.get().getContext()))
          .findAllByPreffix(fragmentWr.get().getRestoreDetails().getDbName(), "application/x-sqlite3");

      return Boolean.TRUE;
    } catch (UserRecoverableAuthIOException e) {
      RestoreFragment fragment = fragmentWr.get();
      if (fragment != null && fragment.isAdded()) {
        // The consent screen's result comes back as REQ_PERMISSION, where resultPermission starts
        // this check again.
        fragment.startActivityForResult(e.getIntent(), RestoreFragment.REQ_PERMISSION);
      }

      // null is neither TRUE nor FALSE, so onPostExecute reports neither outcome while the consent
      // screen is open.
      return null;
    } catch (Exception e) {
      BackupLoggger.e(this, "there was an error", e);
      exceptionLogger.logException(e);
      return Boolean.FALSE;
    }
  }

  @Override
  protected void onPostExecute(Boolean result) {
    if (fragmentWr.get() != null && fragmentWr.get().isAdded()) {
      if (BoolUtils.isTrue(result)) {
        onDriveAccessGranted();
      } else if (BoolUtils.isFalse(result)) {
        fragmentWr.get().showError(fragmentWr.get().getString(R.string.unknown_error));
      }
    }
  }
}
