/*
 * Supplies ClutchRepository through Dagger's Factory interface. Each get() fetches a DaoSession
 * from the provider and lets DaoFactory.clutchRepo build a repository over that session's clutch
 * DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClutchRepoFactory implements Factory<ClutchRepository> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public ClutchRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ClutchRepository get() {
    return provideClutchRepo(module, providerProvider.get());
  }

  public static ClutchRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new ClutchRepoFactory(module, provider);
  }

  public static ClutchRepository provideClutchRepo(DaoFactory instance, DaoSession provider) {
    // A null result from clutchRepo fails here with NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(instance.clutchRepo(provider));
  }
}
