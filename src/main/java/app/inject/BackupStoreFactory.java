/*
 * Builds a SettingsStore for injection from a ServiceModule and a provider of SharedPreferences.
 * Each get() call reads the provider and passes the result to the static provide method.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.SharedPreferences;

public final class BackupStoreFactory implements Factory {
  private final ServiceModule module;
  private final Factory preferencesProvider;

  public BackupStoreFactory(ServiceModule serviceModule,
                            Factory preferencesProvider) {
    module = serviceModule;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsStore get() {
    // The provider is a raw Factory, so its Object result is cast here. A provider of some other
    // type fails with a ClassCastException.
    return provide(module, (SharedPreferences) preferencesProvider.get());
  }

  public static BackupStoreFactory create(ServiceModule serviceModule,
                                          Factory preferencesProvider) {
    return new BackupStoreFactory(serviceModule, preferencesProvider);
  }

  public static SettingsStore provide(ServiceModule instance,
                                                       SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if createSettings returns null, so callers never receive a
    // null store.
    return Preconditions.checkNotNullFromProvides(instance.createSettings(sharedPreferences));
  }
}
