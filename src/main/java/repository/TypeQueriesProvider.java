/*
 * Supplies the TypeQueries binding. Each get() asks the input provider for a TypeService and
 * returns that object, via asTypeQueries, under the query interface.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import service.TypeQueries;

public final class TypeQueriesProvider implements Provider {
  private final BindingFactory factory;

  private final Provider inputProvider;

  public TypeQueriesProvider(BindingFactory factory, Provider inputProvider) {
    this.factory = factory;
    this.inputProvider = inputProvider;
  }

  @Override
  public TypeQueries get() {
    return provide(factory, inputProvider.get());
  }

  public static TypeQueriesProvider create(BindingFactory factory,
      Provider inputProvider) {
    return new TypeQueriesProvider(factory, inputProvider);
  }

  /**
   * The input must be a TypeService or the cast fails. The factory's result goes through
   * checkNotNullFromProvides before it is returned.
   */
  public static TypeQueries provide(BindingFactory factory, Object input) {
    return (TypeQueries) Preconditions.checkNotNullFromProvides(factory.asTypeQueries((TypeService) input));
  }
}
