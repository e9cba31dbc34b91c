/*
 * Creates an EggExporter from an AppHelper and an EggManager through
 * ServiceModule.createDataMigration. get() reads both providers each time and hands the cast
 * values to the static provide, which rejects a null result.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.export.EggExporter;
import helpers.AppHelper;

public final class ImportServiceFactory implements Factory {
  private final ServiceModule module;
  private final Factory appHelperProvider;
  private final Factory eggManagerProvider;

  public ImportServiceFactory(ServiceModule serviceModule,
                              Factory appHelperProvider,
                              Factory eggManagerProvider) {
    module = serviceModule;
    this.appHelperProvider = appHelperProvider;
    this.eggManagerProvider = eggManagerProvider;
  }

  @Override
  public EggExporter get() {
    // The AppHelper is passed first and the EggManager second, matching the parameter order of
    // provide.
    return provide(module, (AppHelper) appHelperProvider.get(), (EggManager) eggManagerProvider.get());
  }

  public static ImportServiceFactory create(ServiceModule serviceModule,
                                            Factory appHelperProvider,
                                            Factory eggManagerProvider) {
    return new ImportServiceFactory(serviceModule, appHelperProvider, eggManagerProvider);
  }

  public static EggExporter provide(ServiceModule instance,
                                                     AppHelper appHelper,
                                                     EggManager eggManager) {
    // checkNotNullFromProvides throws when createDataMigration returns null, so the exporter
    // handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.createDataMigration(appHelper, eggManager));
  }
}
