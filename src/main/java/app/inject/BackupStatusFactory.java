package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.Context;

import com.telvelix.dm_backupdrive.BackupStatus;

public final class BackupStatusFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 contextProvider;

  public BackupStatusFactory(ServiceModule module, c_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupStatus get() {
    return provideBackupStatus(module, (Context) contextProvider.get());
  }

  public static BackupStatusFactory create(ServiceModule module,
      c_2 contextProvider) {
    return new BackupStatusFactory(module, contextProvider);
  }

  public static BackupStatus provideBackupStatus(ServiceModule instance, Context context) {
    return (BackupStatus) b_2.c(instance.createBackupStatus(context));
  }
}
