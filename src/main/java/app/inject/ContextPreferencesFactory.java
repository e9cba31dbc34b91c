/*
 * Builds a NotificationPermission from SharedPreferences and an Android Context through
 * ServiceModule.createNotificationPermission. get() reads the preferences provider and the context
 * provider in that order and casts each result before delegating to provide.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;
import android.content.SharedPreferences;

public final class ContextPreferencesFactory implements Factory {
  private final ServiceModule module;
  private final Factory preferencesProvider;
  private final Factory contextProvider;

  public ContextPreferencesFactory(ServiceModule serviceModule,
                                   Factory preferencesProvider,
                                   Factory contextProvider) {
    module = serviceModule;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermission get() {
    // The argument order must match provide, preferences first and context second. Swapping the
    // providers in create would fail the casts.
    return provide(module, (SharedPreferences) preferencesProvider.get(), (Context) contextProvider.get());
  }

  public static ContextPreferencesFactory create(ServiceModule serviceModule,
                                                 Factory preferencesProvider,
                                                 Factory contextProvider) {
    return new ContextPreferencesFactory(serviceModule, preferencesProvider, contextProvider);
  }

  public static NotificationPermission provide(ServiceModule instance,
                                                                 SharedPreferences sharedPreferences,
                                                                 Context context) {
    // The module result is checked for null before it is returned, so a null permission object
    // causes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.createNotificationPermission(sharedPreferences, context));
  }
}
