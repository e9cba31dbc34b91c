package app.inject;

import U3.b_2;
import U3.c_2;
import app.prefs.FilterHolder;

import android.content.SharedPreferences;

public final class PreferencesRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 preferencesProvider;

  public PreferencesRepositoryFactory(ServiceModule serviceModule,
                                      c_2 preferencesProvider) {
    module = serviceModule;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FilterHolder get() {
    return provide(module, (SharedPreferences) preferencesProvider.get());
  }

  public static PreferencesRepositoryFactory create(ServiceModule serviceModule,
                                                    c_2 preferencesProvider) {
    return new PreferencesRepositoryFactory(serviceModule, preferencesProvider);
  }

  public static FilterHolder provide(ServiceModule instance,
                                                      SharedPreferences sharedPreferences) {
    return b_2.c(instance.createPreferenceSource(sharedPreferences));
  }
}
