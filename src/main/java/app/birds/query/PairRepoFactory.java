/*
 * Supplies PairRepo through Dagger's Factory interface. Each get() takes a DaoSession from the
 * provider, and DaoFactory.pairRepo gives the new repository both the session's pair DAO and the
 * session itself.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairRepoFactory implements Factory<PairRepo> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public PairRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public PairRepo get() {
    return providePairRepo(module, providerProvider.get());
  }

  public static PairRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new PairRepoFactory(module, provider);
  }

  public static PairRepo providePairRepo(DaoFactory instance, DaoSession provider) {
    // checkNotNull turns a null result into NullPointerException.
    return Preconditions.checkNotNull(instance.pairRepo(provider));
  }
}
