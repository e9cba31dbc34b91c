/*
 * Supplies MutationRepo through Dagger's Factory interface. Each get() fetches a DaoSession and
 * lets DaoFactory.mutationRepo wrap that session's mutation DAO in a new repository.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MutationRepoFactory implements Factory<MutationRepo> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public MutationRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MutationRepo get() {
    return provideMutationRepo(module, providerProvider.get());
  }

  public static MutationRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new MutationRepoFactory(module, provider);
  }

  public static MutationRepo provideMutationRepo(DaoFactory instance, DaoSession provider) {
    // A null from mutationRepo fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.mutationRepo(provider));
  }
}
