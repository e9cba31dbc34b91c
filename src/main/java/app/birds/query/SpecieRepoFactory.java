/*
 * Supplies SpecieRepository through Dagger's Factory interface. Each get() pulls a DaoSession from
 * the provider and passes it to DaoFactory.specieRepo, which wraps that session's species DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpecieRepoFactory implements Factory<SpecieRepository> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public SpecieRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public SpecieRepository get() {
    return provideSpecieRepo(module, providerProvider.get());
  }

  public static SpecieRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new SpecieRepoFactory(module, provider);
  }

  public static SpecieRepository provideSpecieRepo(DaoFactory instance, DaoSession provider) {
    // A null from specieRepo fails here with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(instance.specieRepo(provider));
  }
}
