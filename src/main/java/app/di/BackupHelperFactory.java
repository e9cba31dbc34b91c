/*
 * Hands out BackupHelper instances by asking the module to build one from a DatabaseHelper taken
 * from another provider, using the dagger.internal Provider interface.
 */
package app.di;

import app.helpers.BackupHelper;
import app.helpers.DatabaseHelper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class BackupHelperFactory implements Provider<BackupHelper> {
  private final AppModule module;

  private final Provider<DatabaseHelper> helperProvider;

  public BackupHelperFactory(AppModule module, Provider<DatabaseHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public BackupHelper get() {
    // The DatabaseHelper provider is asked on every call, so each BackupHelper gets whatever that
    // provider returns at that moment.
    return provideBackupHelper(module, helperProvider.get());
  }

  public static BackupHelperFactory create(AppModule module,
      Provider<DatabaseHelper> helperProvider) {
    return new BackupHelperFactory(module, helperProvider);
  }

  public static BackupHelper provideBackupHelper(AppModule instance,
      DatabaseHelper helper) {
    // A null result from the module is rejected with an exception rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBackupHelper(helper));
  }
}
