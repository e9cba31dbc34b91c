/*
 * Runs the restore of one chosen backup for one account and also acts as the restore details
 * object, supplying metadata, the pictures folder, names and the completion hook. The backup files
 * and account name come from the arguments written by newInstance and are read in onCreate after
 * dependency injection. The metadata builder, cache coordinator and event bus are package-private
 * so RestoreFragmentInjector can set them. When the restore ends, postExecute posts a
 * RestoreFinishedEvent and then clears the cache coordinator.
 */
package app.restore;

import org.greenrobot.eventbus.EventBus;

import app.birds.query.CacheCoordinator;

import app.di.RestoreFinishedEvent;

import app.support.ErrorReporter;

import app.inject.BirdMetadataBuilder;

import app.utils.SystemUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_backupdrive.fragments.restore.RestoreFragment;
import com.telvelix.dm_backupdrive.logic.BackupRestoreDetails;
import com.telvelix.dm_backupdrive.logic.ExceptionLogger;
import com.telvelix.dm_backupdrive.logic.FileDescriptionMetadata;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.restore.BackupChooserActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BackupRestoreFragment extends RestoreFragment implements BackupRestoreDetails {

    private static final String ARG_BACKUPFILES = "ARG_BACKUPFILES";

    private static final String ARG_ACCOUNT_NAME = "ARG_ACCOUNT_NAME";

    BirdMetadataBuilder metadataProvider;

    CacheCoordinator progressController;

    EventBus eventBus;

    private BackupFiles backupFiles;

    private String accountName;

    public static Fragment newInstance(BackupFiles backupFiles, String accountName) {
        Fragment fragment = new BackupRestoreFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BACKUPFILES, backupFiles);
        args.putString(ARG_ACCOUNT_NAME, accountName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Both reads rely on arguments set by newInstance; without them getArguments() is null.
        backupFiles = getArguments().getParcelable(ARG_BACKUPFILES);
        accountName = getArguments().getString(ARG_ACCOUNT_NAME);
    }

    @Override
    protected ExceptionLogger buildExceptionLogger() {
        // A method reference adapts logRestoreError to the ExceptionLogger interface.
        return this::logRestoreError;
    }

    private void logRestoreError(Exception exception) {
        // The report is sent only when isEnabled allows it for this context; if that check itself
        // throws, the error is still reported, so a failing check does not hide it.
        try {
            SystemUtils systemUtils = new SystemUtils();
            if (systemUtils.isEnabled(getContext())) {
                ErrorReporter.report("error restore manual", exception);
            }
        } catch (Throwable throwable) {
            ErrorReporter.report("error restore manual", exception);
        }
    }

    @Override
    protected BackupRestoreDetails buildRestoreCustomDetails() {
        // The fragment implements BackupRestoreDetails itself, so it returns itself as the
        // details.
        return this;
    }

    @Override
    protected String getFileAccountName() {
        return accountName;
    }

    @Override
    protected BackupFiles getBackupFiles() {
        return backupFiles;
    }

    @Override
    public void trackInitProcess(int totalImages) {
        Bundle bundle = new Bundle();
        // The image count goes under the key images in a Restore analytics event.
        bundle.putInt("images", totalImages);
        FirebaseAnalytics.getInstance(getContext()).logEvent("Restore", bundle);
    }

    @Override
    protected void startBackupChooser(String text) {
        BackupChooserActivity.start(getActivity(), text);
        // The chooser is opened with the given text, then the current activity finishes.
        getActivity().finish();
    }

    @Override
    public FileDescriptionMetadata metadata() {
        return metadataProvider.buildMetadata();
    }

    @Override
    public String getPicturesFolder() {
        return MyBirdsApplication.getPicturesFolder();
    }

    @Override
    public void postExecute() {
        // Listeners hear of the finished restore before the cache coordinator is cleared.
        eventBus.post(new RestoreFinishedEvent());
        progressController.clearAll();

    }

    @Override
    public String appName() {
        return getString(2131951744);
    }

    @Override
    public String getDbName() {
        return "mybirds";
    }

    @Override
    public String appId() {
        return "com.example.mybirds";
    }

    @Override
    protected Intent getResetIntent() {
        return new Intent(getActivity(), HomeActivity.class);
    }
}
