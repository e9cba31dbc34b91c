/*
 * Supplies a SpecieExporter from a SpecieManager and a ListSorter through
 * ServiceModule.createSpecieExporter. Each get() reads both providers, casts them and delegates to
 * provide, which null-checks the module's result.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.export.SpecieExporter;
import app.formatters.ListSorter;

public final class SpeciesRepositoryFactory implements Factory {
  private final ServiceModule module;
  private final Factory specieManagerProvider;
  private final Factory exportHelperProvider;

  public SpeciesRepositoryFactory(ServiceModule serviceModule,
                                  Factory specieManagerProvider,
                                  Factory exportHelperProvider) {
    module = serviceModule;
    this.specieManagerProvider = specieManagerProvider;
    this.exportHelperProvider = exportHelperProvider;
  }

  @Override
  public SpecieExporter get() {
    // The second provider is stored as exportHelperProvider but must yield a ListSorter, or this
    // cast throws.
    return provide(module, (SpecieManager) specieManagerProvider.get(), (ListSorter) exportHelperProvider.get());
  }

  public static SpeciesRepositoryFactory create(ServiceModule serviceModule,
                                                Factory specieManagerProvider,
                                                Factory exportHelperProvider) {
    return new SpeciesRepositoryFactory(serviceModule, specieManagerProvider, exportHelperProvider);
  }

  public static SpecieExporter provide(ServiceModule instance,
                                                        SpecieManager specieManager,
                                                        ListSorter exportHelper) {
    // createSpecieExporter gets both values unchanged, and checkNotNullFromProvides throws if it
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.createSpecieExporter(specieManager, exportHelper));
  }
}
