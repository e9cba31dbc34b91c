/*
 * Builds TypeService instances. Each get() asks three separate providers for the type query store,
 * the type write store and the count store, then hands them to BindingFactory.createTypeService. A
 * new service is constructed on every call, because nothing here caches the result.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dao.CountStore;
import dao.TypeQuery;
import dao.TypeStore;

public final class TypeServiceProvider implements Provider {
  private final BindingFactory factory;

  private final Provider typeQueryProvider;

  private final Provider typeWriterProvider;

  private final Provider countStoreProvider;

  public TypeServiceProvider(BindingFactory factory, Provider typeQueryProvider,
      Provider typeWriterProvider, Provider countStoreProvider) {
    this.factory = factory;
    this.typeQueryProvider = typeQueryProvider;
    this.typeWriterProvider = typeWriterProvider;
    this.countStoreProvider = countStoreProvider;
  }

  @Override
  public TypeService get() {
    // Queries the providers in constructor order and casts each result to its store type. A
    // provider wired into the wrong slot throws ClassCastException here.
    return provide(factory, (TypeQuery) typeQueryProvider.get(), (TypeStore) typeWriterProvider.get(), (CountStore) countStoreProvider.get());
  }

  public static TypeServiceProvider create(BindingFactory factory,
      Provider typeQueryProvider, Provider typeWriterProvider,
      Provider countStoreProvider) {
    return new TypeServiceProvider(factory, typeQueryProvider, typeWriterProvider, countStoreProvider);
  }

  /**
   * Calls the factory with the three stores already fetched, then returns the new service after
   * checkNotNullFromProvides. The stores themselves are not null-checked.
   */
  public static TypeService provide(BindingFactory factory, TypeQuery typeQuery,
      TypeStore typeWriter, CountStore countStore) {
    return (TypeService) Preconditions.checkNotNullFromProvides(factory.createTypeService(typeQuery, typeWriter, countStore));
  }
}
