/*
 * Builds an ExportBundle out of seven exporters: pairs, birds, contests, species, expenses, eggs
 * and treatments. Each get call resolves every exporter from its stored provider and passes them
 * to ServiceModule.createStatsCalculator, which constructs the bundle. Because ServiceModule
 * declares no scopes, resolving these exporters can build the same service types several times.
 * The static create and provideStatsCalculator methods offer construction from providers and from
 * ready-made exporters respectively.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.export.BirdExporter;
import app.export.ContestExporter;
import app.export.EggExporter;
import app.export.ExpenseExporter;
import app.export.PairExporter;
import app.export.SpecieExporter;
import app.export.TreatmentExporter;
import app.report.ExportBundle;

public final class StatsCalculatorFactory implements Factory {
  private final ServiceModule module;

  /**
   * The seven provider fields are raw-typed. Their order must match the createStatsCalculator
   * parameters, because get casts each result to the type of its slot.
   */
  private final Factory pairExporterProvider;

  private final Factory birdExporterProvider;

  private final Factory contestExporterProvider;

  private final Factory specieExporterProvider;

  private final Factory expenseExporterProvider;

  private final Factory eggExporterProvider;

  private final Factory treatmentExporterProvider;

  public StatsCalculatorFactory(ServiceModule module,
      Factory pairExporterProvider, Factory birdExporterProvider,
      Factory contestExporterProvider,
      Factory specieExporterProvider,
      Factory expenseExporterProvider,
      Factory eggExporterProvider,
      Factory treatmentExporterProvider) {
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
    // Exporters are resolved in a fixed order, pair first and treatment last. Each get call
    // resolves them all again.
    return provideStatsCalculator(module, (PairExporter) pairExporterProvider.get(), (BirdExporter) birdExporterProvider.get(), (ContestExporter) contestExporterProvider.get(), (SpecieExporter) specieExporterProvider.get(), (ExpenseExporter) expenseExporterProvider.get(), (EggExporter) eggExporterProvider.get(), (TreatmentExporter) treatmentExporterProvider.get());
  }

  public static StatsCalculatorFactory create(ServiceModule module,
      Factory pairExporterProvider, Factory birdExporterProvider,
      Factory contestExporterProvider,
      Factory specieExporterProvider,
      Factory expenseExporterProvider,
      Factory eggExporterProvider,
      Factory treatmentExporterProvider) {
    // Parameters follow the constructor order exactly. Swapping two providers compiles but fails
    // with ClassCastException in get.
    return new StatsCalculatorFactory(module, pairExporterProvider, birdExporterProvider, contestExporterProvider, specieExporterProvider, expenseExporterProvider, eggExporterProvider, treatmentExporterProvider);
  }

  public static ExportBundle provideStatsCalculator(ServiceModule instance,
      PairExporter pairExporter, BirdExporter birdExporter, ContestExporter contestExporter,
      SpecieExporter specieExporter, ExpenseExporter expenseExporter, EggExporter eggExporter,
      TreatmentExporter treatmentExporter) {
    // Delegates to createStatsCalculator and throws NullPointerException if it returns null.
    return (ExportBundle) Preconditions.checkNotNullFromProvides(instance.createStatsCalculator(pairExporter, birdExporter, contestExporter, specieExporter, expenseExporter, eggExporter, treatmentExporter));
  }
}
