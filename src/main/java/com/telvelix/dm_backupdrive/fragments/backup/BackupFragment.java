/*
 * Runs the backup screen: pick a Google account, check Drive access, run the backup and show the
 * outcome, with subclasses supplying the backup details and loggers. onCreateView opens the
 * account picker, and the chosen account starts CheckBackupDrivePermissionAsyncTask. That task may
 * open Drive's consent screen, whose result returns under REQ_PERMISSION and runs the check again.
 * Once access is confirmed, the check task calls launchBackupAsyncTask, and
 * BackupCreationAsyncTask then calls updateProgress, enableBack, success or showError. While a
 * backup task is running, the back key is swallowed.
 */
package com.telvelix.dm_backupdrive.fragments.backup;

import app.media.UiUtils;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_backupdrive.BackupConstants;
import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.logic.BackupDetails;
import com.telvelix.dm_backupdrive.logic.ErrorMessageLogger;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.model.FileBackup;
import com.google.android.gms.common.AccountPicker;
import com.google.api.client.util.DateTime;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

public abstract class BackupFragment extends Fragment {

    /**
     * Public so CheckBackupDrivePermissionAsyncTask can start the consent screen with this code
     * and have the result routed to resultPermission.
     */
    public static final int REQ_PERMISSION = 9152;
    private static final int REQ_ACCOUNT = 9154;
    private ErrorMessageLogger errorMsgLogger;
    private ExceptionLogger exceptionLogger;
    private String accountName;
    /**
     * Set when no activity can handle the account picker intent; onResume then shows the play
     * services error.
     */
    private boolean noActivityResult;
    private CheckBackupDrivePermissionAsyncTask checkTask;
    private BackupCreationAsyncTask backupAsyncTask;
    private Button back;
    private TextView textViewProgress;

    private void resultAccount(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            // Any result other than cancelled is taken as a chosen account, read from the intent
            // extra, and the progress text is made visible before the access check starts.
            accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            textViewProgress = getView().findViewById(R.id.textViewProgress);
            textViewProgress.setVisibility(View.VISIBLE);
            checkTask = new CheckBackupDrivePermissionAsyncTask(accountName, this, exceptionLogger);
            checkTask.execute();
        } else  {

            // With noActivityResult set, a cancelled result shows the play services error;
            // otherwise cancelling the picker closes the activity.
            if (noActivityResult) {
                showError(getString(R.string.error_play_services), false);
            } else {

                getActivity().finish();
            }
        }
    }

    private void resultPermission(int resultCode) {
        if (resultCode != Activity.RESULT_CANCELED) { //user accepts drive permission
            // Accepted consent runs the same check again, so the Drive call is retried with the
            // new grant.
            checkTask = new CheckBackupDrivePermissionAsyncTask(accountName, this, exceptionLogger);
            checkTask.execute();
        } else {
            // Refusing consent ends with an error naming the app from the subclass backup details.
            showError(getString(R.string.no_drive_permission, buildBackupCustomDetails().appName()), false);
        }
    }

    private int sumTotalLength(List<FileBackup> items) {

        long total = 0;
        for (FileBackup item : items) {
            total += item.getLength();
        }

        // Integer division rounds the byte total down to whole megabytes, and 0 is raised to 1:
        // 3,500,000 bytes gives 3417 then 3, while 500,000 bytes gives 488 then 0, shown as 1.
        int mb = (int) (total / 1024 / 1024);
        return mb == 0 ? 1 : mb;
    }

    /**
     * Asks whether to replace a backup made at previousDate, formatted with the localized
     * date_time_pattern; cancel closes the activity, and OK starts BackupCreationAsyncTask as
     * launchBackupAsyncTask does.
     */
    void confirmOverwritePrevious(DateTime previousDate) {
        Format format = new SimpleDateFormat(getContext().getString(R.string.date_time_pattern));
        String dateStr = format.format(previousDate.getValue());
        String msg = getString(R.string.backup_exists, dateStr);

        DialogUtils.showConfirmWithTitleAndMessage(getContext(), getParentFragmentManager(), R.string.dialog_alert_title, msg, new NoOpDialogListener() {
            @Override
            public void onCancelDialogFragment() {
                getActivity().finish();
            }

            @Override
            public void onOkDialogFragment() {
                backupAsyncTask = new BackupCreationAsyncTask(accountName, BackupFragment.this, exceptionLogger, errorMsgLogger);
                backupAsyncTask.execute();
            }
        });
    }

    void enableBack() {
        back.setVisibility(View.VISIBLE);
    }

    protected abstract BackupDetails buildBackupCustomDetails();

    protected abstract ExceptionLogger buildExceptionLogger();

    protected abstract ErrorMessageLogger buildErrorMsgLogger();

    void launchBackupAsyncTask() {
        // Called by the check task once Drive access is confirmed; the task is kept in
        // backupAsyncTask so the back key listener can tell whether it is still running.
        backupAsyncTask = new BackupCreationAsyncTask(accountName, BackupFragment.this, exceptionLogger, errorMsgLogger);
        backupAsyncTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than these two are ignored.
        if (requestCode == REQ_ACCOUNT) {
            resultAccount(resultCode, data);
        } else if (requestCode == REQ_PERMISSION) {
            resultPermission(resultCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The loggers are built first because the tasks started from the picker result receive
        // them.
        exceptionLogger = buildExceptionLogger();
        errorMsgLogger = buildErrorMsgLogger();
        View view = inflater.inflate(R.layout.fragment_backup, container, false);
        back = view.findViewById(R.id.button_ok);
        // The back button finishes the host activity; enableBack and showError make it visible.
        back.setOnClickListener((v) -> {
            getActivity().finish();
        });

        try {
            // The account picker opens as soon as the view is created, limited to com.google
            // accounts and prompting even when only one account exists.
            startActivityForResult(AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    true, null, null, null, null), REQ_ACCOUNT);
        } catch (ActivityNotFoundException ex) {
            // Without an app to handle the picker, the flag is set and the error is shown from
            // onResume once the view exists.
            noActivityResult = true;
            BackupLoggger.e(this, ex.getMessage(), ex);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no view there is nothing to attach the key listener or the error to.
        if (getView() == null) {
            return;
        }
        // The root view takes focus so its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed while a backup task exists and has not finished; before a backup
            // starts or after it ends, it falls through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && backupAsyncTask != null
                    && backupAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                return true;
            }
            return false;
        });
        // Checked on every resume, so the play services error is shown again each time the
        // fragment resumes while the flag is set.
        if (noActivityResult) {
            showError(getString(R.string.error_play_services), false);
        }
    }

    void showError(String msg, boolean storageError) {
        // Skipped when the fragment is detached, since the view lookups need it.
        if (isAdded()) {
            getView().findViewById(R.id.progress).setVisibility(View.GONE);
            getView().findViewById(R.id.textViewProgress).setVisibility(View.GONE);
            getView().findViewById(R.id.imageViewError).setVisibility(View.VISIBLE);
            final TextView textView = getView().findViewById(R.id.textViewError);
            textView.setVisibility(View.VISIBLE);
            textView.setText(msg);

            // Only quota failures add a button that opens BackupConstants.DRIVE_HELP_CENTRE with
            // an ACTION_VIEW intent.
            if (storageError && getActivity() != null) {
                final Button buttonFreeStorage = getView().findViewById(R.id.buttonDriveInfo);
                buttonFreeStorage.setVisibility(View.VISIBLE);
                buttonFreeStorage.setOnClickListener((v) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(BackupConstants.DRIVE_HELP_CENTRE);
                    getActivity().startActivity(intent);
                });
            }

            back.setVisibility(View.VISIBLE);
        }
    }

    void success(List<FileBackup> filesToUpload) {
        getView().findViewById(R.id.progress).setVisibility(View.GONE);
        getView().findViewById(R.id.textViewProgress).setVisibility(View.GONE);
        getView().findViewById(R.id.imageView).setVisibility(View.VISIBLE);
        TextView textInfo = getView().findViewById(R.id.textViewInfo);
        textInfo.setVisibility(View.VISIBLE);
        String msg;
        // A null or empty list gives the plain success text; otherwise the text gets the file
        // count and the total size in megabytes from sumTotalLength.
        if (filesToUpload == null || filesToUpload.isEmpty()) {
            msg = getString(R.string.success_backup);
        } else {
            msg = getString(R.string.success_backup_images, filesToUpload.size(), sumTotalLength(filesToUpload));
        }
        UiUtils.setHtmlText(textInfo, msg);
    }

    void updateProgress(String msg) {
        // textViewProgress is only assigned in resultAccount, so progress updates rely on an
        // account having been chosen first.
        textViewProgress.setText(msg);
    }
}
