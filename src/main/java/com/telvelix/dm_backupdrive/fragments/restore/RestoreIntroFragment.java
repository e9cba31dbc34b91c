/*
 * Restore intro screen that reuses the shared intro behavior with the restore layout.
 */
package com.telvelix.dm_backupdrive.fragments.restore;

import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.fragments.CommonBackupRestoreIntroFragment;

public abstract class RestoreIntroFragment extends CommonBackupRestoreIntroFragment {

  @Override
  protected int getLayout() {
    return R.layout.fragment_restore_intro;
  }
}
