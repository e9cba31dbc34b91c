/*
 * Creates and fills a spreadsheet off the main thread. It holds its fragment through a weak
 * reference so the task does not keep the fragment alive. doInBackground builds a Sheets service
 * for the picked account, creates the spreadsheet, then adds and writes each sheet while
 * publishing progress. Failures are mapped to an error string id. The result is true on success,
 * false for a handled failure, and null when an authorization screen was launched.
 */
package app.sheets.ui;

import res.Strings;

import app.media.BooleanUtils;

import sheets.export.Sheet;
import sheets.export.SheetsServiceFactory;
import sheets.export.SheetsExporter;

import android.os.AsyncTask;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.model.Spreadsheet;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

class CreateSpreadsheetTask extends AsyncTask<Void, String, Boolean> {
    /**
     * Stays unknownError unless a network or 5xx failure replaces it. A false result shows it.
     */
    private int errorStringId = Strings.unknownError;
    private final WeakReference<AbstractSpreadsheetCreationFragment> fragmentRef;
    private final String accountName;
    private final SheetCreationListener listener;

    /**
     * Set right after creation and read by onPostExecute on success.
     */
    private String resultUrl;

    CreateSpreadsheetTask(AbstractSpreadsheetCreationFragment fragment, String accountName, SheetCreationListener listener) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.accountName = accountName;
        this.listener = listener;
    }

    private void createSpreadsheet() throws IOException {
        Sheets service = SheetsServiceFactory.create(
                accountName,
                fragmentRef.get().getContext(),
                fragmentRef.get().getAppId());

        SheetsExporter logic = new SheetsExporter(service, fragmentRef.get().getContext());
        SheetContentSource sheetSource = fragmentRef.get().createSheetSource();

        // Fragment.getString needs an attached fragment. A detached fragment throws
        // IllegalStateException, which doInBackground catches.
        if (fragmentRef.get().isAdded()) publishProgress(fragmentRef.get().getString(Strings.creatingSpreadsheet));
        // The first tab is titled from sheet 0, so the source needs at least one sheet.
        Spreadsheet spreadsheet = logic.createSpreadsheet(fragmentRef.get().getTitle(),
                fragmentRef.get().getString(sheetSource.get(0).getTitleResId()));
        resultUrl = spreadsheet.getSpreadsheetUrl();
        String sheetId = spreadsheet.getSpreadsheetId();

        if (fragmentRef.get().isAdded()) publishProgress(fragmentRef.get().getString(Strings.fillingSheets));
        // With 3 sheets, sheet 0 is written into the existing tab, and sheets 1 and 2 are each
        // added at their index before being written.
        for (int i = 0; i < sheetSource.count(); ++i) {
            Sheet sheet = sheetSource.get(i);
            // the first sheet already exists in the new spreadsheet
            if (i > 0) {
                logic.addSheet(sheetId, fragmentRef.get().getString(sheet.getTitleResId()), i);
            }
            logic.writeTable(sheetId, i, sheet);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            createSpreadsheet();
            return true;
        } catch (final UserRecoverableAuthIOException userAuthEx) {
            if (fragmentRef.get() != null && fragmentRef.get().isAdded()) {
                fragmentRef.get().startActivityForResult(userAuthEx.getIntent(), 5052);
            }
            return null;
        } catch (IllegalStateException e) {
            listener.reportMessage("fragmentWeak is not available:" + e.getMessage());
        } catch (SocketTimeoutException | UnknownHostException | SSLException e) {
            errorStringId = Strings.networkError;
        } catch (GoogleJsonResponseException e) {
            // Only 5xx responses become serverError and are logged. Other codes keep unknownError,
            // unlogged.
            if (e.getStatusCode() >= 500 && e.getStatusCode() < 600) {
                errorStringId = Strings.serverError;
                listener.logException(e);
            }
        } catch (Exception e) {
            listener.logException(e);
        }

        // Every handled failure except the authorization one ends here as false.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Nothing is shown if the fragment was collected or detached while the task ran.
        if (fragmentRef.get() == null || !fragmentRef.get().isAdded()) {
            return;
        }
        if (BooleanUtils.isTrue(result)) {
            fragmentRef.get().showSuccess(resultUrl);
        } else if (BooleanUtils.isFalse(result)) {
            fragmentRef.get().showError(fragmentRef.get().getString(errorStringId));
        }
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        AbstractSpreadsheetCreationFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        // Each publishProgress call passes one string.
        fragment.updateProgress(progress[0]);
    }
}
