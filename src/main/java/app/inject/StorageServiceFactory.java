package app.inject;

import U3.b_2;
import U3.c_2;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.NoteRepository;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

public final class StorageServiceFactory implements c_2 {
  private final ServiceModule module;
  private final c_2 noteRepositoryProvider;
  private final c_2 contentResolverProvider;
  private final c_2 birdQueriesProvider;
  private final c_2 cacheCoordinatorProvider;
  private final c_2 contextProvider;
  private final c_2 preferencesProvider;

  public StorageServiceFactory(ServiceModule serviceModule,
                               c_2 noteRepositoryProvider,
                               c_2 contentResolverProvider,
                               c_2 birdQueriesProvider,
                               c_2 cacheCoordinatorProvider,
                               c_2 contextProvider,
                               c_2 preferencesProvider) {
    module = serviceModule;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.birdQueriesProvider = birdQueriesProvider;
    this.cacheCoordinatorProvider = cacheCoordinatorProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PictureManager get() {
    return provide(module, (NoteRepository) noteRepositoryProvider.get(), (ContentResolver) contentResolverProvider.get(), (BirdQueries) birdQueriesProvider.get(), (CacheCoordinator) cacheCoordinatorProvider.get(), (Context) contextProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static StorageServiceFactory create(ServiceModule serviceModule,
                                             c_2 noteRepositoryProvider,
                                             c_2 contentResolverProvider,
                                             c_2 birdQueriesProvider,
                                             c_2 cacheCoordinatorProvider,
                                             c_2 contextProvider,
                                             c_2 preferencesProvider) {
    return new StorageServiceFactory(serviceModule, noteRepositoryProvider, contentResolverProvider, birdQueriesProvider, cacheCoordinatorProvider, contextProvider, preferencesProvider);
  }

  public static PictureManager provide(ServiceModule instance,
                                                       NoteRepository pictureRepository,
                                                       ContentResolver contentResolver,
                                                       BirdQueries birdQueries,
                                                       CacheCoordinator cacheCoordinator,
                                                       Context context,
                                                       SharedPreferences sharedPreferences) {
    return b_2.c(instance.createPictureManager(pictureRepository, contentResolver, birdQueries, cacheCoordinator, context, sharedPreferences));
  }
}
