/*
 * Supplies ContestDao through Dagger's Factory interface. Unlike the repository factories, it
 * yields the DAO itself: whatever DaoFactory.contestDao returns from the DaoSession the provider
 * gives on each get().
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.ContestDao;
import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContestDaoFactory implements Factory<ContestDao> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public ContestDaoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ContestDao get() {
    return provideContestDao(module, providerProvider.get());
  }

  public static ContestDaoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new ContestDaoFactory(module, provider);
  }

  public static ContestDao provideContestDao(DaoFactory instance, DaoSession provider) {
    // A null returned by the session getter is rejected here with NullPointerException.
    return Preconditions.checkNotNull(instance.contestDao(provider));
  }
}
