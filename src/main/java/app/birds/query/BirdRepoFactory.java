/*
 * Supplies BirdQueries through Dagger's Factory interface. Each get() takes a DaoSession from the
 * injected provider and passes it to DaoFactory.birdRepo, which builds a new BirdQueries over that
 * session's bird DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BirdRepoFactory implements Factory<BirdQueries> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public BirdRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public BirdQueries get() {
    return provideBirdRepo(module, providerProvider.get());
  }

  public static BirdRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new BirdRepoFactory(module, provider);
  }

  public static BirdQueries provideBirdRepo(DaoFactory instance, DaoSession provider) {
    // checkNotNull throws NullPointerException if the module returns null, so null is never
    // injected.
    return Preconditions.checkNotNull(instance.birdRepo(provider));
  }
}
