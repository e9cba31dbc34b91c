/*
 * Shows the backups stored for one account by giving a base backups list its account name,
 * database name, app id, app version and a per-backup metadata line, then hands the chosen backup
 * to the restore screen. The account name travels through the fragment arguments, so the fragment
 * must be built with newInstance for onCreateView to find it.
 */
package app.restore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvelix.dm_backupdrive.drive.FileVersion;
import com.telvelix.dm_backupdrive.fragments.restore.BackupsRvFragment;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.telvelix.mybirds.view.restore.RestoreActivity;

import java.util.Optional;

public class AccountBackupsFragment extends BackupsRvFragment {

    private static final String ARG_ACCOUNT_NAME = "ARG_ACCOUNT_NAME";
    private String accountName;

    public static AccountBackupsFragment newInstance(String accountName) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT_NAME, accountName);

        AccountBackupsFragment fragment = new AccountBackupsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is set first, so it already holds the name while super.onCreateView runs.
        accountName = getArguments().getString(ARG_ACCOUNT_NAME);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected String getAccountName() {
        return accountName;
    }

    @Override
    protected String buildCustoMetadataLine(FileVersion fileVersion) {
        Optional optionalBirds = fileVersion.getFileDescriptionMetadata().getValue("birds");
        Optional optionalPairs = fileVersion.getFileDescriptionMetadata().getValue("pairs");
        // Both keys must be present; a backup with birds but no pairs, or the reverse, gets null
        // instead of a partial line.
        if (optionalBirds.isPresent() && optionalPairs.isPresent()) {
            // The string resource is formatted with the birds value first and the pairs value
            // second.
            return getString(2131952247, optionalBirds.get(), optionalPairs.get());
        } else {
            return null;
        }
    }

    @Override
    protected String getDbName() {
        return "mybirds";
    }

    @Override
    protected String getAppId() {
        return "com.example.mybirds";
    }

    @Override
    protected Integer getDividerId() {
        return 2131230901;
    }

    @Override
    protected int getAppVersion() {
        return 29;
    }

    @Override
    protected void startRestore(BackupFiles backupFiles) {
        RestoreActivity.startWithBackup(getActivity(), accountName, backupFiles);
        // The host activity closes once the restore screen is launched with this account and the
        // chosen files.
        getActivity().finish();
    }
}
