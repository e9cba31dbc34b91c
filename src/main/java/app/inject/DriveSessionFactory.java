/*
 * Builds a BirdMetadataBuilder from bird queries and a pair repository. Both are resolved from
 * stored providers on each get call and passed to ServiceModule.createDriveSession.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.birds.query.BirdQueries;
import app.birds.query.PairRepo;

public final class DriveSessionFactory implements Factory {
  private final ServiceModule module;

  private final Factory birdDaoProvider;

  private final Factory pairRepositoryProvider;

  public DriveSessionFactory(ServiceModule module, Factory birdDaoProvider,
      Factory pairRepositoryProvider) {
    this.module = module;
    this.birdDaoProvider = birdDaoProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
  }

  @Override
  public BirdMetadataBuilder get() {
    // The bird provider is resolved before the pair provider. Either one returning a different
    // type fails the cast here.
    return provideDriveSession(module, (BirdQueries) birdDaoProvider.get(), (PairRepo) pairRepositoryProvider.get());
  }

  public static DriveSessionFactory create(ServiceModule module,
      Factory birdDaoProvider, Factory pairRepositoryProvider) {
    return new DriveSessionFactory(module, birdDaoProvider, pairRepositoryProvider);
  }

  public static BirdMetadataBuilder provideDriveSession(ServiceModule instance,
      BirdQueries birdDao, PairRepo pairRepository) {
    // Rejects a null result from createDriveSession with NullPointerException.
    return (BirdMetadataBuilder) Preconditions.checkNotNullFromProvides(instance.createDriveSession(birdDao, pairRepository));
  }
}
