package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.Context;
import android.content.SharedPreferences;

public final class ContextPreferencesFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 preferencesProvider;
  private final c_2 contextProvider;

  public ContextPreferencesFactory(ServiceModule serviceModule,
                                   c_2 preferencesProvider,
                                   c_2 contextProvider) {
    module = serviceModule;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermission get() {
    return provide(module, (SharedPreferences) preferencesProvider.get(), (Context) contextProvider.get());
  }

  public static ContextPreferencesFactory create(ServiceModule serviceModule,
                                                 c_2 preferencesProvider,
                                                 c_2 contextProvider) {
    return new ContextPreferencesFactory(serviceModule, preferencesProvider, contextProvider);
  }

  public static NotificationPermission provide(ServiceModule instance,
                                                                 SharedPreferences sharedPreferences,
                                                                 Context context) {
    return b_2.c(instance.createNotificationPermission(sharedPreferences, context));
  }
}
