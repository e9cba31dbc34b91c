/*
 * Supplies the TypeCounter binding. Each get() pulls a TypeService from the input provider and
 * returns it, via asTypeCounter, typed as the counter interface.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TypeCounter;

public final class TypeCounterProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TypeCounterProvider(BindingFactory factory, Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TypeCounter get() {
    return provide(factory, inputProvider.get());
  }

  public static TypeCounterProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TypeCounterProvider(factory, inputProvider);
  }

  /**
   * The input must be a TypeService or the cast fails. The factory's return value is routed
   * through checkNotNullFromProvides.
   */
  public static TypeCounter provide(BindingFactory factory, Object input) {
    return (TypeCounter) Preconditions.checkNotNullFromProvides(factory.asTypeCounter((TypeService) input));
  }
}
