package backup;

import app.utils.SystemUtils;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.backup.BackupActivity;

/**
 * First step of a manual backup: explains it, asks for the permissions and checks the connection,
 * then opens the backup screen.
 */
public class BackupIntroFragment extends com.telvelix.dm_backupdrive.fragments.backup.BackupIntroFragment {

    @Override
    protected String getText() {
        return getString(R.string.backup_intro_text);
    }

    @Override
    protected void startNextActivity() {
        BackupActivity.start(getActivity());
        getActivity().finish();
    }

    @Override
    protected SystemUtils buildSystemUtils() {
        return new SystemUtils();
    }
}
