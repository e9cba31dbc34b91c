/*
 * Runs the full restore in the background and reports text progress and the outcome to the restore
 * fragment. RestoreMainProcess receives this task as its PublishProgress and calls publish, which
 * reaches onProgressUpdate on the main thread. The picture count and error message set in
 * doInBackground are read later by onPostExecute.
 */
package com.telvelix.dm_backupdrive.fragments.restore;

import android.os.AsyncTask;

import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.logic.PublishProgress;
import com.telvelix.dm_backupdrive.logic.RestoreMainProcess;
import com.telvelix.dm_backupdrive.model.BackupFiles;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Restore the local database from Google Drive cloud storage.
 */
public class RestoreAsyncTask extends AsyncTask<Void, String, Boolean> implements PublishProgress {

  private final WeakReference<RestoreFragment> fragmentWr;
  private final String accountName;
  private final ExceptionLogger exceptionLogger;
  private final BackupFiles backupFiles;
  private int numPictures;
  /**
   * Stays at the generic message unless a network-type exception replaces it.
   */
  private int errorMessageToDisplay = R.string.unknown_error;

  RestoreAsyncTask(RestoreFragment restoreFragment, String accountName, ExceptionLogger exceptionLogger,
                   BackupFiles backupFiles) {
    this.fragmentWr = new WeakReference<>(restoreFragment);
    this.accountName = accountName;
    this.exceptionLogger = exceptionLogger;
    this.backupFiles = backupFiles;
  }

  @Override
  public void publish(String text) {
    // publishProgress is protected in AsyncTask, so this method exposes it to the restore process.
    publishProgress(text);
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    try {
      RestoreMainProcess restoreProcess = new RestoreMainProcess(fragmentWr.get().getRestoreDetails(), fragmentWr.get().getContext(),
          this, accountName, backupFiles);
      numPictures = restoreProcess.executeFullProcess();
      return true;
    } catch (SocketTimeoutException | UnknownHostException | SSLException speException) {
      // Timeouts, unknown hosts and SSL failures are shown as a timeout message; every other
      // exception keeps the generic one.
      errorMessageToDisplay = R.string.timeout;
      exceptionLogger.logException(speException);
    } catch (Exception e) {
      exceptionLogger.logException(e);
    }

    return Boolean.FALSE;
  }

  @Override
  protected void onPostExecute(Boolean success) {
    if (fragmentWr.get() != null && fragmentWr.get().isAdded()) {
      // Back is enabled on both success and failure, so the user can leave in either case.
      fragmentWr.get().enableBack();
      if (success) {
        fragmentWr.get().success(numPictures);
      } else {
        fragmentWr.get().showError(fragmentWr.get().getString(errorMessageToDisplay));
      }
    }
  }

  @Override
  protected void onProgressUpdate(String... values) {
    RestoreFragment fragment = fragmentWr.get();
    if (fragment != null) {
      fragment.updateProgress(values[0]);
    }
  }
}
