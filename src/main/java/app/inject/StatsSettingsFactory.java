package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.SharedPreferences;

import app.birds.query.EggRepo;
import app.birds.query.SpecieRepository;

public final class StatsSettingsFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 birdRepositoryProvider;

  private final c_2 statsRepositoryProvider;

  private final c_2 preferencesProvider;

  public StatsSettingsFactory(ServiceModule module, c_2 birdRepositoryProvider, c_2 statsRepositoryProvider, c_2 preferencesProvider) {
    this.module = module;
    this.birdRepositoryProvider = birdRepositoryProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StatsSettings get() {
    return provideStatsSettings(module, (EggRepo) birdRepositoryProvider.get(), (SpecieRepository) statsRepositoryProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static StatsSettingsFactory create(ServiceModule module, c_2 birdRepositoryProvider, c_2 statsRepositoryProvider, c_2 preferencesProvider) {
    return new StatsSettingsFactory(module, birdRepositoryProvider, statsRepositoryProvider, preferencesProvider);
  }

  public static StatsSettings provideStatsSettings(ServiceModule instance, EggRepo birdRepository, SpecieRepository statsRepository, SharedPreferences preferences) {
    return b_2.c(instance.createSettingsRepository(birdRepository, statsRepository, preferences));
  }
}
