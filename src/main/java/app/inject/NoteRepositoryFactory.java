package app.inject;

import U3.b_2;
import U3.c_2;
import app.export.PairExporter;
import app.util.AppHelper;

public final class NoteRepositoryFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 pairServiceProvider;
  private final c_2 appHelperProvider;

  public NoteRepositoryFactory(ServiceModule serviceModule,
                               c_2 pairServiceProvider,
                               c_2 appHelperProvider) {
    module = serviceModule;
    this.pairServiceProvider = pairServiceProvider;
    this.appHelperProvider = appHelperProvider;
  }

  @Override
  public PairExporter get() {
    return provide(module, (PairService) pairServiceProvider.get(), (AppHelper) appHelperProvider.get());
  }

  public static NoteRepositoryFactory create(ServiceModule serviceModule,
                                             c_2 pairServiceProvider,
                                             c_2 appHelperProvider) {
    return new NoteRepositoryFactory(serviceModule, pairServiceProvider, appHelperProvider);
  }

  public static PairExporter provide(ServiceModule instance,
                                                      PairService pairService,
                                                      AppHelper appHelper) {
    return b_2.c(instance.createNoteDataSource(pairService, appHelper));
  }
}
