package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.SharedPreferences;

import app.birds.query.ClutchRepository;
import app.birds.query.CacheCoordinator;
import app.birds.query.EggRepo;

public final class BackupRestorerFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 clutchRepositoryProvider;

  private final c_2 eggRepositoryProvider;

  private final c_2 birdManagerProvider;

  private final c_2 preferencesProvider;

  private final c_2 birdStatsProvider;

  public BackupRestorerFactory(ServiceModule module,
      c_2 clutchRepositoryProvider,
      c_2 eggRepositoryProvider, c_2 birdManagerProvider,
      c_2 preferencesProvider,
      c_2 birdStatsProvider) {
    this.module = module;
    this.clutchRepositoryProvider = clutchRepositoryProvider;
    this.eggRepositoryProvider = eggRepositoryProvider;
    this.birdManagerProvider = birdManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.birdStatsProvider = birdStatsProvider;
  }

  @Override
  public EggManager get() {
    return provideBackupRestorer(module, (ClutchRepository) clutchRepositoryProvider.get(), (EggRepo) eggRepositoryProvider.get(), (BirdService) birdManagerProvider.get(), (SharedPreferences) preferencesProvider.get(), (CacheCoordinator) birdStatsProvider.get());
  }

  public static BackupRestorerFactory create(ServiceModule module,
      c_2 clutchRepositoryProvider,
      c_2 eggRepositoryProvider, c_2 birdManagerProvider,
      c_2 preferencesProvider,
      c_2 birdStatsProvider) {
    return new BackupRestorerFactory(module, clutchRepositoryProvider, eggRepositoryProvider, birdManagerProvider, preferencesProvider, birdStatsProvider);
  }

  public static EggManager provideBackupRestorer(ServiceModule instance,
      ClutchRepository clutchRepository, EggRepo eggRepository, BirdService birdManager,
      SharedPreferences preferences, CacheCoordinator birdStats) {
    return (EggManager) b_2.c(instance.createBackupRestorer(clutchRepository, eggRepository, birdManager, preferences, birdStats));
  }
}
