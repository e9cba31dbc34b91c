/*
 * Dagger factory that builds a BackupTipManager from the module and three providers, which supply
 * the SharedPreferences, the BackupStatus and the BirdService in that order. get resolves each
 * provider on every call and passes the values to the static provide method. That method delegates
 * to the module's createBackupStatusStore.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.telvelix.dm_backupdrive.BackupStatus;

public final class BackupTipManagerFactory implements Factory {
  private final ServiceModule module;

  private final Factory preferencesProvider;

  private final Factory backupSyncStatusProvider;

  private final Factory squareCloneProvider;

  public BackupTipManagerFactory(ServiceModule module, Factory preferencesProvider, Factory backupSyncStatusProvider, Factory squareCloneProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.backupSyncStatusProvider = backupSyncStatusProvider;
    this.squareCloneProvider = squareCloneProvider;
  }

  @Override
  public BackupTipManager get() {
    // The casts rely on each provider yielding the type named here; a provider of another type
    // fails with ClassCastException at this call.
    return provideBackupTipManager(module, (SharedPreferences) preferencesProvider.get(), (BackupStatus) backupSyncStatusProvider.get(), (BirdService) squareCloneProvider.get());
  }

  public static BackupTipManagerFactory create(ServiceModule module, Factory preferencesProvider, Factory backupSyncStatusProvider, Factory squareCloneProvider) {
    return new BackupTipManagerFactory(module, preferencesProvider, backupSyncStatusProvider, squareCloneProvider);
  }

  public static BackupTipManager provideBackupTipManager(ServiceModule instance, SharedPreferences preferences, BackupStatus backupSyncStatus, BirdService squareClone) {
    // checkNotNullFromProvides throws if the module returns null, rather than handing a null
    // manager to the classes that receive it.
    return Preconditions.checkNotNullFromProvides(instance.createBackupStatusStore(preferences, backupSyncStatus, squareClone));
  }
}
