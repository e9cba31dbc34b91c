/*
 * Dagger factory that provides a TreatmentExporter. It passes a TreatmentRepository and a
 * TreatmentSource, in that order, from two providers to the module's createSuggestionRepository.
 * get resolves both providers on every call, so the module method runs once per request.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import dao.TreatmentRepository;

import app.export.TreatmentExporter;

import service.TreatmentSource;

public final class StatisticsFactory implements Factory {
  private final ServiceModule module;

  private final Factory treatmentsStatsProvider;

  private final Factory treatmentHelperProvider;

  public StatisticsFactory(ServiceModule module, Factory treatmentsStatsProvider, Factory treatmentHelperProvider) {
    this.module = module;
    this.treatmentsStatsProvider = treatmentsStatsProvider;
    this.treatmentHelperProvider = treatmentHelperProvider;
  }

  @Override
  public TreatmentExporter get() {
    // The first provider must yield a TreatmentRepository and the second a TreatmentSource;
    // otherwise the casts fail.
    return provideStatistics(module, (TreatmentRepository) treatmentsStatsProvider.get(), (TreatmentSource) treatmentHelperProvider.get());
  }

  public static StatisticsFactory create(ServiceModule module, Factory treatmentsStatsProvider, Factory treatmentHelperProvider) {
    return new StatisticsFactory(module, treatmentsStatsProvider, treatmentHelperProvider);
  }

  public static TreatmentExporter provideStatistics(ServiceModule instance, TreatmentRepository treatmentsStats, TreatmentSource treatmentHelper) {
    // A null from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createSuggestionRepository(treatmentsStats, treatmentHelper));
  }
}
