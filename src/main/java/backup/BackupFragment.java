/*
 * Adapts the backup library's fragment to this app by acting as its own BackupDetails. It answers
 * the library's questions about pictures, metadata, app identity, database name and pictures
 * folder from injected services. It also routes exceptions and error messages to the app's
 * reporter. The injected fields stay null until onCreate, so none of these answers may be asked
 * for earlier. postExecute posts a BackupEvent on the bus.
 */
package backup;

import app.inject.BirdMetadataBuilder;
import app.inject.PictureManager;
import app.support.ErrorReporter;
import app.utils.SystemUtils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvelix.dm_backupdrive.logic.BackupDetails;
import com.telvelix.dm_backupdrive.logic.ErrorMessageLogger;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.logic.FileDescriptionMetadata;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;

import events.BackupEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Manual backup of the app's database, preferences and pictures to the account picked by the user.
 */
public class BackupFragment extends com.telvelix.dm_backupdrive.fragments.backup.BackupFragment implements BackupDetails {

    /**
     * Set by BackupFragmentInjector during the inject call in onCreate, like the two fields below.
     */
    PictureManager backupFileProvider;

    BirdMetadataBuilder metadataProvider;

    EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Super first, then injection; the fields are usable only once the inject call below
        // returns.
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    private void logBackupError(Exception exception) {
        // Reports only while connected, so failures while offline are not sent; a new SystemUtils
        // is created for each error.
        if (new SystemUtils().isConnected(getContext())) {
            ErrorReporter.report("error backup manual", exception);
        }
    }

    @Override
    protected BackupDetails buildBackupCustomDetails() {
        return this;
    }

    @Override
    protected ExceptionLogger buildExceptionLogger() {
        // Every exception the library passes in goes through logBackupError and its connection
        // check.
        return this::logBackupError;
    }

    @Override
    protected ErrorMessageLogger buildErrorMsgLogger() {
        // Error messages go straight to ErrorReporter.log, whatever the connection state.
        return ErrorReporter::log;
    }

    /**
     * Names of the pictures the backup refers to (on Drive or on the phone), for download.list.
     */
    @Override
    public List filesToDownload(List driveFiles) {
        // Both lookups pass the library's Drive file list to the picture manager unchanged.
        return backupFileProvider.findByIds(driveFiles);
    }

    /**
     * Pictures on the phone that are not on Drive yet.
     */
    @Override
    public List filesToUpload(List driveFiles) {
        return backupFileProvider.findPictures(driveFiles);
    }

    @Override
    public FileDescriptionMetadata metadata() {
        return metadataProvider.buildMetadata();
    }

    @Override
    public String appId() {
        // The package name serves as the app id.
        return getContext().getPackageName();
    }

    @Override
    public String appName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getDbName() {
        return "mybirds";
    }

    @Override
    public String getPicturesFolder() {
        return MyBirdsApplication.getPicturesFolder();
    }

    @Override
    public void trackInitProcess(int filesToUpload) {
        Bundle bundle = new Bundle();
        bundle.putInt("images", filesToUpload);
        // Logs an analytics event named Backup carrying the upload count under images.
        FirebaseAnalytics.getInstance(getContext()).logEvent("Backup", bundle);
    }

    @Override
    public void postExecute() {
        // Uses the injected bus, so onCreate must have run.
        eventBus.post(new BackupEvent());
    }
}
