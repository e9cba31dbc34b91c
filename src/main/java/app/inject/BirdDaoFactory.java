/*
 * Supplies BirdFamilyService instances by reading a BirdQueries provider and a PairRepo provider
 * on each get() and handing both to ServiceModule.createAccountRepository. The static create and
 * provide methods also let callers build the factory or the service directly, with no cached state
 * between calls.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.BirdQueries;
import app.birds.query.PairRepo;

public final class BirdDaoFactory implements Factory {
  private final ServiceModule module;
  private final Factory birdQueriesProvider;
  private final Factory pairRepoProvider;

  public BirdDaoFactory(ServiceModule serviceModule,
                        Factory birdQueriesProvider,
                        Factory pairRepoProvider) {
    module = serviceModule;
    this.birdQueriesProvider = birdQueriesProvider;
    this.pairRepoProvider = pairRepoProvider;
  }

  @Override
  public BirdFamilyService get() {
    // Arguments are read in the same order that provide declares them, first the queries and then
    // the pair repository. Each cast must match what the provider yields.
    return provide(module, (BirdQueries) birdQueriesProvider.get(), (PairRepo) pairRepoProvider.get());
  }

  public static BirdDaoFactory create(ServiceModule serviceModule,
                                      Factory birdQueriesProvider,
                                      Factory pairRepoProvider) {
    return new BirdDaoFactory(serviceModule, birdQueriesProvider, pairRepoProvider);
  }

  public static BirdFamilyService provide(ServiceModule instance,
                                                        BirdQueries birdQueries,
                                                        PairRepo pairRepo) {
    // A null result from the module method is rejected here with an exception, not passed on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.createAccountRepository(birdQueries, pairRepo));
  }
}
