/*
 * Produces a BirdSaleManager from BirdQueries and a ContactManager through
 * ServiceModule.createBirdHandler. Each get() pulls fresh values from both providers and delegates
 * to the static provide. Only the module and providers are kept, with no other state.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.BirdQueries;

public final class RecordRepositoryFactory implements Factory {
  private final ServiceModule module;
  private final Factory birdQueriesProvider;
  private final Factory contactManagerProvider;

  public RecordRepositoryFactory(ServiceModule serviceModule,
                                 Factory birdQueriesProvider,
                                 Factory contactManagerProvider) {
    module = serviceModule;
    this.birdQueriesProvider = birdQueriesProvider;
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public BirdSaleManager get() {
    // The raw provider outputs are cast to BirdQueries and ContactManager. A provider of another
    // type fails here with a ClassCastException.
    return provide(module, (BirdQueries) birdQueriesProvider.get(), (ContactManager) contactManagerProvider.get());
  }

  public static RecordRepositoryFactory create(ServiceModule serviceModule,
                                               Factory birdQueriesProvider,
                                               Factory contactManagerProvider) {
    return new RecordRepositoryFactory(serviceModule, birdQueriesProvider, contactManagerProvider);
  }

  public static BirdSaleManager provide(ServiceModule instance,
                                                         BirdQueries birdQueries,
                                                         ContactManager contactManager) {
    // checkNotNullFromProvides makes a null from createBirdHandler throw instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.createBirdHandler(birdQueries, contactManager));
  }
}
