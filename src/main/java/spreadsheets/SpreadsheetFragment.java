/*
 * Builds a spreadsheet through the base creation fragment, which calls back for the title, app id,
 * account, content source and listener. The export bundle is injected when the fragment attaches.
 * The account name comes from the account picker's result. Until that result arrives,
 * getAccountName returns null. Messages and exceptions raised while the sheets are created go to
 * ErrorReporter.
 */
package spreadsheets;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import app.report.ExportBundle;
import app.sheets.ui.AbstractSpreadsheetCreationFragment;
import app.sheets.ui.SheetContentSource;
import app.sheets.ui.SheetCreationListener;
import app.support.ErrorReporter;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Creates the spreadsheet of the app's data: one sheet for each exporter of the export bundle.
 */
public class SpreadsheetFragment extends AbstractSpreadsheetCreationFragment {

    /**
     * Set by the application component in onAttach, so it is null before attach.
     */
    @Inject
    ExportBundle exportBundle;

    /**
     * Null until the picker answers request 9150 with data; a result without the extra also leaves
     * it null.
     */
    private String accountName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MyBirdsApplication) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9150: the account picker's answer names the account the sheets are written with
        if (requestCode == 9150 && data != null) {
            // The name is stored before super runs, so it is already set if the base class reads
            // getAccountName while handling this result; resultCode is not checked here.
            accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getTitle() {
        // The date uses the default locale's default date style, so the title differs by day and
        // by locale.
        return getString(R.string.app_name) + " " + DateFormat.getDateInstance().format(new Date());
    }

    @Override
    protected String getAppId() {
        // The app name serves as the application id given to the sheet creation.
        return getString(R.string.app_name);
    }

    @Override
    protected String getAccountName() {
        return accountName;
    }

    @Override
    protected SheetContentSource createSheetSource() {
        // The bundle itself is the content source; each of its exporters supplies one sheet.
        return exportBundle;
    }

    @Override
    protected SheetCreationListener createListener() {
        // Forwards both kinds of report to ErrorReporter and does nothing else.
        return new SheetCreationListener() {
            @Override
            public void reportMessage(String message) {
                ErrorReporter.logMessage(message);
            }

            @Override
            public void logException(Exception e) {
                ErrorReporter.logException(e);
            }
        };
    }
}
