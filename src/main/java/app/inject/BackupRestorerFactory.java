/*
 * Builds an EggManager from a ClutchRepository, an EggRepo, a BirdService, SharedPreferences and a
 * CacheCoordinator. It resolves these from stored providers on each get call and hands them to
 * ServiceModule.createBackupRestorer.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.SharedPreferences;

import app.birds.query.ClutchRepository;
import app.birds.query.CacheCoordinator;
import app.birds.query.EggRepo;

public final class BackupRestorerFactory implements Factory {
  private final ServiceModule module;

  private final Factory clutchRepositoryProvider;

  private final Factory eggRepositoryProvider;

  private final Factory birdManagerProvider;

  private final Factory preferencesProvider;

  private final Factory birdStatsProvider;

  public BackupRestorerFactory(ServiceModule module,
      Factory clutchRepositoryProvider,
      Factory eggRepositoryProvider, Factory birdManagerProvider,
      Factory preferencesProvider,
      Factory birdStatsProvider) {
    this.module = module;
    this.clutchRepositoryProvider = clutchRepositoryProvider;
    this.eggRepositoryProvider = eggRepositoryProvider;
    this.birdManagerProvider = birdManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.birdStatsProvider = birdStatsProvider;
  }

  @Override
  public EggManager get() {
    // The BirdService comes from birdManagerProvider and the CacheCoordinator from
    // birdStatsProvider. Resolving the BirdService runs that provider's whole dependency chain
    // before the EggManager is built.
    return provideBackupRestorer(module, (ClutchRepository) clutchRepositoryProvider.get(), (EggRepo) eggRepositoryProvider.get(), (BirdService) birdManagerProvider.get(), (SharedPreferences) preferencesProvider.get(), (CacheCoordinator) birdStatsProvider.get());
  }

  public static BackupRestorerFactory create(ServiceModule module,
      Factory clutchRepositoryProvider,
      Factory eggRepositoryProvider, Factory birdManagerProvider,
      Factory preferencesProvider,
      Factory birdStatsProvider) {
    return new BackupRestorerFactory(module, clutchRepositoryProvider, eggRepositoryProvider, birdManagerProvider, preferencesProvider, birdStatsProvider);
  }

  public static EggManager provideBackupRestorer(ServiceModule instance,
      ClutchRepository clutchRepository, EggRepo eggRepository, BirdService birdManager,
      SharedPreferences preferences, CacheCoordinator birdStats) {
    // A null result from createBackupRestorer makes checkNotNullFromProvides throw
    // NullPointerException instead of passing the null on.
    return (EggManager) Preconditions.checkNotNullFromProvides(instance.createBackupRestorer(clutchRepository, eggRepository, birdManager, preferences, birdStats));
  }
}
