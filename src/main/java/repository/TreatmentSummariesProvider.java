/*
 * Supplies the TreatmentSummaries binding. Each get() takes a TreatmentService from the input
 * provider and returns it through asTreatmentSummaries, so summaries come from the same service
 * object.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TreatmentSummaries;

public final class TreatmentSummariesProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TreatmentSummariesProvider(BindingFactory factory,
      Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TreatmentSummaries get() {
    return provide(factory, inputProvider.get());
  }

  public static TreatmentSummariesProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TreatmentSummariesProvider(factory, inputProvider);
  }

  /**
   * Casts the input to TreatmentService, which throws ClassCastException for any other type, and
   * routes the factory's result through checkNotNullFromProvides.
   */
  public static TreatmentSummaries provide(BindingFactory factory,
      Object input) {
    return (TreatmentSummaries) Preconditions.checkNotNullFromProvides(factory.asTreatmentSummaries((TreatmentService) input));
  }
}
