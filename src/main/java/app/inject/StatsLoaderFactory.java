package app.inject;

import U3.b_2;
import U3.c_2;

import app.birds.query.CategoryRepository;
import app.birds.query.ExpenseRepo;

public final class StatsLoaderFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 categoryRepositoryProvider;

  private final c_2 expenseRepositoryProvider;

  public StatsLoaderFactory(ServiceModule module,
      c_2 categoryRepositoryProvider,
      c_2 expenseRepositoryProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.expenseRepositoryProvider = expenseRepositoryProvider;
  }

  @Override
  public CategoryManager get() {
    return provideStatsLoader(module, (CategoryRepository) categoryRepositoryProvider.get(), (ExpenseRepo) expenseRepositoryProvider.get());
  }

  public static StatsLoaderFactory create(ServiceModule module,
      c_2 categoryRepositoryProvider,
      c_2 expenseRepositoryProvider) {
    return new StatsLoaderFactory(module, categoryRepositoryProvider, expenseRepositoryProvider);
  }

  public static CategoryManager provideStatsLoader(ServiceModule instance,
      CategoryRepository categoryRepository, ExpenseRepo expenseRepository) {
    return (CategoryManager) b_2.c(instance.createDriveFileStore(categoryRepository, expenseRepository));
  }
}
