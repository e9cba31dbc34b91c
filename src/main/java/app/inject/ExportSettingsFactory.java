package app.inject;

import app.common.ExportSettings;

import U3.b_2;
import U3.c_2;

public final class ExportSettingsFactory implements c_2 {
  private final ServiceModule module;

  public ExportSettingsFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ExportSettings get() {
    return provideExportSettings(module);
  }

  public static ExportSettingsFactory create(ServiceModule module) {
    return new ExportSettingsFactory(module);
  }

  public static ExportSettings provideExportSettings(ServiceModule instance) {
    return b_2.c(instance.createBackupHelper());
  }
}
