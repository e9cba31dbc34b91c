/*
 * Produces a ContestExporter from a BirdService provider and a ContestDao provider. Each get()
 * resolves both providers, casts their raw results and calls ServiceModule.createContestRepository
 * through the static provide method. provide rejects a null result.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.export.ContestExporter;

import com.telvelix.mybirds.model.entities.ContestDao;

public final class ContestRepositoryFactory implements Factory {
  private final ServiceModule module;
  private final Factory birdServiceProvider;
  private final Factory contestDaoProvider;

  public ContestRepositoryFactory(ServiceModule serviceModule,
                                  Factory birdServiceProvider,
                                  Factory contestDaoProvider) {
    module = serviceModule;
    this.birdServiceProvider = birdServiceProvider;
    this.contestDaoProvider = contestDaoProvider;
  }

  @Override
  public ContestExporter get() {
    // Both providers are queried on every call, so the exporter gets whatever instances they
    // return at that moment.
    return provide(module, (BirdService) birdServiceProvider.get(), (ContestDao) contestDaoProvider.get());
  }

  public static ContestRepositoryFactory create(ServiceModule serviceModule,
                                                Factory birdServiceProvider,
                                                Factory contestDaoProvider) {
    return new ContestRepositoryFactory(serviceModule, birdServiceProvider, contestDaoProvider);
  }

  public static ContestExporter provide(ServiceModule instance,
                                                         BirdService birdService,
                                                         ContestDao contestDao) {
    // checkNotNullFromProvides turns a null from the module into an exception at injection time.
    return Preconditions.checkNotNullFromProvides(instance.createContestRepository(birdService, contestDao));
  }
}
