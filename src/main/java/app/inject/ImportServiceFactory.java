package app.inject;

import U3.b_2;
import U3.c_2;
import app.export.EggExporter;
import app.util.AppHelper;

public final class ImportServiceFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 appHelperProvider;
  private final c_2 eggManagerProvider;

  public ImportServiceFactory(ServiceModule serviceModule,
                              c_2 appHelperProvider,
                              c_2 eggManagerProvider) {
    module = serviceModule;
    this.appHelperProvider = appHelperProvider;
    this.eggManagerProvider = eggManagerProvider;
  }

  @Override
  public EggExporter get() {
    return provide(module, (AppHelper) appHelperProvider.get(), (EggManager) eggManagerProvider.get());
  }

  public static ImportServiceFactory create(ServiceModule serviceModule,
                                            c_2 appHelperProvider,
                                            c_2 eggManagerProvider) {
    return new ImportServiceFactory(serviceModule, appHelperProvider, eggManagerProvider);
  }

  public static EggExporter provide(ServiceModule instance,
                                                     AppHelper appHelper,
                                                     EggManager eggManager) {
    return b_2.c(instance.createDataMigration(appHelper, eggManager));
  }
}
