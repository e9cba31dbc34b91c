/*
 * Supplies the TypeRepository binding. Each get() fetches a TypeService from the input provider
 * and exposes it through asTypeRepository, so it is the same object as the other type bindings.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TypeRepository;

public final class TypeRepositoryProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TypeRepositoryProvider(BindingFactory factory, Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TypeRepository get() {
    return provide(factory, inputProvider.get());
  }

  public static TypeRepositoryProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TypeRepositoryProvider(factory, inputProvider);
  }

  /**
   * Casts the input to TypeService, which fails for any other type. The upcast result is passed
   * through checkNotNullFromProvides.
   */
  public static TypeRepository provide(BindingFactory factory, Object input) {
    return (TypeRepository) Preconditions.checkNotNullFromProvides(factory.asTypeRepository((TypeService) input));
  }
}
