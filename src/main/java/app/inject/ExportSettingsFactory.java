/*
 * Dagger factory for a BackupHelper that needs nothing but the module: get calls
 * createBackupHelper on it each time and throws if that returns null.
 */
package app.inject;

import app.helpers.BackupHelper;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ExportSettingsFactory implements Factory {
  private final ServiceModule module;

  public ExportSettingsFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public BackupHelper get() {
    return provideExportSettings(module);
  }

  public static ExportSettingsFactory create(ServiceModule module) {
    return new ExportSettingsFactory(module);
  }

  public static BackupHelper provideExportSettings(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createBackupHelper());
  }
}
