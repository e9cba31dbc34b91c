/*
 * Supplies EggRepo through Dagger's Factory interface. Each get() takes a DaoSession from the
 * provider and passes it to DaoFactory.eggRepo, which wraps the session's egg DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EggRepoFactory implements Factory<EggRepo> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public EggRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public EggRepo get() {
    return provideEggRepo(module, providerProvider.get());
  }

  public static EggRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new EggRepoFactory(module, provider);
  }

  public static EggRepo provideEggRepo(DaoFactory instance, DaoSession provider) {
    // A null from eggRepo becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNull(instance.eggRepo(provider));
  }
}
