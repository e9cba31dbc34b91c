/*
 * Supplies CategoryRepository through Dagger's Factory interface. On every get() it asks the
 * provider for a DaoSession and hands it to DaoFactory.categoryRepo, which wraps that session's
 * category DAO in a new repository.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryRepoFactory implements Factory<CategoryRepository> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public CategoryRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CategoryRepository get() {
    return provideCategoryRepo(module, providerProvider.get());
  }

  public static CategoryRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new CategoryRepoFactory(module, provider);
  }

  public static CategoryRepository provideCategoryRepo(DaoFactory instance, DaoSession provider) {
    // Lets callers build the value without a factory instance; a null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.categoryRepo(provider));
  }
}
