/*
 * Runs the spreadsheet export through the app's screens under Robolectric.
 * storeBirdsPairExpenseAndTreatment writes rows straight into the app database.
 * exportFromThePreferences walks from the preferences screen through the intro and the account
 * picker. The export targets a LocalDriveServer whose address reaches SheetsServiceFactory through
 * the ROOT_URL_PROPERTY system property. The export tests read the created spreadsheet back
 * through the same factory and compare each sheet's title, header row and data rows with the
 * fragment's exportBundle. Two tests remove the network, one by clearing all networks and one by
 * pointing the root URL at an unresolvable host, and expect the no-connection message. stopServer
 * runs after every test so no property or server carries over.
 */
package spreadsheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.MybirdsDaoMaster;

import com.google.api.services.sheets.v4.model.CellData;
import com.google.api.services.sheets.v4.model.ExtendedValue;
import com.google.api.services.sheets.v4.model.RowData;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Treatment;
import com.telvelix.mybirds.model.entities.TreatmentBird;
import com.telvelix.mybirds.model.entities.Type;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.home.preferences.HomePreferencesFragment;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import sheets.export.Sheet;
import sheets.export.SheetsServiceFactory;
import standin.LocalDriveServer;
import testing.Screens;

/**
 * The Google Sheets export, on the local Sheets stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetExportTest {

    /**
     * The account name the picker result returns. It is also the folder under google/sheets where
     * the server stores that account's spreadsheets.
     */
    private static final String ACCOUNT = "breeder@example.com";

    /**
     * Root of the server's storage; the rule gives each test a fresh folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Stays null in tests that never start a server, which stopServer checks for.
     */
    private LocalDriveServer server;

    @After
    public void stopServer() {
        // Cleared in every case, because the network-loss test sets the property without starting
        // a server.
        System.clearProperty(SheetsServiceFactory.ROOT_URL_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theExportWritesTheStoredRowsUnderTheExportersColumnTitles() throws Exception {
        // The server keeps its files under the new "google" folder; getRootUrl gives the address
        // the factory is then pointed at.
        server = LocalDriveServer.start(folder.newFolder("google"), 0);
        System.setProperty(SheetsServiceFactory.ROOT_URL_PROPERTY, server.getRootUrl());
        storeBirdsPairExpenseAndTreatment();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity creation = exportFromThePreferences();

        // The assertion message is every visible text on the screen, shown if the sharing text
        // that marks a finished export is missing.
        assertTrue(Screens.texts(creation), Screens.texts(creation).contains(creation.getString(R.string.spreadsheet_sharing)));
        File[] stored = new File(folder.getRoot(), "google/sheets/" + ACCOUNT).listFiles();
        // Exactly one stored file means the export created exactly one spreadsheet.
        assertEquals(1, stored.length);
        // The file name without ".json" is the spreadsheet id; setIncludeGridData(true) makes the
        // response carry the cell values.
        Spreadsheet spreadsheet = SheetsServiceFactory.create(ACCOUNT, app, "test").spreadsheets()
                .get(stored[0].getName().replace(".json", "")).setIncludeGridData(true).execute();
        // The first fragment on the creation screen is taken as the export fragment, so its
        // exportBundle describes what should have been written.
        SpreadsheetFragment fragment = (SpreadsheetFragment) creation.getSupportFragmentManager().getFragments().get(0);
        // One sheet per export entry, and the loop below pairs them by position.
        assertEquals(fragment.exportBundle.count(), spreadsheet.getSheets().size());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < spreadsheet.getSheets().size(); i++) {
            Sheet expected = fragment.exportBundle.get(i);
            com.google.api.services.sheets.v4.model.Sheet sheet = spreadsheet.getSheets().get(i);
            assertEquals(app.getString(expected.getTitleResId()), sheet.getProperties().getTitle());
            // The first grid range of the sheet; its row 0 is the header row.
            List<RowData> data = sheet.getData().get(0).getRowData();
            List<String> titles = new ArrayList<>();
            for (int header : expected.getHeaders()) {
                titles.add(app.getString(header));
            }
            assertEquals(titles, cells(data.get(0)));
            // The data rows plus one header row.
            assertEquals(expected.getRowCount() + 1, data.size());
            for (RowData row : data.subList(1, data.size())) {
                // Each row is prefixed with its sheet's title, so the checks below can tell which
                // sheet a row came from.
                rows.add(sheet.getProperties().getTitle() + ": " + cells(row));
            }
        }
        creation.findViewById(R.id.openButton).performClick();
        // The open button should start an activity whose data is the spreadsheet's URL.
        assertEquals(spreadsheet.getSpreadsheetUrl(), shadowOf(creation).getNextStartedActivity().getDataString());
        String all = String.join("\n", rows);
        assertTrue(all, all.contains("Birds: [R-1, "));
        assertTrue(all, all.contains("Birds: [R-2, "));
        // A pair row starts with the male's ring and species, then the female's ring and species.
        assertTrue(all, all.contains("Pairs: [R-1, canary_test, R-2, canary_test, "));
        // The expense stored as 12.50 comes back as the number 12.5, and cells() turns it into
        // "12.5". It sits between the category name and the description.
        assertTrue(all, all.contains(", Seeds, 12.5, Millet]"));
        // A treatment row starts with its name, the type's name and its notes.
        assertTrue(all, all.contains("Treatments: [Vitamin course, Vitamins, Twice a day, "));
    }

    @Test
    public void theExportWritesDatesAsSheetsDateNumbers() throws Exception {
        server = LocalDriveServer.start(folder.newFolder("google"), 0);
        System.setProperty(SheetsServiceFactory.ROOT_URL_PROPERTY, server.getRootUrl());
        storeBirdsPairExpenseAndTreatment();
        exportFromThePreferences();

        File[] stored = new File(folder.getRoot(), "google/sheets/" + ACCOUNT).listFiles();
        Spreadsheet spreadsheet = SheetsServiceFactory.create(ACCOUNT, RuntimeEnvironment.getApplication(), "test").spreadsheets()
                .get(stored[0].getName().replace(".json", "")).setIncludeGridData(true).execute();
        // The treatments sheet is expected to be the last one.
        com.google.api.services.sheets.v4.model.Sheet treatments = spreadsheet.getSheets().get(spreadsheet.getSheets().size() - 1);
        assertEquals("Treatments", treatments.getProperties().getTitle());
        // Row 1 is the first data row, and column 3 holds the treatment's start date, which was
        // stored as the current time.
        ExtendedValue start = treatments.getData().get(0).getRowData().get(1).getValues().get(3).getUserEnteredValue();
        // The number is checked for null first, so a missing value fails with the cell in the
        // message. longValue drops any fraction, and the day part must equal the epoch day plus
        // 25569, so epoch day 20000 would be written as 45569.
        assertTrue(start.toString(), start.getNumberValue() != null
                && start.getNumberValue().longValue() == LocalDate.now().toEpochDay() + 25569);
    }

    @Test
    public void theExportWithoutNetworkShowsTheNetworkError() {
        // Grants the same permissions as exportFromThePreferences, so the missing network is the
        // only difference.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Leaves the shadow connectivity manager with no networks at all.
        shadowOf(connectivity).clearAllNetworks();

        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_expenses);
        // Selects the spreadsheet action on the expenses fragment directly, starting the intro
        // screen from the expenses list rather than from the preferences.
        shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_spreadsheet));
        FragmentActivity intro = (FragmentActivity) Screens.startNext(home);
        intro.findViewById(R.id.continueButton).performClick();
        Screens.idle();

        // The no-connection text should appear in the latest dialog.
        assertTrue(Screens.dialogTexts(), Screens.dialogTexts().contains(intro.getString(R.string.noconnection)));
        // The intro should start no activity, so the creation screen is never reached.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void aNetworkLostDuringTheExportShowsTheNetworkError() {
        // No server is started, and the root URL uses the reserved ".invalid" domain, which cannot
        // resolve, so the request fails once the export runs.
        System.setProperty(SheetsServiceFactory.ROOT_URL_PROPERTY, "http://sheets.invalid/");

        FragmentActivity creation = exportFromThePreferences();

        String texts = Screens.texts(creation);
        assertTrue(texts, texts.contains(creation.getString(R.string.noconnection)));
        // The sharing text must be absent, since no spreadsheet was created.
        assertFalse(texts, texts.contains(creation.getString(R.string.spreadsheet_sharing)));
    }

    /** Settings, "spreadsheet", continue on the intro (online, permissions given), the account chosen. */
    private static FragmentActivity exportFromThePreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the contacts and accounts permissions that the intro otherwise asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so the app sees a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_preferences);
        ((HomePreferencesFragment) shown(home)).findPreference(home.getString(R.string.preference_spreadsheet_key)).performClick();
        Activity intro = Screens.startNext(home);
        intro.findViewById(R.id.continueButton).performClick();
        FragmentActivity creation = (FragmentActivity) Screens.startNext(intro);
        // Takes the account picker intent the creation screen started for a result, then delivers
        // ACCOUNT as the chosen account name.
        Intent picker = shadowOf(creation).getNextStartedActivityForResult().intent;
        shadowOf(creation).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        // Runs the work posted to the main looper after the account arrives, before the caller
        // reads the screen.
        Screens.idle();
        return creation;
    }

    private static Fragment shown(HomeActivity home) {
        // The fragment currently in the home screen's content container.
        return home.getSupportFragmentManager().findFragmentById(R.id.f_content_home);
    }

    /**
     * Returns one string per cell: the string value if set, otherwise the number value, otherwise
     * null. This includes a cell with an entered value where both are null. Numbers go through
     * String.valueOf, so 12.5 becomes "12.5".
     */
    private static List<String> cells(RowData row) {
        List<String> values = new ArrayList<>();
        for (CellData cell : row.getValues()) {
            Object value = cell.getUserEnteredValue() == null ? null : cell.getUserEnteredValue().getStringValue() != null
                    ? cell.getUserEnteredValue().getStringValue() : cell.getUserEnteredValue().getNumberValue();
            values.add(value == null ? null : String.valueOf(value));
        }
        return values;
    }

    /**
     * Writes a species, a male and a female bird, a pair of them, an expense in a category, and a
     * typed treatment linked to the male only. The helper is closed once the inserts are done.
     */
    private static void storeBirdsPairExpenseAndTreatment() {
        MybirdsDaoMaster.MybirdsOpenHelper helper = new MybirdsDaoMaster.MybirdsOpenHelper(RuntimeEnvironment.getApplication(),
                "mybirds", null);
        DaoSession session = new MybirdsDaoMaster(helper.getWritableDatabase()).newSession();
        Specie specie = new Specie(null, "canary_test", 13, 8);
        session.getSpecieDao().insert(specie);
        Bird male = bird(session, "R-1", specie, Sex.MALE);
        Bird female = bird(session, "R-2", specie, Sex.FEMALE);
        // A pair made from the primary keys of the two birds inserted above.
        session.getPairDao().insert(new Pair(null, male.getId(), female.getId(), null, new Date(), null, "C7", "N1", null));
        Category seeds = new Category(null, "Seeds", "#ff0000");
        session.getCategoryDao().insert(seeds);
        session.getExpenseDao().insert(new Expense(null, new BigDecimal("12.50"), seeds.getId(), "Millet", new Date()));
        Type vitamins = new Type(null, "Vitamins", null);
        session.getTypeDao().insert(vitamins);
        Treatment treatment = new Treatment(null, "Vitamin course", "Twice a day", new Date(), new Date(), vitamins.getId());
        session.getTreatmentDao().insert(treatment);
        session.getTreatmentBirdDao().insert(new TreatmentBird(null, treatment.getId(), male.getId()));
        helper.close();
    }

    /**
     * Inserts a PAIRED bird of origin OWN with the given ring, species and sex; most other fields
     * are left null.
     */
    private static Bird bird(DaoSession session, String ring, Specie specie, Sex sex) {
        Bird bird = new Bird(null, new Date(), new Date(), ring, specie.getId(), null, null, BirdStatus.PAIRED, null, sex,
                new Date(), "A1", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, OriginStatus.OWN, null, null, false);
        session.getBirdDao().insert(bird);
        return bird;
    }
}
