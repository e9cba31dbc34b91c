/*
 * Creates a spreadsheet from a subclass's sheets. onCreateView opens an account picker, and a
 * picked account starts a CreateSpreadsheetTask on the thread pool. If the task launches an
 * authorization screen, a granted result starts a fresh task with the stored account. The task
 * reports back through updateProgress, showSuccess and showError, which toggle views in the
 * inflated layout. The back key is swallowed while a task runs.
 */
package app.sheets.ui;

import res.Ids;
import res.Layouts;
import res.Strings;

import app.media.LinkUtils;
import app.media.UiUtils;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.AccountPicker;

public abstract class AbstractSpreadsheetCreationFragment extends Fragment {

    private static final String TAG = "AbstractSpreadsheetCreationFragment";

    /**
     * Set only once an account is picked. updateProgress writes to it, so progress needs that to
     * have happened.
     */
    private TextView progressView;
    private CreateSpreadsheetTask createTask;
    protected abstract String getTitle();
    protected abstract String getAppId();
    protected abstract String getAccountName();
    private String accountName;
    /**
     * Set when the picker activity is not found, so the simulated cancel shows an error instead of
     * closing the activity.
     */
    private boolean accountPickerUnavailable;
    /**
     * Created once per view and handed to every task this fragment starts.
     */
    private SheetCreationListener listener;
    protected abstract SheetContentSource createSheetSource();
    protected abstract SheetCreationListener createListener();

    // Swallows the back key while the spreadsheet is still being created
    private boolean handleBackPress(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before an account is picked createTask is null, so back works normally.
            if (createTask != null && createTask.getStatus() != AsyncTask.Status.FINISHED) return true;
        }
        return false;
    }

    private void openSpreadsheet(String url, View v) {
        LinkUtils.open(url, null, getContext(), getParentFragmentManager());
    }

    /**
     * Both close paths finish the whole host activity, not just this fragment.
     */
    private void onErrorClose(View v) {
        getActivity().finish();
    }

    private void onDoneClose(View v) {
        getActivity().finish();
    }

    private void showOpenButton(String url) {
        Button openBtn = getView().findViewById(Ids.openButton);
        openBtn.setVisibility(View.VISIBLE);
        openBtn.setOnClickListener(v -> openSpreadsheet(url, v));
    }

    /**
     * On cancel, data may be null, as with the call posted from onCreateView, so data is read only
     * on the success path.
     */
    private void resultAccount(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (accountPickerUnavailable) {
                showError(getString(Strings.accountPickerUnavailable));
            } else {
                getActivity().finish();
            }
        } else {
            accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            progressView = getView().findViewById(Ids.progressText);
            progressView.setVisibility(View.VISIBLE);
            createTask = new CreateSpreadsheetTask(this, accountName, listener);
            createTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void resultPermission(int resultCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            // The message uses the subclass's getAccountName(), not the picked accountName field.
            showError(getString(Strings.authorizationDenied, getAccountName()));
        } else {
            // A new task is built because an AsyncTask runs only once. It reuses the accountName
            // saved in resultAccount.
            createTask = new CreateSpreadsheetTask(AbstractSpreadsheetCreationFragment.this, accountName, listener);
            createTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9150: account picker, 5052: authorization recovery
        if (requestCode == 9150) {
            resultAccount(resultCode, data);
        } else if (requestCode == 5052) {
            resultPermission(resultCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener = createListener();
        View v = inflater.inflate(Layouts.fragmentSpreadsheetCreation, container, false);
        try {
            // Only "com.google" accounts are offered, and the true flag makes the picker prompt
            // even when just one account exists.
            startActivityForResult(AccountPicker.newChooseAccountIntent(
                    null,
                    null,
                    new String[]{"com.google"},
                    true,
                    null,
                    null,
                    null,
                    null
            ), 9150);
        } catch (ActivityNotFoundException e) {
            accountPickerUnavailable = true;
            Log.e(TAG, e.getMessage(), e);
            // Posted so it runs after onCreateView returns and getView() is set, since showError
            // looks views up through it.
            v.post(() -> resultAccount(Activity.RESULT_CANCELED, null));
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }

        // The view must be focusable and focused to receive the key events that the back listener
        // checks.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleBackPress(v, keyCode, event));
    }

    public void showSuccess(String url) {
        View creatingView = getView().findViewById(Ids.creatingView);
        creatingView.setVisibility(View.GONE);

        // This is a local view with the same id, separate from the progressView field.
        View progressView = getView().findViewById(Ids.progressText);
        progressView.setVisibility(View.GONE);

        showOpenButton(url);

        View successContainerView = getView().findViewById(Ids.successContainer);
        successContainerView.setVisibility(View.VISIBLE);

        TextView successMessageView = getView().findViewById(Ids.successMessage);
        successMessageView.setVisibility(View.VISIBLE);
        UiUtils.setHtmlText(successMessageView, getString(Strings.spreadsheetCreated));

        Button doneButton = getView().findViewById(Ids.doneButton);
        doneButton.setOnClickListener(v -> onDoneClose(v));

        View sharingView = getView().findViewById(Ids.sharingView);
        sharingView.setVisibility(View.VISIBLE);
    }

    /**
     * This can run before any task exists, when the picker is missing or authorization is denied.
     */
    public void showError(String msg) {
        getView().findViewById(Ids.creatingView).setVisibility(View.GONE);
        getView().findViewById(Ids.progressText).setVisibility(View.GONE);

        View errorContainer = getView().findViewById(Ids.errorContainer);
        errorContainer.setVisibility(View.VISIBLE);

        TextView errorMessage = getView().findViewById(Ids.errorMessage);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setText(msg);

        Button doneButton = getView().findViewById(Ids.errorCloseButton);
        doneButton.setOnClickListener(v -> onErrorClose(v));
        doneButton.setVisibility(View.VISIBLE);
    }

    public void updateProgress(String progress) {
        progressView.setText(progress);
    }
}
