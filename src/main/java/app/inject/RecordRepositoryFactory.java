package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.BirdQueries;

public final class RecordRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 birdQueriesProvider;
  private final c_2 contactManagerProvider;

  public RecordRepositoryFactory(ServiceModule serviceModule,
                                 c_2 birdQueriesProvider,
                                 c_2 contactManagerProvider) {
    module = serviceModule;
    this.birdQueriesProvider = birdQueriesProvider;
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public BirdSaleManager get() {
    return provide(module, (BirdQueries) birdQueriesProvider.get(), (ContactManager) contactManagerProvider.get());
  }

  public static RecordRepositoryFactory create(ServiceModule serviceModule,
                                               c_2 birdQueriesProvider,
                                               c_2 contactManagerProvider) {
    return new RecordRepositoryFactory(serviceModule, birdQueriesProvider, contactManagerProvider);
  }

  public static BirdSaleManager provide(ServiceModule instance,
                                                         BirdQueries birdQueries,
                                                         ContactManager contactManager) {
    return b_2.c(instance.createBirdHandler(birdQueries, contactManager));
  }
}
