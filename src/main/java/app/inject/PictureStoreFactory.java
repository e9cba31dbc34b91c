package app.inject;

import U3.b_2;
import U3.c_2;
import app.export.ExpenseExporter;

public final class PictureStoreFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 expenseServiceProvider;

  public PictureStoreFactory(ServiceModule serviceModule,
                             c_2 expenseServiceProvider) {
    module = serviceModule;
    this.expenseServiceProvider = expenseServiceProvider;
  }

  @Override
  public ExpenseExporter get() {
    return provide(module, (ExpenseService) expenseServiceProvider.get());
  }

  public static PictureStoreFactory create(ServiceModule serviceModule,
                                           c_2 expenseServiceProvider) {
    return new PictureStoreFactory(serviceModule, expenseServiceProvider);
  }

  public static ExpenseExporter provide(ServiceModule instance,
                                                         ExpenseService expenseService) {
    return b_2.c(instance.createStatsService(expenseService));
  }
}
