/*
 * Supplies the TreatmentSource binding. Each get() fetches a TreatmentService from the input
 * provider and passes it through BindingFactory.asTreatmentSource, so whether the service is new
 * or shared depends on that provider.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TreatmentSource;

public final class TreatmentSourceProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TreatmentSourceProvider(BindingFactory factory,
      Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TreatmentSource get() {
    return provide(factory, inputProvider.get());
  }

  public static TreatmentSourceProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TreatmentSourceProvider(factory, inputProvider);
  }

  /**
   * The input is cast to TreatmentService, so an input provider of any other type throws
   * ClassCastException. The factory's result passes through checkNotNullFromProvides before it is
   * returned.
   */
  public static TreatmentSource provide(BindingFactory factory,
      Object input) {
    return (TreatmentSource) Preconditions.checkNotNullFromProvides(factory.asTreatmentSource((TreatmentService) input));
  }
}
