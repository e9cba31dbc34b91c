/*
 * Provides DatabaseHelper instances built by the module from a NotificationScheduler and a
 * Context, each taken from its own provider. Construction goes through create or the constructor;
 * the static provideDatabaseHelper lets a caller skip the providers and pass the two values
 * directly.
 */
package app.di;

import android.content.Context;

import app.helpers.DatabaseHelper;
import app.inject.NotificationScheduler;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class DatabaseHelperFactory implements Provider<DatabaseHelper> {
  private final AppModule module;

  private final Provider<NotificationScheduler> configProvider;

  private final Provider<Context> contextProvider;

  public DatabaseHelperFactory(AppModule module,
      Provider<NotificationScheduler> configProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Both inner providers are asked on every call, and the field named configProvider supplies
    // the NotificationScheduler.
    return provideDatabaseHelper(module, configProvider.get(), contextProvider.get());
  }

  public static DatabaseHelperFactory create(AppModule module,
      Provider<NotificationScheduler> configProvider, Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(module, configProvider, contextProvider);
  }

  public static DatabaseHelper provideDatabaseHelper(AppModule instance,
      NotificationScheduler config, Context context) {
    // A null result from the module is rejected with an exception rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper(config, context));
  }
}
