/*
 * Assembles a PairService from a PairRepo, BirdQueries, a ClutchRepository, an EggRepo, the
 * CacheCoordinator and SharedPreferences. The constructor stores one provider per dependency. Each
 * get() call reads all six in order, casts them and forwards them through provide to
 * ServiceModule.createBirdRepository. Any null result is turned into an exception. The factory
 * keeps no instance between calls, so repeated get() calls run the module method again.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.ClutchRepository;
import app.birds.query.EggRepo;
import app.birds.query.PairRepo;

import android.content.SharedPreferences;

public final class SyncRepositoryFactory implements Factory {
  private final ServiceModule module;
  /**
   * The six provider fields follow the parameter order of provide, and get depends on that order
   * for its casts.
   */
  private final Factory pairRepoProvider;
  private final Factory birdQueriesProvider;
  private final Factory clutchRepositoryProvider;
  private final Factory eggRepoProvider;
  private final Factory cacheCoordinatorProvider;
  private final Factory preferencesProvider;

  public SyncRepositoryFactory(ServiceModule serviceModule,
                               Factory pairRepoProvider,
                               Factory birdQueriesProvider,
                               Factory clutchRepositoryProvider,
                               Factory eggRepoProvider,
                               Factory cacheCoordinatorProvider,
                               Factory preferencesProvider) {
    module = serviceModule;
    this.pairRepoProvider = pairRepoProvider;
    this.birdQueriesProvider = birdQueriesProvider;
    this.clutchRepositoryProvider = clutchRepositoryProvider;
    this.eggRepoProvider = eggRepoProvider;
    this.cacheCoordinatorProvider = cacheCoordinatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PairService get() {
    // Each provider result is cast to its declared type. A wrong type stops construction with a
    // ClassCastException before createBirdRepository is called.
    return provide(module, (PairRepo) pairRepoProvider.get(), (BirdQueries) birdQueriesProvider.get(), (ClutchRepository) clutchRepositoryProvider.get(), (EggRepo) eggRepoProvider.get(), (CacheCoordinator) cacheCoordinatorProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static SyncRepositoryFactory create(ServiceModule serviceModule,
                                             Factory pairRepoProvider,
                                             Factory birdQueriesProvider,
                                             Factory clutchRepositoryProvider,
                                             Factory eggRepoProvider,
                                             Factory cacheCoordinatorProvider,
                                             Factory preferencesProvider) {
    // create only calls the constructor, taking the module and the six providers in the same
    // order.
    return new SyncRepositoryFactory(serviceModule, pairRepoProvider, birdQueriesProvider, clutchRepositoryProvider, eggRepoProvider, cacheCoordinatorProvider, preferencesProvider);
  }

  public static PairService provide(ServiceModule instance,
                                                  PairRepo pairRepo,
                                                  BirdQueries birdQueries,
                                                  ClutchRepository clutchRepository,
                                                  EggRepo eggRepo,
                                                  CacheCoordinator cacheCoordinator,
                                                  SharedPreferences sharedPreferences) {
    // All six dependencies are passed unchanged to createBirdRepository. checkNotNullFromProvides
    // throws if the returned PairService is null.
    return Preconditions.checkNotNullFromProvides(instance.createBirdRepository(pairRepo, birdQueries, clutchRepository, eggRepo, cacheCoordinator, sharedPreferences));
  }
}
