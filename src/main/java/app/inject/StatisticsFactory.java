package app.inject;

import U3.b_2;
import U3.c_2;

import app.treatments.TreatmentRepository;

import app.export.TreatmentExporter;

import app.treatments.service.TreatmentService;

public final class StatisticsFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 treatmentsStatsProvider;

  private final c_2 treatmentHelperProvider;

  public StatisticsFactory(ServiceModule module, c_2 treatmentsStatsProvider, c_2 treatmentHelperProvider) {
    this.module = module;
    this.treatmentsStatsProvider = treatmentsStatsProvider;
    this.treatmentHelperProvider = treatmentHelperProvider;
  }

  @Override
  public TreatmentExporter get() {
    return provideStatistics(module, (TreatmentRepository) treatmentsStatsProvider.get(), (TreatmentService) treatmentHelperProvider.get());
  }

  public static StatisticsFactory create(ServiceModule module, c_2 treatmentsStatsProvider, c_2 treatmentHelperProvider) {
    return new StatisticsFactory(module, treatmentsStatsProvider, treatmentHelperProvider);
  }

  public static TreatmentExporter provideStatistics(ServiceModule instance, TreatmentRepository treatmentsStats, TreatmentService treatmentHelper) {
    return b_2.c(instance.createSuggestionRepository(treatmentsStats, treatmentHelper));
  }
}
