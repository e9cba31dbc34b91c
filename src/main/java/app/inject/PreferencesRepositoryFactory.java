/*
 * Supplies a FilterHolder built by ServiceModule.createPreferenceSource from SharedPreferences.
 * get() reads the preferences provider and passes its cast result to the static provide.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.notes.FilterHolder;

import android.content.SharedPreferences;

public final class PreferencesRepositoryFactory implements Factory {
  private final ServiceModule module;
  private final Factory preferencesProvider;

  public PreferencesRepositoryFactory(ServiceModule serviceModule,
                                      Factory preferencesProvider) {
    module = serviceModule;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FilterHolder get() {
    // The preferences are requested from the provider on every call and are not cached in this
    // factory.
    return provide(module, (SharedPreferences) preferencesProvider.get());
  }

  public static PreferencesRepositoryFactory create(ServiceModule serviceModule,
                                                    Factory preferencesProvider) {
    return new PreferencesRepositoryFactory(serviceModule, preferencesProvider);
  }

  public static FilterHolder provide(ServiceModule instance,
                                                      SharedPreferences sharedPreferences) {
    // A null FilterHolder from the module is turned into an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.createPreferenceSource(sharedPreferences));
  }
}
