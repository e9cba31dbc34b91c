/*
 * Builds a CategoryManager from a category repository and an expense repository resolved from
 * stored providers on each get call. The module method it calls is
 * ServiceModule.createDriveFileStore.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.birds.query.CategoryRepository;
import app.birds.query.ExpenseRepo;

public final class StatsLoaderFactory implements Factory {
  private final ServiceModule module;

  private final Factory categoryRepositoryProvider;

  private final Factory expenseRepositoryProvider;

  public StatsLoaderFactory(ServiceModule module,
      Factory categoryRepositoryProvider,
      Factory expenseRepositoryProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.expenseRepositoryProvider = expenseRepositoryProvider;
  }

  @Override
  public CategoryManager get() {
    // The category repository is resolved before the expense repository, matching the module
    // method's parameters.
    return provideStatsLoader(module, (CategoryRepository) categoryRepositoryProvider.get(), (ExpenseRepo) expenseRepositoryProvider.get());
  }

  public static StatsLoaderFactory create(ServiceModule module,
      Factory categoryRepositoryProvider,
      Factory expenseRepositoryProvider) {
    return new StatsLoaderFactory(module, categoryRepositoryProvider, expenseRepositoryProvider);
  }

  public static CategoryManager provideStatsLoader(ServiceModule instance,
      CategoryRepository categoryRepository, ExpenseRepo expenseRepository) {
    // createDriveFileStore is the module method that returns a CategoryManager. A null result
    // raises NullPointerException.
    return (CategoryManager) Preconditions.checkNotNullFromProvides(instance.createDriveFileStore(categoryRepository, expenseRepository));
  }
}
