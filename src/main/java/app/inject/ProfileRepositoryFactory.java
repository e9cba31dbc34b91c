/*
 * Builds a NotificationScheduler from a PairSchedule and SharedPreferences using
 * ServiceModule.createRemoteRepository. The get() method resolves both providers on each call,
 * casts them and forwards them to provide, which throws if the module returns null.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.PairSchedule;

import android.content.SharedPreferences;

public final class ProfileRepositoryFactory implements Factory {
  private final ServiceModule module;
  private final Factory pairScheduleProvider;
  private final Factory preferencesProvider;

  public ProfileRepositoryFactory(ServiceModule serviceModule,
                                  Factory pairScheduleProvider,
                                  Factory preferencesProvider) {
    module = serviceModule;
    this.pairScheduleProvider = pairScheduleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NotificationScheduler get() {
    // The schedule is passed first and the preferences second. create must receive the providers
    // in that order for these casts to succeed.
    return provide(module, (PairSchedule) pairScheduleProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static ProfileRepositoryFactory create(ServiceModule serviceModule,
                                                Factory pairScheduleProvider,
                                                Factory preferencesProvider) {
    return new ProfileRepositoryFactory(serviceModule, pairScheduleProvider, preferencesProvider);
  }

  public static NotificationScheduler provide(ServiceModule instance,
                                                               PairSchedule pairSchedule,
                                                               SharedPreferences sharedPreferences) {
    // Both dependencies go unchanged to createRemoteRepository, and the result is null-checked
    // before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createRemoteRepository(pairSchedule, sharedPreferences));
  }
}
