package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.SharedPreferences;

public final class BackupStoreFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 preferencesProvider;

  public BackupStoreFactory(ServiceModule serviceModule,
                            c_2 preferencesProvider) {
    module = serviceModule;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsStore get() {
    return provide(module, (SharedPreferences) preferencesProvider.get());
  }

  public static BackupStoreFactory create(ServiceModule serviceModule,
                                          c_2 preferencesProvider) {
    return new BackupStoreFactory(serviceModule, preferencesProvider);
  }

  public static SettingsStore provide(ServiceModule instance,
                                                       SharedPreferences sharedPreferences) {
    return b_2.c(instance.createSettings(sharedPreferences));
  }
}
