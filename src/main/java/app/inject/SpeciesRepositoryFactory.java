package app.inject;

import U3.b_2;
import U3.c_2;
import app.export.SpecieExporter;
import app.helper.ExportHelper;

public final class SpeciesRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 specieManagerProvider;
  private final c_2 exportHelperProvider;

  public SpeciesRepositoryFactory(ServiceModule serviceModule,
                                  c_2 specieManagerProvider,
                                  c_2 exportHelperProvider) {
    module = serviceModule;
    this.specieManagerProvider = specieManagerProvider;
    this.exportHelperProvider = exportHelperProvider;
  }

  @Override
  public SpecieExporter get() {
    return provide(module, (SpecieManager) specieManagerProvider.get(), (ExportHelper) exportHelperProvider.get());
  }

  public static SpeciesRepositoryFactory create(ServiceModule serviceModule,
                                                c_2 specieManagerProvider,
                                                c_2 exportHelperProvider) {
    return new SpeciesRepositoryFactory(serviceModule, specieManagerProvider, exportHelperProvider);
  }

  public static SpecieExporter provide(ServiceModule instance,
                                                        SpecieManager specieManager,
                                                        ExportHelper exportHelper) {
    return b_2.c(instance.createSpecieExporter(specieManager, exportHelper));
  }
}
