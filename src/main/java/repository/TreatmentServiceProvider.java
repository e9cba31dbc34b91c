/*
 * Builds TreatmentService instances from five dependencies, each drawn from its own provider on
 * every get() call. The dependencies are the treatment query store, the treatment write store, the
 * date store, the attachment store and the search component. The fetched objects are cast to their
 * store types and passed to BindingFactory.createTreatmentService in a fixed order. Nothing is
 * cached, so every call constructs a new service.
 */
package repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dao.AttachmentStore;
import dao.DateStore;
import dao.TreatmentRepository;
import dao.TreatmentStore;
import app.birds.query.BirdQueries;

public final class TreatmentServiceProvider implements Provider {
  private final BindingFactory factory;

  /**
   * This provider is expected to yield a TreatmentRepository, the store used for reads.
   */
  private final Provider treatmentQueryProvider;

  private final Provider treatmentWriterProvider;

  private final Provider dateStoreProvider;

  /**
   * This provider is expected to yield the AttachmentStore, which saveTreatment writes to on every
   * save.
   */
  private final Provider treatmentBirdStoreProvider;

  private final Provider searchProvider;

  public TreatmentServiceProvider(BindingFactory factory,
      Provider treatmentQueryProvider,
      Provider treatmentWriterProvider, Provider dateStoreProvider,
      Provider treatmentBirdStoreProvider, Provider searchProvider) {
    this.factory = factory;
    this.treatmentQueryProvider = treatmentQueryProvider;
    this.treatmentWriterProvider = treatmentWriterProvider;
    this.dateStoreProvider = dateStoreProvider;
    this.treatmentBirdStoreProvider = treatmentBirdStoreProvider;
    this.searchProvider = searchProvider;
  }

  @Override
  public TreatmentService get() {
    // Each provider is asked once per call, in field order. A provider wired into the wrong
    // position throws ClassCastException during its cast.
    return provide(factory, (TreatmentRepository) treatmentQueryProvider.get(), (TreatmentStore) treatmentWriterProvider.get(), (DateStore) dateStoreProvider.get(), (AttachmentStore) treatmentBirdStoreProvider.get(), (BirdQueries) searchProvider.get());
  }

  public static TreatmentServiceProvider create(BindingFactory factory,
      Provider treatmentQueryProvider,
      Provider treatmentWriterProvider, Provider dateStoreProvider,
      Provider treatmentBirdStoreProvider, Provider searchProvider) {
    return new TreatmentServiceProvider(factory, treatmentQueryProvider, treatmentWriterProvider, dateStoreProvider, treatmentBirdStoreProvider, searchProvider);
  }

  /**
   * Passes the dependencies straight to the factory, which keeps the same parameter order as the
   * service constructor. Only the returned service goes through checkNotNullFromProvides.
   */
  public static TreatmentService provide(BindingFactory factory, TreatmentRepository treatmentQuery,
      TreatmentStore treatmentWriter, DateStore dateWriter, AttachmentStore treatmentBirdStore,
      BirdQueries birdQueries) {
    return (TreatmentService) Preconditions.checkNotNullFromProvides(factory.createTreatmentService(treatmentQuery, treatmentWriter, dateWriter, treatmentBirdStore, birdQueries));
  }
}
