package app.inject;

import U3.b_2;
import U3.c_2;

import app.export.BirdExporter;
import app.export.ContestExporter;
import app.export.EggExporter;
import app.export.ExpenseExporter;
import app.export.PairExporter;
import app.export.SpecieExporter;
import app.export.TreatmentExporter;
import app.report.ExportBundle;

public final class StatsCalculatorFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 pairExporterProvider;

  private final c_2 birdExporterProvider;

  private final c_2 contestExporterProvider;

  private final c_2 specieExporterProvider;

  private final c_2 expenseExporterProvider;

  private final c_2 eggExporterProvider;

  private final c_2 treatmentExporterProvider;

  public StatsCalculatorFactory(ServiceModule module,
      c_2 pairExporterProvider, c_2 birdExporterProvider,
      c_2 contestExporterProvider,
      c_2 specieExporterProvider,
      c_2 expenseExporterProvider,
      c_2 eggExporterProvider,
      c_2 treatmentExporterProvider) {
    this.module = module;
    this.pairExporterProvider = pairExporterProvider;
    this.birdExporterProvider = birdExporterProvider;
    this.contestExporterProvider = contestExporterProvider;
    this.specieExporterProvider = specieExporterProvider;
    this.expenseExporterProvider = expenseExporterProvider;
    this.eggExporterProvider = eggExporterProvider;
    this.treatmentExporterProvider = treatmentExporterProvider;
  }

  @Override
  public ExportBundle get() {
    return provideStatsCalculator(module, (PairExporter) pairExporterProvider.get(), (BirdExporter) birdExporterProvider.get(), (ContestExporter) contestExporterProvider.get(), (SpecieExporter) specieExporterProvider.get(), (ExpenseExporter) expenseExporterProvider.get(), (EggExporter) eggExporterProvider.get(), (TreatmentExporter) treatmentExporterProvider.get());
  }

  public static StatsCalculatorFactory create(ServiceModule module,
      c_2 pairExporterProvider, c_2 birdExporterProvider,
      c_2 contestExporterProvider,
      c_2 specieExporterProvider,
      c_2 expenseExporterProvider,
      c_2 eggExporterProvider,
      c_2 treatmentExporterProvider) {
    return new StatsCalculatorFactory(module, pairExporterProvider, birdExporterProvider, contestExporterProvider, specieExporterProvider, expenseExporterProvider, eggExporterProvider, treatmentExporterProvider);
  }

  public static ExportBundle provideStatsCalculator(ServiceModule instance,
      PairExporter pairExporter, BirdExporter birdExporter, ContestExporter contestExporter,
      SpecieExporter specieExporter, ExpenseExporter expenseExporter, EggExporter eggExporter,
      TreatmentExporter treatmentExporter) {
    return (ExportBundle) b_2.c(instance.createStatsCalculator(pairExporter, birdExporter, contestExporter, specieExporter, expenseExporter, eggExporter, treatmentExporter));
  }
}
