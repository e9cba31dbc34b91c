package app.inject;

import U3.b_2;
import U3.c_2;
import app.export.BirdExporter;
import app.util.AppHelper;

public final class ContestServiceFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 birdServiceProvider;
  private final c_2 appHelperProvider;

  public ContestServiceFactory(ServiceModule serviceModule,
                               c_2 birdServiceProvider,
                               c_2 appHelperProvider) {
    module = serviceModule;
    this.birdServiceProvider = birdServiceProvider;
    this.appHelperProvider = appHelperProvider;
  }

  @Override
  public BirdExporter get() {
    return provide(module, (BirdService) birdServiceProvider.get(), (AppHelper) appHelperProvider.get());
  }

  public static ContestServiceFactory create(ServiceModule serviceModule,
                                             c_2 birdServiceProvider,
                                             c_2 appHelperProvider) {
    return new ContestServiceFactory(serviceModule, birdServiceProvider, appHelperProvider);
  }

  public static BirdExporter provide(ServiceModule instance,
                                                      BirdService birdService,
                                                      AppHelper appHelper) {
    return b_2.c(instance.createContestDataSource(birdService, appHelper));
  }
}
