/*
 * Assembles a SpecieManager from seven dependencies. These are species, bird, mutation and variety
 * repositories, SharedPreferences, an AppHelper and the CacheCoordinator. The constructor stores
 * one raw provider per dependency. Each get() call reads all seven, casts them to their declared
 * types and passes them in a fixed order to provide. provide calls ServiceModule.createNoteSync
 * and rejects a null result. Because the providers are read on every get(), the manager receives
 * whatever instances they supply at that call, shared singletons or fresh objects alike.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.MutationRepo;
import app.birds.query.SpecieRepository;
import app.birds.query.VarietyRepository;
import helpers.AppHelper;

import android.content.SharedPreferences;

public final class ExportServiceFactory implements Factory {
  private final ServiceModule module;
  /**
   * Each provider field maps by position to one parameter of provide. The constructor, create and
   * get all keep that order.
   */
  private final Factory specieRepositoryProvider;
  private final Factory birdQueriesProvider;
  private final Factory mutationRepoProvider;
  private final Factory varietyRepositoryProvider;
  private final Factory preferencesProvider;
  private final Factory appHelperProvider;
  private final Factory cacheCoordinatorProvider;

  public ExportServiceFactory(ServiceModule serviceModule,
                              Factory specieRepositoryProvider,
                              Factory birdQueriesProvider,
                              Factory mutationRepoProvider,
                              Factory varietyRepositoryProvider,
                              Factory preferencesProvider,
                              Factory appHelperProvider,
                              Factory cacheCoordinatorProvider) {
    module = serviceModule;
    this.specieRepositoryProvider = specieRepositoryProvider;
    this.birdQueriesProvider = birdQueriesProvider;
    this.mutationRepoProvider = mutationRepoProvider;
    this.varietyRepositoryProvider = varietyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.appHelperProvider = appHelperProvider;
    this.cacheCoordinatorProvider = cacheCoordinatorProvider;
  }

  @Override
  public SpecieManager get() {
    // Each cast follows the parameter order of provide. A provider that yields the wrong type
    // raises a ClassCastException here, before the module is called.
    return provide(module, (SpecieRepository) specieRepositoryProvider.get(), (BirdQueries) birdQueriesProvider.get(), (MutationRepo) mutationRepoProvider.get(), (VarietyRepository) varietyRepositoryProvider.get(), (SharedPreferences) preferencesProvider.get(), (AppHelper) appHelperProvider.get(), (CacheCoordinator) cacheCoordinatorProvider.get());
  }

  public static ExportServiceFactory create(ServiceModule serviceModule,
                                            Factory specieRepositoryProvider,
                                            Factory birdQueriesProvider,
                                            Factory mutationRepoProvider,
                                            Factory varietyRepositoryProvider,
                                            Factory preferencesProvider,
                                            Factory appHelperProvider,
                                            Factory cacheCoordinatorProvider) {
    // create only wraps the constructor. It takes the same eight arguments in the same order.
    return new ExportServiceFactory(serviceModule, specieRepositoryProvider, birdQueriesProvider, mutationRepoProvider, varietyRepositoryProvider, preferencesProvider, appHelperProvider, cacheCoordinatorProvider);
  }

  public static SpecieManager provide(ServiceModule instance,
                                                       SpecieRepository specieRepository,
                                                       BirdQueries birdQueries,
                                                       MutationRepo mutationRepo,
                                                       VarietyRepository varietyRepository,
                                                       SharedPreferences sharedPreferences,
                                                       AppHelper appHelper,
                                                       CacheCoordinator cacheCoordinator) {
    // The dependencies are forwarded unchanged to createNoteSync. A null manager from the module
    // makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.createNoteSync(specieRepository, birdQueries, mutationRepo, varietyRepository, sharedPreferences, appHelper, cacheCoordinator));
  }
}
