/*
 * Supplies the TreatmentSaver binding. Each get() asks the input provider for a TreatmentService
 * and exposes it through asDateRangeQueries, so the saver is the service object itself.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TreatmentSaver;

public final class DateRangeQueriesProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public DateRangeQueriesProvider(BindingFactory factory,
      Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TreatmentSaver get() {
    return provide(factory, inputProvider.get());
  }

  public static DateRangeQueriesProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new DateRangeQueriesProvider(factory, inputProvider);
  }

  /**
   * Can be called without an instance. The input must be a TreatmentService or the cast fails, and
   * the returned value goes through checkNotNullFromProvides.
   */
  public static TreatmentSaver provide(BindingFactory factory,
      Object input) {
    return (TreatmentSaver) Preconditions.checkNotNullFromProvides(factory.asDateRangeQueries((TreatmentService) input));
  }
}
