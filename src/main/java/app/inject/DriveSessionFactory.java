package app.inject;

import U3.b_2;
import U3.c_2;

import app.birds.query.BirdQueries;
import app.birds.query.PairRepo;

public final class DriveSessionFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 birdDaoProvider;

  private final c_2 pairRepositoryProvider;

  public DriveSessionFactory(ServiceModule module, c_2 birdDaoProvider,
      c_2 pairRepositoryProvider) {
    this.module = module;
    this.birdDaoProvider = birdDaoProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
  }

  @Override
  public BirdMetadataBuilder get() {
    return provideDriveSession(module, (BirdQueries) birdDaoProvider.get(), (PairRepo) pairRepositoryProvider.get());
  }

  public static DriveSessionFactory create(ServiceModule module,
      c_2 birdDaoProvider, c_2 pairRepositoryProvider) {
    return new DriveSessionFactory(module, birdDaoProvider, pairRepositoryProvider);
  }

  public static BirdMetadataBuilder provideDriveSession(ServiceModule instance,
      BirdQueries birdDao, PairRepo pairRepository) {
    return (BirdMetadataBuilder) b_2.c(instance.createDriveSession(birdDao, pairRepository));
  }
}
