/*
 * Provides a DaoSession from the module. The module builds a new open helper and session on each
 * call, so every get() returns a fresh session.
 */
package app.di;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class DaoSessionFactory implements Provider<DaoSession> {
  private final AppModule module;

  public DaoSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession(module);
  }

  public static DaoSessionFactory create(AppModule module) {
    return new DaoSessionFactory(module);
  }

  public static DaoSession provideDaoSession(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDaoSession());
  }
}
