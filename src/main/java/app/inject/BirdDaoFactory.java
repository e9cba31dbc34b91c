package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.BirdQueries;
import app.birds.query.PairRepo;

public final class BirdDaoFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 birdQueriesProvider;
  private final c_2 pairRepoProvider;

  public BirdDaoFactory(ServiceModule serviceModule,
                        c_2 birdQueriesProvider,
                        c_2 pairRepoProvider) {
    module = serviceModule;
    this.birdQueriesProvider = birdQueriesProvider;
    this.pairRepoProvider = pairRepoProvider;
  }

  @Override
  public BirdFamilyService get() {
    return provide(module, (BirdQueries) birdQueriesProvider.get(), (PairRepo) pairRepoProvider.get());
  }

  public static BirdDaoFactory create(ServiceModule serviceModule,
                                      c_2 birdQueriesProvider,
                                      c_2 pairRepoProvider) {
    return new BirdDaoFactory(serviceModule, birdQueriesProvider, pairRepoProvider);
  }

  public static BirdFamilyService provide(ServiceModule instance,
                                                        BirdQueries birdQueries,
                                                        PairRepo pairRepo) {
    return b_2.c(instance.createAccountRepository(birdQueries, pairRepo));
  }
}
