package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.SharedPreferences;

import com.telvelix.dm_backupdrive.BackupStatus;

public final class BackupTipManagerFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 preferencesProvider;

  private final c_2 backupSyncStatusProvider;

  private final c_2 squareCloneProvider;

  public BackupTipManagerFactory(ServiceModule module, c_2 preferencesProvider, c_2 backupSyncStatusProvider, c_2 squareCloneProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.backupSyncStatusProvider = backupSyncStatusProvider;
    this.squareCloneProvider = squareCloneProvider;
  }

  @Override
  public BackupTipManager get() {
    return provideBackupTipManager(module, (SharedPreferences) preferencesProvider.get(), (BackupStatus) backupSyncStatusProvider.get(), (BirdService) squareCloneProvider.get());
  }

  public static BackupTipManagerFactory create(ServiceModule module, c_2 preferencesProvider, c_2 backupSyncStatusProvider, c_2 squareCloneProvider) {
    return new BackupTipManagerFactory(module, preferencesProvider, backupSyncStatusProvider, squareCloneProvider);
  }

  public static BackupTipManager provideBackupTipManager(ServiceModule instance, SharedPreferences preferences, BackupStatus backupSyncStatus, BirdService squareClone) {
    return b_2.c(instance.createBackupStatusStore(preferences, backupSyncStatus, squareClone));
  }
}
