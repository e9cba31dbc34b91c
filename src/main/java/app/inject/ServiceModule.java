/*
 * Declares how the app's services, managers and exporters are built for injection. Each @Provides
 * method takes its dependencies as parameters and constructs one object. Many objects depend on
 * others from this module, such as BirdService, ContactManager, PictureManager and
 * CacheCoordinator, so Dagger resolves these chains before calling a method. Method names often
 * differ from the type they return, and a factory class calls them by the method name. No method
 * has a scope annotation, so Dagger calls the method on every request and each dependent gets a
 * fresh instance.
 */
package app.inject;

import helpers.AppHelper;
import app.helpers.BackupHelper;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.CategoryRepository;
import app.birds.query.ClutchRepository;
import app.birds.query.ContactRepository;
import app.birds.query.EggRepo;
import app.birds.query.ExpenseRepo;
import app.birds.query.MutationRepo;
import app.birds.query.NoteRepository;
import app.birds.query.PairRepo;
import app.birds.query.PairSchedule;
import app.birds.query.SpecieRepository;
import app.birds.query.VarietyRepository;
import app.export.BirdExporter;
import app.export.ContestExporter;
import app.export.EggExporter;
import app.export.ExpenseExporter;
import app.export.PairExporter;
import app.export.SpecieExporter;
import app.export.TreatmentExporter;
import app.notes.FilterHolder;
import app.report.ExportBundle;
import app.formatters.ListSorter;
import dao.TreatmentRepository;
import service.TreatmentSource;
import dao.AttachmentStore;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.mybirds.model.entities.ContestDao;
import com.telvelix.mybirds.model.entities.NoteDao;

import contacts.ContactLookup;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

  /**
   * The constructor takes the species repository before the egg repository, the reverse of this
   * method's parameter order.
   */
  @Provides
  protected StatsSettings createSettingsRepository(EggRepo eggRepo,
                                                   SpecieRepository specieRepository,
                                                   SharedPreferences preferences) {
    return new StatsSettings(specieRepository, eggRepo, preferences);
  }

  @Provides
  protected BackupHelper createBackupHelper() {
    return new BackupHelper();
  }

  /**
   * BackupTipManager needs a BirdService, so providing it also builds the whole BirdService chain.
   */
  @Provides
  protected BackupTipManager createBackupStatusStore(SharedPreferences preferences, BackupStatus status,
                                                     BirdService birdService) {
    return new BackupTipManager(preferences, status, birdService);
  }

  @Provides
  protected ContactLookup createResolverWrapper(ContentResolver contentResolver) {
    return new ContactLookup(contentResolver);
  }

  @Provides
  protected BirdMetadataBuilder createDriveSession(BirdQueries birdDao, PairRepo pairRepository) {
    return new BirdMetadataBuilder(birdDao, pairRepository);
  }

  @Provides
  protected BackupStatus createBackupStatus(Context context) {
    return new BackupStatus(context);
  }

  /**
   * BirdService gets its ContactManager from createDriveFileRepository, its PictureManager from
   * createPictureManager and its CacheCoordinator from createDriveSyncer, each built for this
   * request.
   */
  @Provides
  protected BirdService createBackupManager(BirdQueries birdDao,
                                                     ContestDao contestDao,
                                                     NoteDao noteDao,
                                                     ContactManager contactManager,
                                                     PictureManager pictureManager,
                                                     EggRepo eggRepo,
                                                     CacheCoordinator cacheCoordinator,
                                                     SharedPreferences preferences,
                                                     PairRepo pairRepository,
                                                     AttachmentStore treatmentStore) {
    return new BirdService(birdDao, contestDao, noteDao, contactManager, pictureManager, eggRepo, cacheCoordinator, preferences, pairRepository, treatmentStore);
  }

  /**
   * The CacheCoordinator returned here is also a dependency of PictureManager, BirdService,
   * EggManager, PairService and SpecieManager.
   */
  @Provides
  protected CacheCoordinator createDriveSyncer(BirdQueries birdDao,
                                               EggRepo eggRepo, PairRepo pairRepository,
                                               NoteRepository pictureDao,
                                               ClutchRepository clutchRepo,
                                               SpecieRepository specieRepository) {
    return new CacheCoordinator(birdDao, eggRepo, pairRepository, pictureDao, clutchRepo, specieRepository);
  }

  /**
   * Returns a CategoryManager even though the method name mentions a file store.
   * StatsLoaderFactory calls it by that name.
   */
  @Provides
  protected CategoryManager createDriveFileStore(CategoryRepository categoryRepository, ExpenseRepo expenseRepository) {
    return new CategoryManager(categoryRepository, expenseRepository);
  }

  /**
   * EggManager depends on BirdService, so anything that needs an EggManager, such as EggExporter,
   * builds a BirdService as well.
   */
  @Provides
  protected EggManager createBackupRestorer(ClutchRepository clutchRepo, EggRepo eggRepo, BirdService birdService,
                                      SharedPreferences preferences, CacheCoordinator cacheCoordinator) {
    return new EggManager(clutchRepo, eggRepo, birdService, preferences, cacheCoordinator);
  }

  @Provides
  protected ContactManager createDriveFileRepository(ContactRepository contactRepo, ContactLookup contactLookup) {
    return new ContactManager(contactRepo, contactLookup);
  }

  /**
   * Requesting the bundle resolves all seven exporter chains. BirdService is then built three
   * times, once each for BirdExporter, ContestExporter and EggManager via EggExporter.
   * ContactManager is built twice, once inside each BirdService path and once for BirdSaleManager.
   */
  @Provides
  protected ExportBundle createStatsCalculator(PairExporter pairExporter, BirdExporter birdExporter,
                                             ContestExporter contestExporter, SpecieExporter specieExporter,
                                             ExpenseExporter expenseExporter, EggExporter eggExporter, TreatmentExporter treatmentExporter) {
    return new ExportBundle(pairExporter, birdExporter, contestExporter, specieExporter, expenseExporter, eggExporter, treatmentExporter);
  }

  /**
   * The BirdSaleManager comes from createBirdHandler, which in turn needs bird queries and a
   * ContactManager.
   */
  @Provides
  protected ExpenseService createExpenseService(ExpenseRepo expenseRepository, BirdSaleManager birdHandler) {
    return new ExpenseService(expenseRepository, birdHandler);
  }

  @Provides
  protected FilterHolder createPreferenceSource(SharedPreferences preferences) {
    return new FilterHolder(preferences);
  }

  @Provides
  protected BirdFamilyService createAccountRepository(BirdQueries birdDao, PairRepo pairRepository) {
    return new BirdFamilyService(birdDao, pairRepository);
  }

  /**
   * PictureManager needs Context and ContentResolver bindings that no method in this module
   * provides, so the component graph has to supply them.
   */
  @Provides
  protected PictureManager createPictureManager(NoteRepository pictureRepository,
                                                                            ContentResolver contentResolver, BirdQueries birdDao,
                                                                            CacheCoordinator cacheCoordinator, Context context, SharedPreferences preferences) {
    return new PictureManager(pictureRepository, contentResolver, birdDao, cacheCoordinator, context, preferences);
  }

  @Provides
  protected NotificationScheduler createRemoteRepository(PairSchedule pairSchedule, SharedPreferences preferences) {
    return new NotificationScheduler(pairSchedule, preferences);
  }

  @Provides
  protected PairService createBirdRepository(PairRepo pairDao, BirdQueries birdDao,
                                             ClutchRepository clutchDao, EggRepo eggDao,
                                             CacheCoordinator cacheCoordinator, SharedPreferences preferences) {
    return new PairService(pairDao, birdDao, clutchDao, eggDao, cacheCoordinator, preferences);
  }

  @Provides
  protected NotificationPermission createNotificationPermission(SharedPreferences preferences, Context context) {
    return new NotificationPermission(preferences, context);
  }

  @Provides
  protected SettingsStore createSettings(SharedPreferences preferences) {
    return new SettingsStore(preferences);
  }

  /**
   * BirdSaleManager shares its ContactManager source with BirdService. Both come from
   * createDriveFileRepository.
   */
  @Provides
  protected BirdSaleManager createBirdHandler(BirdQueries birdDao, ContactManager contactManager) {
    return new BirdSaleManager(birdDao, contactManager);
  }

  /**
   * SpecieManager takes the CacheCoordinator as its last argument, matching this method's
   * parameter order.
   */
  @Provides
  protected SpecieManager createNoteSync(SpecieRepository specieRepository, BirdQueries birdDao,
                                         MutationRepo mutationDao, VarietyRepository varietyDao,
                                         SharedPreferences preferences, AppHelper helper, CacheCoordinator cacheCoordinator) {
    return new SpecieManager(specieRepository, birdDao, mutationDao, varietyDao, preferences, helper, cacheCoordinator);
  }

  @Provides
  protected EggExporter createDataMigration(AppHelper helper, EggManager eggManager) {
    return new EggExporter(helper, eggManager);
  }

  @Provides
  protected ExpenseExporter createStatsService(ExpenseService expenseService) {
    return new ExpenseExporter(expenseService);
  }

  @Provides
  protected BirdExporter createContestDataSource(BirdService birdService, AppHelper helper) {
    return new BirdExporter(birdService, helper);
  }

  @Provides
  protected ContestExporter createContestRepository(BirdService birdService, ContestDao contestDao) {
    return new ContestExporter(birdService, contestDao);
  }

  /**
   * PairExporter takes the helper first and the pair service second, the reverse of this method's
   * parameters.
   */
  @Provides
  protected PairExporter createNoteDataSource(PairService pairService, AppHelper helper) {
    return new PairExporter(helper, pairService);
  }

  @Provides
  protected SpecieExporter createSpecieExporter(SpecieManager specieManager, ListSorter listSorter) {
    return new SpecieExporter(specieManager, listSorter);
  }

  /**
   * TreatmentExporter is built from a TreatmentRepository and a TreatmentSource, which come from
   * outside this module.
   */
  @Provides
  protected TreatmentExporter createSuggestionRepository(TreatmentRepository repository, TreatmentSource service) {
    return new TreatmentExporter(repository, service);
  }
}
