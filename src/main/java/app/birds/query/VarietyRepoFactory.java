/*
 * Supplies VarietyRepository through Dagger's Factory interface. On every get() it asks the
 * provider for a DaoSession, and DaoFactory.varietyRepo wraps that session's variety DAO in a new
 * repository.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VarietyRepoFactory implements Factory<VarietyRepository> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public VarietyRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public VarietyRepository get() {
    return provideVarietyRepo(module, providerProvider.get());
  }

  public static VarietyRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new VarietyRepoFactory(module, provider);
  }

  public static VarietyRepository provideVarietyRepo(DaoFactory instance, DaoSession provider) {
    // checkNotNull rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.varietyRepo(provider));
  }
}
