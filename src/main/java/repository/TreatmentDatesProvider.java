/*
 * Supplies the TreatmentDates binding. Each get() fetches a TreatmentService from the input
 * provider and exposes it through asTreatmentDates, so date queries are served by that same
 * service object.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TreatmentDates;

public final class TreatmentDatesProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TreatmentDatesProvider(BindingFactory factory,
      Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TreatmentDates get() {
    return provide(factory, inputProvider.get());
  }

  public static TreatmentDatesProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TreatmentDatesProvider(factory, inputProvider);
  }

  /**
   * Casts the input to TreatmentService, which throws ClassCastException otherwise, and returns
   * the factory's upcast after checkNotNullFromProvides.
   */
  public static TreatmentDates provide(BindingFactory factory,
      Object input) {
    return (TreatmentDates) Preconditions.checkNotNullFromProvides(factory.asTreatmentDates((TreatmentService) input));
  }
}
