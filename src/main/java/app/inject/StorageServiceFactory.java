/*
 * Builds a PictureManager from six dependencies. These are a NoteRepository, the Android
 * ContentResolver, BirdQueries, the CacheCoordinator, a Context and SharedPreferences. The
 * constructor keeps one raw provider for each. Every get() resolves all six in a fixed order,
 * casts them and passes them to provide. provide calls ServiceModule.createPictureManager and
 * throws if that returns null. No instance is cached here, so each get() calls the module again
 * with whatever the providers return.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.NoteRepository;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

public final class StorageServiceFactory implements Factory {
  private final ServiceModule module;
  /**
   * The first provider must yield a NoteRepository, which provide receives as its
   * pictureRepository parameter.
   */
  private final Factory noteRepositoryProvider;
  private final Factory contentResolverProvider;
  private final Factory birdQueriesProvider;
  private final Factory cacheCoordinatorProvider;
  private final Factory contextProvider;
  private final Factory preferencesProvider;

  public StorageServiceFactory(ServiceModule serviceModule,
                               Factory noteRepositoryProvider,
                               Factory contentResolverProvider,
                               Factory birdQueriesProvider,
                               Factory cacheCoordinatorProvider,
                               Factory contextProvider,
                               Factory preferencesProvider) {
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
    // Cast order follows provide's parameters. A provider wired to the wrong slot fails with a
    // ClassCastException before the module runs.
    return provide(module, (NoteRepository) noteRepositoryProvider.get(), (ContentResolver) contentResolverProvider.get(), (BirdQueries) birdQueriesProvider.get(), (CacheCoordinator) cacheCoordinatorProvider.get(), (Context) contextProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static StorageServiceFactory create(ServiceModule serviceModule,
                                             Factory noteRepositoryProvider,
                                             Factory contentResolverProvider,
                                             Factory birdQueriesProvider,
                                             Factory cacheCoordinatorProvider,
                                             Factory contextProvider,
                                             Factory preferencesProvider) {
    // create forwards its seven arguments unchanged to the constructor, so callers must list the
    // providers in the same order.
    return new StorageServiceFactory(serviceModule, noteRepositoryProvider, contentResolverProvider, birdQueriesProvider, cacheCoordinatorProvider, contextProvider, preferencesProvider);
  }

  public static PictureManager provide(ServiceModule instance,
                                                       NoteRepository pictureRepository,
                                                       ContentResolver contentResolver,
                                                       BirdQueries birdQueries,
                                                       CacheCoordinator cacheCoordinator,
                                                       Context context,
                                                       SharedPreferences sharedPreferences) {
    // The note repository is passed to createPictureManager as the picture repository. A null
    // manager makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.createPictureManager(pictureRepository, contentResolver, birdQueries, cacheCoordinator, context, sharedPreferences));
  }
}
