package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.PairSchedule;

import android.content.SharedPreferences;

public final class ProfileRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 pairScheduleProvider;
  private final c_2 preferencesProvider;

  public ProfileRepositoryFactory(ServiceModule serviceModule,
                                  c_2 pairScheduleProvider,
                                  c_2 preferencesProvider) {
    module = serviceModule;
    this.pairScheduleProvider = pairScheduleProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NotificationScheduler get() {
    return provide(module, (PairSchedule) pairScheduleProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static ProfileRepositoryFactory create(ServiceModule serviceModule,
                                                c_2 pairScheduleProvider,
                                                c_2 preferencesProvider) {
    return new ProfileRepositoryFactory(serviceModule, pairScheduleProvider, preferencesProvider);
  }

  public static NotificationScheduler provide(ServiceModule instance,
                                                               PairSchedule pairSchedule,
                                                               SharedPreferences sharedPreferences) {
    return b_2.c(instance.createRemoteRepository(pairSchedule, sharedPreferences));
  }
}
