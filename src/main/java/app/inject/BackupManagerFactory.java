package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.SharedPreferences;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.EggRepo;
import app.birds.query.PairRepo;
import app.treatment.TreatmentStore;

import com.telvelix.mybirds.model.entities.ContestDao;
import com.telvelix.mybirds.model.entities.NoteDao;

public final class BackupManagerFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 birdDaoProvider;

  private final c_2 contestDaoProvider;

  private final c_2 noteDaoProvider;

  private final c_2 contactManagerProvider;

  private final c_2 pictureManagerProvider;

  private final c_2 eggRepoProvider;

  private final c_2 birdStatsProvider;

  private final c_2 preferencesProvider;

  private final c_2 pairRepositoryProvider;

  private final c_2 treatmentStoreProvider;

  public BackupManagerFactory(ServiceModule module, c_2 birdDaoProvider,
      c_2 contestDaoProvider, c_2 noteDaoProvider,
      c_2 contactManagerProvider,
      c_2 pictureManagerProvider, c_2 eggRepoProvider,
      c_2 birdStatsProvider, c_2 preferencesProvider,
      c_2 pairRepositoryProvider,
      c_2 treatmentStoreProvider) {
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
    return provideBackupManager(module, (BirdQueries) birdDaoProvider.get(), (ContestDao) contestDaoProvider.get(), (NoteDao) noteDaoProvider.get(), (ContactManager) contactManagerProvider.get(), (PictureManager) pictureManagerProvider.get(), (EggRepo) eggRepoProvider.get(), (CacheCoordinator) birdStatsProvider.get(), (SharedPreferences) preferencesProvider.get(), (PairRepo) pairRepositoryProvider.get(), (TreatmentStore) treatmentStoreProvider.get());
  }

  public static BackupManagerFactory create(ServiceModule module,
      c_2 birdDaoProvider, c_2 contestDaoProvider,
      c_2 noteDaoProvider, c_2 contactManagerProvider,
      c_2 pictureManagerProvider, c_2 eggRepoProvider,
      c_2 birdStatsProvider, c_2 preferencesProvider,
      c_2 pairRepositoryProvider,
      c_2 treatmentStoreProvider) {
    return new BackupManagerFactory(module, birdDaoProvider, contestDaoProvider, noteDaoProvider, contactManagerProvider, pictureManagerProvider, eggRepoProvider, birdStatsProvider, preferencesProvider, pairRepositoryProvider, treatmentStoreProvider);
  }

  public static BirdService provideBackupManager(ServiceModule instance, BirdQueries birdDao,
      ContestDao contestDao, NoteDao noteDao, ContactManager contactManager,
      PictureManager pictureManager, EggRepo eggRepository, CacheCoordinator birdStats,
      SharedPreferences preferences, PairRepo pairRepository,
      TreatmentStore treatmentStore) {
    return (BirdService) b_2.c(instance.createBackupManager(birdDao, contestDao, noteDao, contactManager, pictureManager, eggRepository, birdStats, preferences, pairRepository, treatmentStore));
  }
}
