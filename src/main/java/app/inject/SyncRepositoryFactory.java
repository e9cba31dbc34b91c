package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.ClutchRepository;
import app.birds.query.EggRepo;
import app.birds.query.PairRepo;

import android.content.SharedPreferences;

public final class SyncRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 pairRepoProvider;
  private final c_2 birdQueriesProvider;
  private final c_2 clutchRepositoryProvider;
  private final c_2 eggRepoProvider;
  private final c_2 cacheCoordinatorProvider;
  private final c_2 preferencesProvider;

  public SyncRepositoryFactory(ServiceModule serviceModule,
                               c_2 pairRepoProvider,
                               c_2 birdQueriesProvider,
                               c_2 clutchRepositoryProvider,
                               c_2 eggRepoProvider,
                               c_2 cacheCoordinatorProvider,
                               c_2 preferencesProvider) {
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
    return provide(module, (PairRepo) pairRepoProvider.get(), (BirdQueries) birdQueriesProvider.get(), (ClutchRepository) clutchRepositoryProvider.get(), (EggRepo) eggRepoProvider.get(), (CacheCoordinator) cacheCoordinatorProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static SyncRepositoryFactory create(ServiceModule serviceModule,
                                             c_2 pairRepoProvider,
                                             c_2 birdQueriesProvider,
                                             c_2 clutchRepositoryProvider,
                                             c_2 eggRepoProvider,
                                             c_2 cacheCoordinatorProvider,
                                             c_2 preferencesProvider) {
    return new SyncRepositoryFactory(serviceModule, pairRepoProvider, birdQueriesProvider, clutchRepositoryProvider, eggRepoProvider, cacheCoordinatorProvider, preferencesProvider);
  }

  public static PairService provide(ServiceModule instance,
                                                  PairRepo pairRepo,
                                                  BirdQueries birdQueries,
                                                  ClutchRepository clutchRepository,
                                                  EggRepo eggRepo,
                                                  CacheCoordinator cacheCoordinator,
                                                  SharedPreferences sharedPreferences) {
    return b_2.c(instance.createBirdRepository(pairRepo, birdQueries, clutchRepository, eggRepo, cacheCoordinator, sharedPreferences));
  }
}
