/*
 * Creates an ExpenseService from an ExpenseRepo and a BirdSaleManager via
 * ServiceModule.createExpenseService. get() resolves both providers on each call and hands the
 * cast values to the static provide, which rejects null.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.ExpenseRepo;

public final class SessionProviderFactory implements Factory {
  private final ServiceModule module;
  private final Factory expenseRepoProvider;
  private final Factory birdSaleManagerProvider;

  public SessionProviderFactory(ServiceModule serviceModule,
                                Factory expenseRepoProvider,
                                Factory birdSaleManagerProvider) {
    module = serviceModule;
    this.expenseRepoProvider = expenseRepoProvider;
    this.birdSaleManagerProvider = birdSaleManagerProvider;
  }

  @Override
  public ExpenseService get() {
    // The repository comes first and the sale manager second, in the same order as the constructor
    // stores them.
    return provide(module, (ExpenseRepo) expenseRepoProvider.get(), (BirdSaleManager) birdSaleManagerProvider.get());
  }

  public static SessionProviderFactory create(ServiceModule serviceModule,
                                              Factory expenseRepoProvider,
                                              Factory birdSaleManagerProvider) {
    return new SessionProviderFactory(serviceModule, expenseRepoProvider, birdSaleManagerProvider);
  }

  public static ExpenseService provide(ServiceModule instance,
                                                       ExpenseRepo expenseRepo, BirdSaleManager birdSaleManager) {
    // A null service from the module causes an exception, so injection never yields null.
    return Preconditions.checkNotNullFromProvides(instance.createExpenseService(expenseRepo, birdSaleManager));
  }
}
