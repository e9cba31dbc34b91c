package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.ExpenseRepo;

public final class SessionProviderFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 expenseRepoProvider;
  private final c_2 birdSaleManagerProvider;

  public SessionProviderFactory(ServiceModule serviceModule,
                                c_2 expenseRepoProvider,
                                c_2 birdSaleManagerProvider) {
    module = serviceModule;
    this.expenseRepoProvider = expenseRepoProvider;
    this.birdSaleManagerProvider = birdSaleManagerProvider;
  }

  @Override
  public ExpenseService get() {
    return provide(module, (ExpenseRepo) expenseRepoProvider.get(), (BirdSaleManager) birdSaleManagerProvider.get());
  }

  public static SessionProviderFactory create(ServiceModule serviceModule,
                                              c_2 expenseRepoProvider,
                                              c_2 birdSaleManagerProvider) {
    return new SessionProviderFactory(serviceModule, expenseRepoProvider, birdSaleManagerProvider);
  }

  public static ExpenseService provide(ServiceModule instance,
                                                       ExpenseRepo expenseRepo, BirdSaleManager birdSaleManager) {
    return b_2.c(instance.createExpenseService(expenseRepo, birdSaleManager));
  }
}
