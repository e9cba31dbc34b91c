/*
 * Provides the module's default SharedPreferences through the dagger.internal Provider interface,
 * asking the module again on every get() and throwing instead of returning null.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class PreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module);
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  public static SharedPreferences providePreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences());
  }
}
