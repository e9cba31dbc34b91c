package app.inject;

import U3.b_2;
import U3.c_2;
import app.export.ContestExporter;

import com.telvelix.mybirds.model.entities.ContestDao;

public final class ContestRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 birdServiceProvider;
  private final c_2 contestDaoProvider;

  public ContestRepositoryFactory(ServiceModule serviceModule,
                                  c_2 birdServiceProvider,
                                  c_2 contestDaoProvider) {
    module = serviceModule;
    this.birdServiceProvider = birdServiceProvider;
    this.contestDaoProvider = contestDaoProvider;
  }

  @Override
  public ContestExporter get() {
    return provide(module, (BirdService) birdServiceProvider.get(), (ContestDao) contestDaoProvider.get());
  }

  public static ContestRepositoryFactory create(ServiceModule serviceModule,
                                                c_2 birdServiceProvider,
                                                c_2 contestDaoProvider) {
    return new ContestRepositoryFactory(serviceModule, birdServiceProvider, contestDaoProvider);
  }

  public static ContestExporter provide(ServiceModule instance,
                                                         BirdService birdService,
                                                         ContestDao contestDao) {
    return b_2.c(instance.createContestRepository(birdService, contestDao));
  }
}
