package app.inject;

import U3.b_2;
import U3.c_2;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.ClutchRepository;
import app.birds.query.EggRepo;
import app.birds.query.NoteRepository;
import app.birds.query.PairRepo;
import app.birds.query.SpecieRepository;

public final class DriveFileStoreFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 birdDaoProvider;

  private final c_2 eggRepositoryProvider;

  private final c_2 pairRepositoryProvider;

  private final c_2 pictureDaoProvider;

  private final c_2 clutchRepositoryProvider;

  private final c_2 specieRepositoryProvider;

  public DriveFileStoreFactory(ServiceModule module, c_2 birdDaoProvider,
      c_2 eggRepositoryProvider, c_2 pairRepositoryProvider,
      c_2 pictureDaoProvider,
      c_2 clutchRepositoryProvider,
      c_2 specieRepositoryProvider) {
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
    return provideDriveSyncer(module, (BirdQueries) birdDaoProvider.get(), (EggRepo) eggRepositoryProvider.get(), (PairRepo) pairRepositoryProvider.get(), (NoteRepository) pictureDaoProvider.get(), (ClutchRepository) clutchRepositoryProvider.get(), (SpecieRepository) specieRepositoryProvider.get());
  }

  public static DriveFileStoreFactory create(ServiceModule module,
      c_2 birdDaoProvider, c_2 eggRepositoryProvider,
      c_2 pairRepositoryProvider, c_2 pictureDaoProvider,
      c_2 clutchRepositoryProvider,
      c_2 specieRepositoryProvider) {
    return new DriveFileStoreFactory(module, birdDaoProvider, eggRepositoryProvider, pairRepositoryProvider, pictureDaoProvider, clutchRepositoryProvider, specieRepositoryProvider);
  }

  public static CacheCoordinator provideDriveSyncer(ServiceModule instance,
      BirdQueries birdDao, EggRepo eggRepository, PairRepo pairRepository,
      NoteRepository pictureDao, ClutchRepository clutchRepository,
      SpecieRepository specieRepository) {
    return (CacheCoordinator) b_2.c(instance.createDriveSyncer(birdDao, eggRepository, pairRepository, pictureDao, clutchRepository, specieRepository));
  }
}
