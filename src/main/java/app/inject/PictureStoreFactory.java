/*
 * Supplies an ExpenseExporter built by ServiceModule.createStatsService from a single
 * ExpenseService, which is read from its provider on each get().
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.export.ExpenseExporter;

public final class PictureStoreFactory implements Factory {
  private final ServiceModule module;
  private final Factory expenseServiceProvider;

  public PictureStoreFactory(ServiceModule serviceModule,
                             Factory expenseServiceProvider) {
    module = serviceModule;
    this.expenseServiceProvider = expenseServiceProvider;
  }

  @Override
  public ExpenseExporter get() {
    // The provider's raw result is cast to ExpenseService before the module is called.
    return provide(module, (ExpenseService) expenseServiceProvider.get());
  }

  public static PictureStoreFactory create(ServiceModule serviceModule,
                                           Factory expenseServiceProvider) {
    return new PictureStoreFactory(serviceModule, expenseServiceProvider);
  }

  public static ExpenseExporter provide(ServiceModule instance,
                                                         ExpenseService expenseService) {
    // The module result must not be null, or checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(instance.createStatsService(expenseService));
  }
}
