/*
 * Builds a BackupStatus through ServiceModule.createBackupStatus from a Context it takes from the
 * stored provider on each get call.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import com.telvelix.dm_backupdrive.BackupStatus;

public final class BackupStatusFactory implements Factory {
  private final ServiceModule module;

  private final Factory contextProvider;

  public BackupStatusFactory(ServiceModule module, Factory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupStatus get() {
    return provideBackupStatus(module, (Context) contextProvider.get());
  }

  public static BackupStatusFactory create(ServiceModule module,
      Factory contextProvider) {
    return new BackupStatusFactory(module, contextProvider);
  }

  public static BackupStatus provideBackupStatus(ServiceModule instance, Context context) {
    // Throws NullPointerException rather than returning null when the module method gives null.
    return (BackupStatus) Preconditions.checkNotNullFromProvides(instance.createBackupStatus(context));
  }
}
