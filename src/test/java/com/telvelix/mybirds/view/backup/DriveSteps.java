package com.telvelix.mybirds.view.backup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.preference.PreferenceFragmentCompat;

import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.HomeActivity;

import java.io.IOException;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.LocalDriveServer;
import testing.Screens;

/**
 * The Drive stand-in (LocalDriveServer) for the app's backups, a phone on Wi-Fi that has granted the
 * backup's permissions, and the steps of a backup and a restore from the settings.
 */
public final class DriveSteps extends ExternalResource {

    public static final String ACCOUNT = "breeder@example.com";

    private final TemporaryFolder folder = new TemporaryFolder();
    private LocalDriveServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = LocalDriveServer.start(folder.newFolder("drive"), 0);
        System.setProperty(ApiFactory.ROOT_URL_PROPERTY, server.getRootUrl());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.GET_ACCOUNTS);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @Override
    protected void after() {
        System.clearProperty(ApiFactory.ROOT_URL_PROPERTY);
        server.stop();
        folder.delete();
    }

    /** Taps the settings entry with that key (the settings are shown). */
    public static void tapSetting(HomeActivity home, int keyRes) {
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) home.getSupportFragmentManager()
                .findFragmentById(R.id.f_content_home);
        settings.findPreference(home.getString(keyRes)).performClick();
        Screens.idle();
    }

    /** From the settings: the intro screen, its next button, then the screen it opens. */
    public static Activity startFromSettings(HomeActivity home, int keyRes) {
        tapSetting(home, keyRes);
        Activity intro = Screens.startNext(home);
        intro.findViewById(R.id.button_next).performClick();
        Screens.idle();
        return Screens.startNext(intro);
    }

    /** Answers the account picker that the screen opened with the test account. */
    public static void pickAccount(Activity screen) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        Screens.idle();
    }

    /** Backs up from the settings to the test account; returns the backup screen. */
    public static Activity backUp(HomeActivity home) {
        Activity backup = startFromSettings(home, R.string.preference_backup_upload_key);
        pickAccount(backup);
        return backup;
    }

    /** The backups of the test account on the stand-in, as the app's Drive client lists them. */
    public int backups() {
        try {
            return GoogleDriveServiceFactory.createInstance(ApiFactory.buildApi(ACCOUNT, RuntimeEnvironment.getApplication()))
                    .findAllByPreffix("mybirds", "application/x-sqlite3").size();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public LocalDriveServer server() {
        return server;
    }
}
