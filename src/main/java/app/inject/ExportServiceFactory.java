package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.MutationRepo;
import app.birds.query.SpecieRepository;
import app.birds.query.VarietyRepository;
import app.util.AppHelper;

import android.content.SharedPreferences;

public final class ExportServiceFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 specieRepositoryProvider;
  private final c_2 birdQueriesProvider;
  private final c_2 mutationRepoProvider;
  private final c_2 varietyRepositoryProvider;
  private final c_2 preferencesProvider;
  private final c_2 appHelperProvider;
  private final c_2 cacheCoordinatorProvider;

  public ExportServiceFactory(ServiceModule serviceModule,
                              c_2 specieRepositoryProvider,
                              c_2 birdQueriesProvider,
                              c_2 mutationRepoProvider,
                              c_2 varietyRepositoryProvider,
                              c_2 preferencesProvider,
                              c_2 appHelperProvider,
                              c_2 cacheCoordinatorProvider) {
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
    return provide(module, (SpecieRepository) specieRepositoryProvider.get(), (BirdQueries) birdQueriesProvider.get(), (MutationRepo) mutationRepoProvider.get(), (VarietyRepository) varietyRepositoryProvider.get(), (SharedPreferences) preferencesProvider.get(), (AppHelper) appHelperProvider.get(), (CacheCoordinator) cacheCoordinatorProvider.get());
  }

  public static ExportServiceFactory create(ServiceModule serviceModule,
                                            c_2 specieRepositoryProvider,
                                            c_2 birdQueriesProvider,
                                            c_2 mutationRepoProvider,
                                            c_2 varietyRepositoryProvider,
                                            c_2 preferencesProvider,
                                            c_2 appHelperProvider,
                                            c_2 cacheCoordinatorProvider) {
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
    return b_2.c(instance.createNoteSync(specieRepository, birdQueries, mutationRepo, varietyRepository, sharedPreferences, appHelper, cacheCoordinator));
  }
}
