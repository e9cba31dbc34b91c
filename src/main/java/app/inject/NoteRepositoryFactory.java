/*
 * Produces a PairExporter from a PairService and an AppHelper by way of
 * ServiceModule.createNoteDataSource. Each get() call resolves both providers again and delegates
 * to the static provide, which null-checks the result.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.export.PairExporter;
import helpers.AppHelper;

public final class NoteRepositoryFactory implements Factory {
  private final ServiceModule module;
  private final Factory pairServiceProvider;
  private final Factory appHelperProvider;

  public NoteRepositoryFactory(ServiceModule serviceModule,
                               Factory pairServiceProvider,
                               Factory appHelperProvider) {
    module = serviceModule;
    this.pairServiceProvider = pairServiceProvider;
    this.appHelperProvider = appHelperProvider;
  }

  @Override
  public PairExporter get() {
    // Provider results arrive as Object and are cast to PairService and AppHelper, in the order
    // provide expects.
    return provide(module, (PairService) pairServiceProvider.get(), (AppHelper) appHelperProvider.get());
  }

  public static NoteRepositoryFactory create(ServiceModule serviceModule,
                                             Factory pairServiceProvider,
                                             Factory appHelperProvider) {
    return new NoteRepositoryFactory(serviceModule, pairServiceProvider, appHelperProvider);
  }

  public static PairExporter provide(ServiceModule instance,
                                                      PairService pairService,
                                                      AppHelper appHelper) {
    // A null return from createNoteDataSource raises an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createNoteDataSource(pairService, appHelper));
  }
}
