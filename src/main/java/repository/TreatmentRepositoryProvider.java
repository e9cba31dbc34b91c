/*
 * Supplies the TreatmentLoader binding. Each get() call pulls a TreatmentService from the input
 * provider and returns it, via asTreatmentRepository, typed as the loader interface.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TreatmentLoader;

public final class TreatmentRepositoryProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TreatmentRepositoryProvider(BindingFactory factory,
      Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TreatmentLoader get() {
    return provide(factory, inputProvider.get());
  }

  public static TreatmentRepositoryProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TreatmentRepositoryProvider(factory, inputProvider);
  }

  /**
   * The static form lets callers supply the service directly. Any input that is not a
   * TreatmentService fails the cast, and the factory result is passed through
   * checkNotNullFromProvides.
   */
  public static TreatmentLoader provide(BindingFactory factory,
      Object input) {
    return (TreatmentLoader) Preconditions.checkNotNullFromProvides(factory.asTreatmentRepository((TreatmentService) input));
  }
}
