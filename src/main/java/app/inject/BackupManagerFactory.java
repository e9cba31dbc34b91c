/*
 * Builds a BirdService for dependency injection by resolving ten dependencies from stored
 * providers and passing them to ServiceModule.createBackupManager. The constructor and create only
 * keep the module and providers, and nothing is resolved until get runs. Each get call asks every
 * provider again, so whether dependencies are shared between calls depends on those providers. The
 * static provideBackupManager takes ready-made dependencies instead, so it can be called without
 * any providers.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.SharedPreferences;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.EggRepo;
import app.birds.query.PairRepo;
import dao.AttachmentStore;

import com.telvelix.mybirds.model.entities.ContestDao;
import com.telvelix.mybirds.model.entities.NoteDao;

public final class BackupManagerFactory implements Factory {
  private final ServiceModule module;

  /**
   * The providers are raw-typed, so get has to cast what each returns; a provider that yields the
   * wrong type fails with ClassCastException only when get is called, not at construction.
   */
  private final Factory birdDaoProvider;

  private final Factory contestDaoProvider;

  private final Factory noteDaoProvider;

  private final Factory contactManagerProvider;

  private final Factory pictureManagerProvider;

  private final Factory eggRepoProvider;

  private final Factory birdStatsProvider;

  private final Factory preferencesProvider;

  private final Factory pairRepositoryProvider;

  private final Factory treatmentStoreProvider;

  public BackupManagerFactory(ServiceModule module, Factory birdDaoProvider,
      Factory contestDaoProvider, Factory noteDaoProvider,
      Factory contactManagerProvider,
      Factory pictureManagerProvider, Factory eggRepoProvider,
      Factory birdStatsProvider, Factory preferencesProvider,
      Factory pairRepositoryProvider,
      Factory treatmentStoreProvider) {
    this.module = module;
    this.birdDaoProvider = birdDaoProvider;
    this.contestDaoProvider = contestDaoProvider;
    this.noteDaoProvider = noteDaoProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.pictureManagerProvider = pictureManagerProvider;
    this.eggRepoProvider = eggRepoProvider;
    this.birdStatsProvider = birdStatsProvider;
    this.preferencesProvider = preferencesProvider;
    this.pairRepositoryProvider = pairRepositoryProvider;
    this.treatmentStoreProvider = treatmentStoreProvider;
  }

  @Override
  public BirdService get() {
    // Arguments are resolved left to right in the order createBackupManager declares them. Note
    // that birdStatsProvider supplies the CacheCoordinator and treatmentStoreProvider supplies the
    // AttachmentStore.
    return provideBackupManager(module, (BirdQueries) birdDaoProvider.get(), (ContestDao) contestDaoProvider.get(), (NoteDao) noteDaoProvider.get(), (ContactManager) contactManagerProvider.get(), (PictureManager) pictureManagerProvider.get(), (EggRepo) eggRepoProvider.get(), (CacheCoordinator) birdStatsProvider.get(), (SharedPreferences) preferencesProvider.get(), (PairRepo) pairRepositoryProvider.get(), (AttachmentStore) treatmentStoreProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor; a swapped pair of
   * providers compiles fine and only fails at get time.
   */
  public static BackupManagerFactory create(ServiceModule module,
      Factory birdDaoProvider, Factory contestDaoProvider,
      Factory noteDaoProvider, Factory contactManagerProvider,
      Factory pictureManagerProvider, Factory eggRepoProvider,
      Factory birdStatsProvider, Factory preferencesProvider,
      Factory pairRepositoryProvider,
      Factory treatmentStoreProvider) {
    return new BackupManagerFactory(module, birdDaoProvider, contestDaoProvider, noteDaoProvider, contactManagerProvider, pictureManagerProvider, eggRepoProvider, birdStatsProvider, preferencesProvider, pairRepositoryProvider, treatmentStoreProvider);
  }

  public static BirdService provideBackupManager(ServiceModule instance, BirdQueries birdDao,
      ContestDao contestDao, NoteDao noteDao, ContactManager contactManager,
      PictureManager pictureManager, EggRepo eggRepository, CacheCoordinator birdStats,
      SharedPreferences preferences, PairRepo pairRepository,
      AttachmentStore treatmentStore) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null BirdService.
    return (BirdService) Preconditions.checkNotNullFromProvides(instance.createBackupManager(birdDao, contestDao, noteDao, contactManager, pictureManager, eggRepository, birdStats, preferences, pairRepository, treatmentStore));
  }
}
