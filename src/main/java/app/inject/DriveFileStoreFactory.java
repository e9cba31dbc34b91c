/*
 * Builds a CacheCoordinator from six data-access dependencies: bird queries, eggs, pairs, a
 * NoteRepository, clutches and species. Each get call resolves all six from stored providers in
 * constructor order and passes them to ServiceModule.createDriveSyncer. The static
 * provideDriveSyncer does the same with dependencies the caller already holds.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.ClutchRepository;
import app.birds.query.EggRepo;
import app.birds.query.NoteRepository;
import app.birds.query.PairRepo;
import app.birds.query.SpecieRepository;

public final class DriveFileStoreFactory implements Factory {
  private final ServiceModule module;

  private final Factory birdDaoProvider;

  private final Factory eggRepositoryProvider;

  private final Factory pairRepositoryProvider;

  /**
   * Despite its name, this provider must supply a NoteRepository. get casts its result to that
   * type.
   */
  private final Factory pictureDaoProvider;

  private final Factory clutchRepositoryProvider;

  private final Factory specieRepositoryProvider;

  public DriveFileStoreFactory(ServiceModule module, Factory birdDaoProvider,
      Factory eggRepositoryProvider, Factory pairRepositoryProvider,
      Factory pictureDaoProvider,
      Factory clutchRepositoryProvider,
      Factory specieRepositoryProvider) {
    this.module = module;
    this.birdDaoProvider = birdDaoProvider;
    this.eggRepositoryProvider = eggRepositoryProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
    this.pictureDaoProvider = pictureDaoProvider;
    this.clutchRepositoryProvider = clutchRepositoryProvider;
    this.specieRepositoryProvider = specieRepositoryProvider;
  }

  @Override
  public CacheCoordinator get() {
    // The argument order must match createDriveSyncer: bird queries, eggs, pairs, the
    // NoteRepository, clutches, then species. A provider wired to the wrong slot throws
    // ClassCastException here.
    return provideDriveSyncer(module, (BirdQueries) birdDaoProvider.get(), (EggRepo) eggRepositoryProvider.get(), (PairRepo) pairRepositoryProvider.get(), (NoteRepository) pictureDaoProvider.get(), (ClutchRepository) clutchRepositoryProvider.get(), (SpecieRepository) specieRepositoryProvider.get());
  }

  public static DriveFileStoreFactory create(ServiceModule module,
      Factory birdDaoProvider, Factory eggRepositoryProvider,
      Factory pairRepositoryProvider, Factory pictureDaoProvider,
      Factory clutchRepositoryProvider,
      Factory specieRepositoryProvider) {
    return new DriveFileStoreFactory(module, birdDaoProvider, eggRepositoryProvider, pairRepositoryProvider, pictureDaoProvider, clutchRepositoryProvider, specieRepositoryProvider);
  }

  public static CacheCoordinator provideDriveSyncer(ServiceModule instance,
      BirdQueries birdDao, EggRepo eggRepository, PairRepo pairRepository,
      NoteRepository pictureDao, ClutchRepository clutchRepository,
      SpecieRepository specieRepository) {
    // A null from the module method becomes a NullPointerException, so a CacheCoordinator is
    // always returned.
    return (CacheCoordinator) Preconditions.checkNotNullFromProvides(instance.createDriveSyncer(birdDao, eggRepository, pairRepository, pictureDao, clutchRepository, specieRepository));
  }
}
