/*
 * Supplies a BirdExporter by calling ServiceModule.createContestDataSource with a BirdService and
 * an AppHelper. The get() method pulls both from their providers on each call. The static provide
 * lets the same construction run with instances in hand.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.export.BirdExporter;
import helpers.AppHelper;

public final class ContestServiceFactory implements Factory {
  private final ServiceModule module;
  private final Factory birdServiceProvider;
  private final Factory appHelperProvider;

  public ContestServiceFactory(ServiceModule serviceModule,
                               Factory birdServiceProvider,
                               Factory appHelperProvider) {
    module = serviceModule;
    this.birdServiceProvider = birdServiceProvider;
    this.appHelperProvider = appHelperProvider;
  }

  @Override
  public BirdExporter get() {
    // The raw Factory results are cast to BirdService and AppHelper, and a mismatched provider
    // fails with a ClassCastException.
    return provide(module, (BirdService) birdServiceProvider.get(), (AppHelper) appHelperProvider.get());
  }

  public static ContestServiceFactory create(ServiceModule serviceModule,
                                             Factory birdServiceProvider,
                                             Factory appHelperProvider) {
    return new ContestServiceFactory(serviceModule, birdServiceProvider, appHelperProvider);
  }

  public static BirdExporter provide(ServiceModule instance,
                                                      BirdService birdService,
                                                      AppHelper appHelper) {
    // A null from createContestDataSource is reported as an exception and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.createContestDataSource(birdService, appHelper));
  }
}
