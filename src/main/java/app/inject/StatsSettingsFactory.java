/*
 * Dagger factory that builds StatsSettings through the module's createSettingsRepository. In
 * order, the provider fields supply an EggRepo (birdRepositoryProvider), a SpecieRepository
 * (statsRepositoryProvider) and the SharedPreferences. These are passed in that order, which
 * differs from the StatsSettings constructor's order.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.SharedPreferences;

import app.birds.query.EggRepo;
import app.birds.query.SpecieRepository;

public final class StatsSettingsFactory implements Factory {
  private final ServiceModule module;

  private final Factory birdRepositoryProvider;

  private final Factory statsRepositoryProvider;

  private final Factory preferencesProvider;

  public StatsSettingsFactory(ServiceModule module, Factory birdRepositoryProvider, Factory statsRepositoryProvider, Factory preferencesProvider) {
    this.module = module;
    this.birdRepositoryProvider = birdRepositoryProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StatsSettings get() {
    // Each call resolves all three providers and builds a new result through the module. The casts
    // fail if a provider yields another type.
    return provideStatsSettings(module, (EggRepo) birdRepositoryProvider.get(), (SpecieRepository) statsRepositoryProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static StatsSettingsFactory create(ServiceModule module, Factory birdRepositoryProvider, Factory statsRepositoryProvider, Factory preferencesProvider) {
    return new StatsSettingsFactory(module, birdRepositoryProvider, statsRepositoryProvider, preferencesProvider);
  }

  public static StatsSettings provideStatsSettings(ServiceModule instance, EggRepo birdRepository, SpecieRepository statsRepository, SharedPreferences preferences) {
    // A null from the module throws rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.createSettingsRepository(birdRepository, statsRepository, preferences));
  }
}
