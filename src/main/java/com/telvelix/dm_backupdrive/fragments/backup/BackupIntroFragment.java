/*
 * Gives the shared intro screen the backup intro layout, leaving its text, next screen and system
 * helper to subclasses.
 */
package com.telvelix.dm_backupdrive.fragments.backup;

import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.fragments.CommonBackupRestoreIntroFragment;

public abstract class BackupIntroFragment extends CommonBackupRestoreIntroFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_backup_intro;
    }
}
