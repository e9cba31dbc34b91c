/*
 * Drives the restore screen through choosing a Google account, checking Drive access, confirming a
 * backup, running the restore and leaving. Without preset backup files it opens the account
 * picker, and the picker's result starts the permission check task, which calls back into
 * showError, requestUpdate or showRestoreDialog. Confirming a dialog calls launchRestore, whose
 * task reports through updateProgress, enableBack, success and showError. With preset files it
 * skips the picker and restores at once using getFileAccountName. The back button and the back key
 * both end in back().
 */
package com.telvelix.dm_backupdrive.fragments.restore;

import app.media.StoreUtils;
import app.media.UiUtils;

import restart.AppRestarter;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.drive.FileVersion;
import com.telvelix.dm_backupdrive.logic.BackupRestoreDetails;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.google.android.gms.common.AccountPicker;
import com.google.api.client.util.DateTime;

import java.text.Format;
import java.text.SimpleDateFormat;

/**
 * Show info about the restore process which is done after some checks
 */
public abstract class RestoreFragment extends Fragment {

  /**
   * Public because the permission check task starts the Drive consent screen with it, so the
   * result arrives in onActivityResult here.
   */
  public static final int REQ_PERMISSION = 9152;
  private static final int REQ_ACCOUNT = 9154;
  /**
   * Static, so disableResetApp turns off the restart for every instance in the process. Nothing
   * shown sets it back to true.
   */
  private static boolean RESET_APP = true;
  /**
   * Global check flag to show error if picker does not work.
   */
  private boolean noActivityResult;
  private String accountName;
  private TextView textViewProgress;
  private BackupRestoreDetails restoreDetails;
  private CheckRestoreDrivePermissionAndShowDialogAsyncTask checkTask;
  private RestoreAsyncTask restoreAsyncTask;
  private ExceptionLogger exceptionLogger;
  private Button back;
  /**
   * Set only by success. back reads it to choose between restarting the app and finishing the
   * activity.
   */
  private boolean restoreSuccess;

  public static void disableResetApp() {
    RESET_APP = false;
  }

  /**
   * Restarts the app after a successful restore, otherwise just closes the activity.
   */
  private void back() {
    if (restoreSuccess && RESET_APP) {
      // Above Q, that is API 30 and later, the restart uses the intent from getResetIntent; older
      // versions use the plain restart.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        AppRestarter.restartWithIntent(getContext(), getResetIntent());
      } else {
        AppRestarter.restart(getContext());
      }
    } else {
      getActivity().finish();
    }
  }

  void enableBack() {
    back.setVisibility(View.VISIBLE);
  }

  private void launchRestore(BackupFiles backupFiles) {
    restoreAsyncTask = new RestoreAsyncTask(this, accountName, exceptionLogger, backupFiles);
    restoreAsyncTask.execute();
  }

  private void requestAccount() {
    try {
      // Only accounts of type com.google are offered, and the picker is shown even when there is a
      // single account.
      startActivityForResult(AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, true,
          null, null, null, null), REQ_ACCOUNT);
    } catch (ActivityNotFoundException anfe) {
      // With no picker activity there is no result to wait for. onResume and a canceled result
      // show the Play services error instead.
      noActivityResult = true;
      BackupLoggger.e(this, anfe.getMessage(), anfe);
    }
  }

  private void resultAccount(int resultCode, Intent data) {
    // A cancel after a missing picker shows the error, while a cancel by the user just closes the
    // screen.
    if (resultCode == Activity.RESULT_CANCELED) {
      if (noActivityResult) {
        showError(getString(R.string.error_play_services));
      } else {
        getActivity().finish();
      }
    } else {
      // data is read only for results that were not canceled.
      accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
      textViewProgress.setVisibility(View.VISIBLE);
      checkTask = new CheckRestoreDrivePermissionAndShowDialogAsyncTask(accountName, this, exceptionLogger);
      checkTask.execute();
    }
  }

  private void resultPermission(int resultCode) {
    if (resultCode == Activity.RESULT_CANCELED) {
      // Refusing Drive access ends the flow with an error that names the app.
      showError(getString(R.string.no_drive_permission, restoreDetails.appName()));
    } else {
      //start permission task again
      checkTask = new CheckRestoreDrivePermissionAndShowDialogAsyncTask(accountName, this, exceptionLogger);
      checkTask.execute();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQ_ACCOUNT) { // Receiving a result from the AccountPicker
      resultAccount(resultCode, data);
    } else if (requestCode == REQ_PERMISSION) {
      resultPermission(resultCode);
    }
  }

  protected abstract String getFileAccountName();

  protected abstract Intent getResetIntent();

  protected abstract ExceptionLogger buildExceptionLogger();

  protected abstract BackupRestoreDetails buildRestoreCustomDetails();

  protected abstract void startBackupChooser(String accountName);

  protected abstract BackupFiles getBackupFiles();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    exceptionLogger = buildExceptionLogger();
    restoreDetails = buildRestoreCustomDetails();
    View view = inflater.inflate(R.layout.fragment_backup, container, false);
    back = view.findViewById(R.id.button_ok);
    back.setOnClickListener(v -> {
      back();
    });
    textViewProgress = view.findViewById(R.id.textViewProgress);

    if (getBackupFiles() == null) {
      requestAccount();
    } else {
      accountName = getFileAccountName();
      launchRestore(getBackupFiles());
    }
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getView() == null) {
      return;
    }
    if (noActivityResult) {
      showError(getString(R.string.error_play_services));
    }
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        // While the restore task has not finished, the back key is consumed and ignored, so the
        // screen stays open.
        if (restoreAsyncTask != null && restoreAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
          return true;
        } else {
          // Only the key-up event acts, so one press calls back once instead of on both down and
          // up.
          if (event.getAction() == KeyEvent.ACTION_UP) {
            back();
          }
          return true;
        }
      }
      return false;
    });
  }

  void requestUpdate() {
    DialogUtils.showTitledConfirmation(getContext(), getParentFragmentManager(), R.string.dialog_alert_title, getString(R.string.backup_version),
        new NoOpDialogListener() {
          @Override
          public void onCancelDialogFragment() {
            // Both answers leave the screen, because this backup needs a newer app version.
            getActivity().finish();
          }

          @Override
          public void onOkDialogFragment() {
            StoreUtils.openApp(getContext(), restoreDetails.appId(), getParentFragmentManager());
            getActivity().finish();
          }
        });
  }

  void showError(String error) {
    // Swaps the progress views for the error views and shows the back button so the user can
    // leave.
    getView().findViewById(R.id.progress).setVisibility(View.GONE);
    getView().findViewById(R.id.textViewProgress).setVisibility(View.GONE);
    getView().findViewById(R.id.imageViewError).setVisibility(View.VISIBLE);
    TextView textView = getView().findViewById(R.id.textViewError);
    textView.setVisibility(View.VISIBLE);
    textView.setText(error);
    back.setVisibility(View.VISIBLE);
  }

  private void showConfirm(String message, FileVersion fileVersionSelected) {
    DialogUtils.showTitledConfirmation(getContext(), getParentFragmentManager(), R.string.dialog_alert_title, message,
        new NoOpDialogListener() {

          @Override
          public void onCancelDialogFragment() {
            getActivity().finish();
          }

          @Override
          public void onOkDialogFragment() {
            launchRestore(new BackupFiles(fileVersionSelected));
          }
        });
  }

  private void showDialogMore(String message, FileVersion fileVersionSelected) {
    DialogUtils.showConfirmationWithNeutral(getContext(), getParentFragmentManager(), R.string.dialog_alert_title, message, getString(R.string.more),
        new NoOpDialogListener() {
          @Override
          public void onCancelDialogFragment() {
            getActivity().finish();
          }

          @Override
          public void onNeutralDialogFragment() {
            // The neutral More button passes the account to startBackupChooser so another backup
            // can be picked.
            startBackupChooser(accountName);
          }

          @Override
          public void onOkDialogFragment() {
            launchRestore(new BackupFiles(fileVersionSelected));
          }
        });
  }

  void showRestoreDialog(DateTime lastBackupDate, FileVersion fileVersionSelected, boolean more) {
    Format format = new SimpleDateFormat(getContext().getString(R.string.date_time_pattern));
    String date = format.format(lastBackupDate.getValue());
    String message = getString(R.string.restore_exists, date);
    // more is true when the lookup found several backups; it adds the More button.
    if (more) {
      showDialogMore(message, fileVersionSelected);
    } else {
      showConfirm(message, fileVersionSelected);
    }
  }

  void success(int numPictures) {
    getView().findViewById(R.id.progress).setVisibility(View.GONE);
    getView().findViewById(R.id.textViewProgress).setVisibility(View.GONE);
    getView().findViewById(R.id.imageView).setVisibility(View.VISIBLE);
    TextView textView = getView().findViewById(R.id.textViewInfo);
    textView.setVisibility(View.VISIBLE);
    // For example, 3 restored pictures give the message with the count 3, while 0 gives the plain
    // success message.
    UiUtils.setText(textView,
        numPictures > 0 ? getString(R.string.success_restore_images, numPictures) : getString(R.string.success_restore));
    // Makes back restart the app, unless disableResetApp was called.
    restoreSuccess = true;
  }

  void updateProgress(String text) {
    textViewProgress.setText(text);
  }

  /**
   * Both async tasks read this from their background work.
   */
  BackupRestoreDetails getRestoreDetails() {
    return restoreDetails;
  }
}
