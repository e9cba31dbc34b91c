/*
 * The app's dependency component, written in the form Dagger generates: one instance per app,
 * built in MyBirdsApplication.onCreate. Services come from the modules through the tree's
 * factories (their static provide methods) and live as long as the component; presenters are new
 * for each screen. Each injectXxx fills a target's fields through its *Injector class, and
 * inject(Object) does the same for any target, found by its class or the nearest superclass.
 */
package com.telvelix.mybirds;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Holds each shared service in a nullable field that is filled on its first request and then
 * reused. The injectors map lets one generic inject call reach the typed injectXxx methods. The
 * mutable state is the cached fields plus that map. The map is filled once during construction,
 * and the fields are guarded by the component's own monitor through the synchronized provider
 * methods.
 */
public final class DaggerAppComponent implements app.di.AppComponent {
    /**
     * The only route to platform-bound objects. The context, content resolver, shared preferences,
     * DaoSession and EventBus providers all pass this module to their factories, so every
     * repository and service ultimately reads from what this module supplies.
     */
    private final app.di.AppModule appModule;
    /**
     * Created eagerly with the component, unlike the services below. Every app.inject factory
     * receives this instance as its first argument, so all services built here share one
     * ServiceModule.
     */
    private final app.inject.ServiceModule serviceModule = new app.inject.ServiceModule();
    /**
     * Passed to every repository factory and also called directly for the attachment, type and
     * treatment stores. Each of those calls is paired with daoSession() or with a store already
     * derived from it.
     */
    private final app.birds.query.DaoFactory daoFactory = new app.birds.query.DaoFactory();
    /**
     * Module for the service.* views (queries, counters, sources, loaders, savers, dates). The
     * repository.*Provider methods wrap the two Object-typed services with it.
     */
    private final repository.BindingFactory bindingFactory = new repository.BindingFactory();
    /**
     * Module for the helper, formatter and section-building objects: appHelper, mutationFormatter,
     * sectionFactory and listSorter all get this instance.
     */
    private final app.notes.ComponentModule componentModule = new app.notes.ComponentModule();
    /**
     * Keyed by exact Class, so lookup only matches a target's own class or one of its
     * superclasses, never an interface. The field is final and the map is written only in the
     * constructor, so every thread that obtains the component sees all entries.
     */
    private final Map<Class<?>, Consumer<Object>> injectors = new HashMap<>();
    /**
     * Each field from here down starts null and is assigned by its provider method on first use.
     * After that the same object is returned for the life of the component. A factory that
     * returned null would not be cached and would run again on the next call.
     */
    private org.greenrobot.eventbus.EventBus eventBus;
    private helpers.AppHelper appHelper;
    private android.content.Context context;
    private app.formatters.MutationFormatter mutationFormatter;
    private summaries.SectionFactory sectionFactory;
    private app.inject.BirdService birdService;
    private app.birds.query.BirdQueries birdQueries;
    private com.telvelix.mybirds.model.entities.DaoSession daoSession;
    private com.telvelix.mybirds.model.entities.ContestDao contestDao;
    private com.telvelix.mybirds.model.entities.NoteDao noteDao;
    private app.inject.ContactManager contactManager;
    private app.birds.query.ContactRepository contactRepository;
    private contacts.ContactLookup contactLookup;
    private android.content.ContentResolver contentResolver;
    private app.inject.PictureManager pictureManager;
    private app.birds.query.NoteRepository noteRepository;
    private app.birds.query.CacheCoordinator cacheCoordinator;
    private app.birds.query.EggRepo eggRepo;
    private app.birds.query.PairRepo pairRepo;
    private app.birds.query.ClutchRepository clutchRepository;
    private app.birds.query.SpecieRepository specieRepository;
    private android.content.SharedPreferences sharedPreferences;
    private dao.AttachmentStore attachmentStore;
    private app.inject.SpecieManager specieManager;
    private app.birds.query.MutationRepo mutationRepo;
    private app.birds.query.VarietyRepository varietyRepository;
    private app.notes.FilterHolder filterHolder;
    private app.inject.ExpenseService expenseService;
    private app.birds.query.ExpenseRepo expenseRepo;
    private app.inject.BirdSaleManager birdSaleManager;
    private app.inject.SettingsStore settingsStore;
    private app.inject.EggManager eggManager;
    private app.inject.PairService pairService;
    private app.inject.NotificationPermission notificationPermission;
    private app.inject.CategoryManager categoryManager;
    private app.birds.query.CategoryRepository categoryRepository;
    private service.TypeQueries typeQueries;
    /**
     * Typed as Object and never used here except as an argument. typeQueries, typeCounter and
     * typeRepository each wrap this one instance through a bindingFactory provider, so all three
     * views work on the same underlying service.
     */
    private Object typeService;
    private dao.TypeQuery typeQuery;
    private dao.TypeStore typeStore;
    private dao.CountStore countStore;
    private service.TypeCounter typeCounter;
    private app.inject.BirdFamilyService birdFamilyService;
    private app.inject.BackupTipManager backupTipManager;
    private com.telvelix.dm_backupdrive.BackupStatus backupStatus;
    private app.formatters.ListSorter listSorter;
    private app.inject.NotificationScheduler notificationScheduler;
    private app.birds.query.PairSchedule pairSchedule;
    private service.TreatmentSummaries treatmentSummaries;
    /**
     * Also held as Object. treatmentSummaries, treatmentSource, treatmentLoader, treatmentSaver
     * and treatmentDates are all built from this single instance, so they share its repository,
     * stores and bird queries.
     */
    private Object treatmentService;
    private dao.TreatmentRepository treatmentRepository;
    private dao.TreatmentStore treatmentStore;
    private dao.DateStore dateStore;
    private service.TreatmentSource treatmentSource;
    private service.TreatmentLoader treatmentLoader;
    private service.TreatmentSaver treatmentSaver;
    private service.TypeRepository typeRepository;
    private app.inject.StatsSettings statsSettings;
    private app.inject.BirdMetadataBuilder birdMetadataBuilder;
    private service.TreatmentDates treatmentDates;
    private app.report.ExportBundle exportBundle;
    private app.export.PairExporter pairExporter;
    private app.export.BirdExporter birdExporter;
    private app.export.ContestExporter contestExporter;
    private app.export.SpecieExporter specieExporter;
    private app.export.ExpenseExporter expenseExporter;
    private app.export.EggExporter eggExporter;
    private app.export.TreatmentExporter treatmentExporter;

    /**
     * Private, so instances only come from Builder.build(), which guarantees appModule is non-null
     * before any provider can use it. Only the map is filled here. No service is created until an
     * inject call or a provider needs it.
     */
    private DaggerAppComponent(app.di.AppModule appModule) {
        this.appModule = appModule;
        // Each lambda casts the target back to the key's type. The cast cannot fail because
        // inject(Object) only calls an entry whose key is the target's class or one of its
        // superclasses. A new screen that needs fields must get an entry here, or inject(Object)
        // throws for it.
        injectors.put(app.ui.fragments.BirdDetailFragment2.class, target -> injectBirdDetailFragment2((app.ui.fragments.BirdDetailFragment2) target));
        injectors.put(com.telvelix.mybirds.view.vh.BirdViewHolder.class, target -> injectBirdViewHolder((com.telvelix.mybirds.view.vh.BirdViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.ClutchViewHolder.class, target -> injectClutchViewHolder((com.telvelix.mybirds.view.vh.ClutchViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.ExpenseViewHolder.class, target -> injectExpenseViewHolder((com.telvelix.mybirds.view.vh.ExpenseViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.PairDetailViewHolder.class, target -> injectPairDetailViewHolder((com.telvelix.mybirds.view.vh.PairDetailViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.EggViewHolder.class, target -> injectEggViewHolder((com.telvelix.mybirds.view.vh.EggViewHolder) target));
        // Registered even though its injector sets nothing. The entry still matters, because
        // without it inject(Object) would walk past this class and either hit an ancestor's
        // injector or throw.
        injectors.put(com.telvelix.mybirds.arq.adapter.in.types.home.TypeViewHolder.class, target -> injectTypeViewHolder((com.telvelix.mybirds.arq.adapter.in.types.home.TypeViewHolder) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentViewHolder.class, target -> injectTreatmentViewHolder((com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.ContestViewHolder.class, target -> injectContestViewHolder((com.telvelix.mybirds.view.vh.ContestViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.CategoryViewHolder.class, target -> injectCategoryViewHolder((com.telvelix.mybirds.view.vh.CategoryViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.MutationViewHolder.class, target -> injectMutationViewHolder((com.telvelix.mybirds.view.vh.MutationViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.PairBirdViewHolder.class, target -> injectPairBirdViewHolder((com.telvelix.mybirds.view.vh.PairBirdViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder.class, target -> injectHeaderColouredYearViewHolder((com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder) target));
        // Registered under the base class, so note holders of any subclass without their own entry
        // resolve here through the superclass walk and get the date formatter.
        injectors.put(com.telvelix.mybirds.view.vh.note.BaseNoteViewHolder.class, target -> injectBaseNoteViewHolder((com.telvelix.mybirds.view.vh.note.BaseNoteViewHolder) target));
        injectors.put(com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragment.class, target -> injectBirdFormBasicFragment((com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragment) target));
        injectors.put(com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragment.class, target -> injectBirdFormOriginFragment((com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerFragment.class, target -> injectExpensesViewPagerFragment((com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerFragment) target));
        injectors.put(com.telvelix.mybirds.view.expense.ExpenseFormFragment.class, target -> injectExpenseFormFragment((com.telvelix.mybirds.view.expense.ExpenseFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragment.class, target -> injectBirdDetailFragment((com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragment) target));
        injectors.put(ui.clutch.ClutchDetailFragment.class, target -> injectClutchDetailFragment((ui.clutch.ClutchDetailFragment) target));
        injectors.put(app.clutch.ClutchListFragment.class, target -> injectClutchListFragment((app.clutch.ClutchListFragment) target));
        injectors.put(com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment.class, target -> injectClutchDialogFormFragment((com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.HomeActivity.class, target -> injectHomeActivity((com.telvelix.mybirds.view.home.HomeActivity) target));
        injectors.put(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragment.class, target -> injectExpensesChartFragment((com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragment) target));
        injectors.put(com.telvelix.mybirds.view.egg.EggFormFragment.class, target -> injectEggFormFragment((com.telvelix.mybirds.view.egg.EggFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.egg.RingDialogFormFragment.class, target -> injectRingDialogFormFragment((com.telvelix.mybirds.view.egg.RingDialogFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragment.class, target -> injectBirdFormGeneticFragment((com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.filters.fragments.FilterBirdsFragment.class, target -> injectFilterBirdsFragment((com.telvelix.mybirds.view.home.filters.fragments.FilterBirdsFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.filters.fragments.FilterPairsFragment.class, target -> injectFilterPairsFragment((com.telvelix.mybirds.view.home.filters.fragments.FilterPairsFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment.class, target -> injectFilterExpensesFragment((com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment) target));
        // An abstract type as a key. Concrete subclasses that are not registered themselves fall
        // through to this entry and get only the filter holder set.
        injectors.put(com.telvelix.mybirds.view.home.filters.fragments.AbstractBirdsFilterTransactionsFragment.class, target -> injectAbstractBirdsFilterTransactionsFragment((com.telvelix.mybirds.view.home.filters.fragments.AbstractBirdsFilterTransactionsFragment) target));
        injectors.put(com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragment.class, target -> injectSpecieDetailFragment((com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragment) target));
        injectors.put(com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment.class, target -> injectSpecieDialogFormFragment((com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment.class, target -> injectVarietyDialogFormFragment((com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.specie.fragments.MutationFormFragment.class, target -> injectMutationFormFragment((com.telvelix.mybirds.view.specie.fragments.MutationFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.category.CategoryFormFragment.class, target -> injectCategoryFormFragment((com.telvelix.mybirds.view.category.CategoryFormFragment) target));
        injectors.put(lists.CategoryListFragment.class, target -> injectCategoryListFragment((lists.CategoryListFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.types.form.TypeFormFragment.class, target -> injectTypeFormFragment((com.telvelix.mybirds.arq.adapter.in.types.form.TypeFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.birddetail.fragments.ContestDetailFragment.class, target -> injectContestDetailFragment((com.telvelix.mybirds.view.birddetail.fragments.ContestDetailFragment) target));
        injectors.put(com.telvelix.mybirds.view.pair.PairDetailFragment.class, target -> injectPairDetailFragment((com.telvelix.mybirds.view.pair.PairDetailFragment) target));
        injectors.put(com.telvelix.mybirds.view.pair.PairFormFragment.class, target -> injectPairFormFragment((com.telvelix.mybirds.view.pair.PairFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.specie.activities.SpecieDetailActivity.class, target -> injectSpecieDetailActivity((com.telvelix.mybirds.view.specie.activities.SpecieDetailActivity) target));
        injectors.put(app.fragments.ContestListFragment.class, target -> injectContestListFragment((app.fragments.ContestListFragment) target));
        injectors.put(com.telvelix.mybirds.view.specie.activities.MutationActivity.class, target -> injectMutationActivity((com.telvelix.mybirds.view.specie.activities.MutationActivity) target));
        // Registration is not limited to UI classes. This load task and the job service, receivers
        // and intent service further down are filled through the same lookup.
        injectors.put(com.telvelix.mybirds.view.home.rvfragments.BalanceLoadTask.class, target -> injectBalanceLoadTask((com.telvelix.mybirds.view.home.rvfragments.BalanceLoadTask) target));
        injectors.put(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesLoadTask.class, target -> injectExpensesLoadTask((com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesLoadTask) target));
        injectors.put(com.telvelix.mybirds.view.home.filters.activities.FilterBirdsActivity.class, target -> injectFilterBirdsActivity((com.telvelix.mybirds.view.home.filters.activities.FilterBirdsActivity) target));
        injectors.put(com.telvelix.mybirds.view.home.filters.activities.FilterPairsActivity.class, target -> injectFilterPairsActivity((com.telvelix.mybirds.view.home.filters.activities.FilterPairsActivity) target));
        injectors.put(com.telvelix.mybirds.view.birdform.activities.BirdFormActivity.class, target -> injectBirdFormActivity((com.telvelix.mybirds.view.birdform.activities.BirdFormActivity) target));
        injectors.put(com.telvelix.mybirds.view.birddetail.BirdDetailActivity.class, target -> injectBirdDetailActivity((com.telvelix.mybirds.view.birddetail.BirdDetailActivity) target));
        injectors.put(com.telvelix.mybirds.view.birdform.activities.ContestActivity.class, target -> injectContestActivity((com.telvelix.mybirds.view.birdform.activities.ContestActivity) target));
        injectors.put(com.telvelix.mybirds.view.pair.PairFormActivity.class, target -> injectPairFormActivity((com.telvelix.mybirds.view.pair.PairFormActivity) target));
        injectors.put(com.telvelix.mybirds.view.pair.PairDetailActivity.class, target -> injectPairDetailActivity((com.telvelix.mybirds.view.pair.PairDetailActivity) target));
        injectors.put(com.telvelix.mybirds.view.birdform.activities.NoteActivity.class, target -> injectNoteActivity((com.telvelix.mybirds.view.birdform.activities.NoteActivity) target));
        injectors.put(com.telvelix.mybirds.view.birddetail.fragments.SellFormFragment.class, target -> injectSellFormFragment((com.telvelix.mybirds.view.birddetail.fragments.SellFormFragment) target));
        injectors.put(app.ui.lists.ExpenseListFragment.class, target -> injectExpenseListFragment((app.ui.lists.ExpenseListFragment) target));
        injectors.put(com.telvelix.mybirds.view.share.ShareTextFragment.class, target -> injectShareTextFragment((com.telvelix.mybirds.view.share.ShareTextFragment) target));
        injectors.put(com.telvelix.mybirds.view.imageviewer.PictureViewerFragment.class, target -> injectPictureViewerFragment((com.telvelix.mybirds.view.imageviewer.PictureViewerFragment) target));
        injectors.put(com.telvelix.mybirds.view.imageviewer.PictureViewerActivity.class, target -> injectPictureViewerActivity((com.telvelix.mybirds.view.imageviewer.PictureViewerActivity) target));
        injectors.put(chooser.PairChooserFragment.class, target -> injectPairChooserFragment((chooser.PairChooserFragment) target));
        injectors.put(lists.BirdListFragment.class, target -> injectBirdListFragment((lists.BirdListFragment) target));
        injectors.put(lists.SpecieListFragment.class, target -> injectSpecieListFragment((lists.SpecieListFragment) target));
        injectors.put(chooser.SpecieChooserFragment.class, target -> injectSpecieChooserFragment((chooser.SpecieChooserFragment) target));
        injectors.put(chooser.EggStatusPickerFragment.class, target -> injectEggStatusPickerFragment((chooser.EggStatusPickerFragment) target));
        injectors.put(chooser.MutationChooserFragment.class, target -> injectMutationChooserFragment((chooser.MutationChooserFragment) target));
        injectors.put(colors.ColorPickerFragment.class, target -> injectColorPickerFragment((colors.ColorPickerFragment) target));
        injectors.put(chooser.VarietyPickerFragment.class, target -> injectVarietyPickerFragment((chooser.VarietyPickerFragment) target));
        injectors.put(com.telvelix.mybirds.notifications.eggs.EggsNotificationJobService.class, target -> injectEggsNotificationJobService((com.telvelix.mybirds.notifications.eggs.EggsNotificationJobService) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerFragment.class, target -> injectTreatmentsViewPagerFragment((com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerFragment) target));
        injectors.put(app.ui.fragments.BirdSummaryFragment.class, target -> injectBirdSummaryFragment((app.ui.fragments.BirdSummaryFragment) target));
        injectors.put(com.telvelix.mybirds.view.vh.AbstractClutchSummaryViewHolder.class, target -> injectAbstractClutchSummaryViewHolder((com.telvelix.mybirds.view.vh.AbstractClutchSummaryViewHolder) target));
        injectors.put(app.fragments.NoteEditListFragment.class, target -> injectNoteEditListFragment((app.fragments.NoteEditListFragment) target));
        // The method name differs from the class name here. This entry is the only path by which
        // inject(Object) reaches injectPictureList.
        injectors.put(app.fragments.PictureListFragment.class, target -> injectPictureList((app.fragments.PictureListFragment) target));
        injectors.put(app.fragments.ContestEditListFragment.class, target -> injectContestEditListFragment((app.fragments.ContestEditListFragment) target));
        injectors.put(chooser.StatusPickerFragment.class, target -> injectStatusPickerFragment((chooser.StatusPickerFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailFragment.class, target -> injectTreatmentDetailFragment((com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailFragment) target));
        // The base classes registered from here on act as fallbacks. A subclass with no entry of
        // its own gets only what its nearest registered ancestor's injector sets.
        injectors.put(app.notes.EditableListFragment.class, target -> injectEditableListFragment((app.notes.EditableListFragment) target));
        injectors.put(app.dialogs.BaseDialogFragment.class, target -> injectBaseDialogFragment((app.dialogs.BaseDialogFragment) target));
        injectors.put(lists.BaseListFragment.class, target -> injectBaseListFragment((lists.BaseListFragment) target));
        injectors.put(lists.BaseEggListFragment.class, target -> injectBaseEggListFragment((lists.BaseEggListFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterActivity.class, target -> injectTreatmentsFilterActivity((com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterActivity) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterFragment.class, target -> injectTreatmentsFilterFragment((com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterFragment) target));
        injectors.put(app.dialogs.DatePickerFragment.class, target -> injectDatePickerFragment((app.dialogs.DatePickerFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerFragment.class, target -> injectTreatmentFormCalendarPickerFragment((com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragment.class, target -> injectTreatmentFormFragment((com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragment) target));
        injectors.put(com.telvelix.mybirds.view.choosers.ItemChooserFragment.class, target -> injectItemChooserFragment((com.telvelix.mybirds.view.choosers.ItemChooserFragment) target));
        injectors.put(com.telvelix.mybirds.view.choosers.BirdChooserFragment.class, target -> injectBirdChooserFragment((com.telvelix.mybirds.view.choosers.BirdChooserFragment) target));
        injectors.put(com.telvelix.mybirds.view.choosers.ContactChooserFragment.class, target -> injectContactChooserFragment((com.telvelix.mybirds.view.choosers.ContactChooserFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.stats.StatsFragment.class, target -> injectStatsFragment((com.telvelix.mybirds.view.home.stats.StatsFragment) target));
        // Broadcast receivers and background services share the component with the screens, so
        // they receive the same cached notificationScheduler, backupStatus and pictureManager
        // instances as the UI.
        injectors.put(com.telvelix.mybirds.BootReceiver.class, target -> injectBootReceiver((com.telvelix.mybirds.BootReceiver) target));
        injectors.put(com.telvelix.mybirds.notifications.backup.SyncPictureExceptionReceiver.class, target -> injectSyncPictureExceptionReceiver((com.telvelix.mybirds.notifications.backup.SyncPictureExceptionReceiver) target));
        injectors.put(com.telvelix.mybirds.AutoBackupJobIntentService.class, target -> injectAutoBackupJobIntentService((com.telvelix.mybirds.AutoBackupJobIntentService) target));
        injectors.put(app.ui.fragments.TreatmentListFragment.class, target -> injectTreatmentListFragment((app.ui.fragments.TreatmentListFragment) target));
        injectors.put(app.ui.fragments.BirdPairListFragment.class, target -> injectBirdPairListFragment((app.ui.fragments.BirdPairListFragment) target));
        injectors.put(app.ui.fragments.BirdPairsFragment.class, target -> injectBirdPairsFragment((app.ui.fragments.BirdPairsFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragment.class, target -> injectTypeListFragment((com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragment) target));
        injectors.put(com.telvelix.mybirds.view.home.preferences.HomePreferencesFragment.class, target -> injectHomePreferencesFragment((com.telvelix.mybirds.view.home.preferences.HomePreferencesFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarFragment.class, target -> injectTreatmentsCalendarFragment((com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarFragment) target));
        injectors.put(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListFragment.class, target -> injectTreatmentsListFragment((com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListFragment) target));
        // From here the targeted methods are private and not part of AppComponent, so these map
        // entries are the only way to reach them.
        injectors.put(app.ui.lists.MutationListFragment.class, target -> injectMutationListFragment((app.ui.lists.MutationListFragment) target));
        injectors.put(app.ui.lists.VarietyListFragment.class, target -> injectVarietyListFragment((app.ui.lists.VarietyListFragment) target));
        injectors.put(app.restore.AppRestoreIntroFragment.class, target -> injectAppRestoreIntroFragment((app.restore.AppRestoreIntroFragment) target));
        injectors.put(app.restore.BackupRestoreFragment.class, target -> injectBackupRestoreFragment((app.restore.BackupRestoreFragment) target));
        injectors.put(notes.NotesFragment.class, target -> injectNotesFragment((notes.NotesFragment) target));
        injectors.put(choosers.ChooserBirdsFragment.class, target -> injectChooserBirdsFragment((choosers.ChooserBirdsFragment) target));
        injectors.put(gallery.GallerySelectionFragment.class, target -> injectGallerySelectionFragment((gallery.GallerySelectionFragment) target));
        // Two classes named CategoryListFragment live in different packages. The cast picks the
        // overload at compile time: lists.CategoryListFragment gets categoryManager as its
        // category store, and chooser.CategoryListFragment goes to the private overload further
        // down.
        injectors.put(chooser.CategoryListFragment.class, target -> injectCategoryListFragment((chooser.CategoryListFragment) target));
        injectors.put(lists.PairListFragment.class, target -> injectPairListFragment((lists.PairListFragment) target));
        injectors.put(backup.BackupFragment.class, target -> injectBackupFragment((backup.BackupFragment) target));
        // Last entry. Insertion order has no effect because HashMap lookup is by key only, and
        // each class appears as a key at most once.
        injectors.put(spreadsheets.SpreadsheetFragment.class, target -> injectSpreadsheetFragment((spreadsheets.SpreadsheetFragment) target));
    }

    /**
     * Callers must go through the builder. There is no static create() shortcut, because the one
     * module has to be supplied explicitly.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the single required module and checks it before the component exists.
     */
    public static final class Builder {
        private app.di.AppModule appModule;

        private Builder() {
        }

        /**
         * Accepts null without complaint. The check is deferred to build(), and a later call
         * simply overwrites an earlier one.
         */
        public Builder appModule(app.di.AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * Fails fast rather than letting the first provider call hit a null appModule deep inside
         * a factory.
         */
        public DaggerAppComponent build() {
            if (appModule == null) {
                // The message uses the module's canonical class name, for example
                // "app.di.AppModule must be set".
                throw new IllegalStateException(app.di.AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(appModule);
        }
    }

    @Override
    public void inject(Object target) {
        // Walks from the concrete class up to Object. Example: for an unregistered subclass X of
        // lists.BaseListFragment, the loop misses X, finds BaseListFragment, runs
        // injectBaseListFragment and returns. A null target throws NullPointerException at
        // getClass().
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Consumer<Object> injector = injectors.get(type);
            // Only the first match runs. An ancestor's injector is not run for a class that has
            // its own entry, so a registered subclass must set every field it needs itself.
            if (injector != null) {
                injector.accept(target);
                // Returning here ends the walk, so at most one injector runs per call.
                return;
            }
        }
        // Reached when neither the class nor any superclass up to Object has an entry. The message
        // names the concrete runtime class, not the class where the search ended.
        throw new IllegalArgumentException("No injector for " + target.getClass().getName());
    }

    /**
     * All provider methods synchronize on the component itself. Java monitors are reentrant, so a
     * provider that calls other synchronized providers on the same thread does not block on
     * itself.
     */
    private synchronized org.greenrobot.eventbus.EventBus eventBus() {
        if (eventBus == null) {
            // One bus for the whole app. Every screen, presenter and service that posts or
            // subscribes here gets this same instance.
            eventBus = app.di.EventBusFactory.provideEventBus(appModule);
        }
        return eventBus;
    }

    /**
     * The single most shared object. Injectors take it under many names (string resolver,
     * navigator, translator, localizer, text helper, formatter, focus helper, image loader,
     * labeler), yet every one of those names receives this same cached instance.
     */
    private synchronized helpers.AppHelper appHelper() {
        if (appHelper == null) {
            // context() is evaluated before systemUtils(), per Java's left-to-right argument
            // order. The SystemUtils built here is fresh and is kept only by whatever the config
            // factory does with it.
            appHelper = app.notes.ConfigFactory.provideConfig(componentModule, context(), systemUtils());
        }
        return appHelper;
    }

    private synchronized android.content.Context context() {
        if (context == null) {
            // First call resolves the context from appModule. The providers for appHelper,
            // sectionFactory, mutationFormatter, pictureManager, backupStatus and
            // notificationPermission all reuse this cached value.
            context = app.di.ContextFactory.provideContext(appModule);
        }
        return context;
    }

    /**
     * Not cached: each call builds a new SystemUtils. HomeActivity, AppRestoreIntroFragment and
     * the first appHelper build each get their own instance.
     */
    private app.utils.SystemUtils systemUtils() {
        return new app.utils.SystemUtils();
    }

    /**
     * Also uncached. Each PairDetailViewHolder gets a new formatter, but all of them wrap the same
     * cached appHelper.
     */
    private common.PairFormatter pairFormatter() {
        return new common.PairFormatter(appHelper());
    }

    /**
     * Built from appHelper and sectionFactory. If neither exists yet, appHelper() builds the
     * helper first, and then sectionFactory() reuses it instead of building a second one.
     */
    private synchronized app.formatters.MutationFormatter mutationFormatter() {
        if (mutationFormatter == null) {
            mutationFormatter = app.notes.RendererFactory.provideRenderer(componentModule, context(), appHelper(), sectionFactory());
        }
        return mutationFormatter;
    }

    /**
     * Appears under several names (filter, header factory, header builder, mapper, list mapper) in
     * list, chooser and treatment screens, all receiving this one instance.
     */
    private synchronized summaries.SectionFactory sectionFactory() {
        if (sectionFactory == null) {
            sectionFactory = app.notes.EngineFactory.provideEngine(componentModule, context(), appHelper());
        }
        return sectionFactory;
    }

    /**
     * The first call triggers the widest chain here. Arguments run left to right: birdQueries
     * creates the DaoSession, then contestDao and noteDao, then contactManager (contact
     * repository, content resolver), then pictureManager (note repository, cacheCoordinator with
     * its five repositories, context, preferences). Later arguments reuse what already exists.
     */
    private synchronized app.inject.BirdService birdService() {
        if (birdService == null) {
            // Calls attachmentStore() last. That store is shared with treatmentService, so birds
            // and treatments read and write through one attachment store.
            birdService = app.inject.BackupManagerFactory.provideBackupManager(serviceModule, birdQueries(), contestDao(), noteDao(), contactManager(), pictureManager(), eggRepo(), cacheCoordinator(), sharedPreferences(), pairRepo(), attachmentStore());
        }
        return birdService;
    }

    private synchronized app.birds.query.BirdQueries birdQueries() {
        if (birdQueries == null) {
            // The first repository built from daoSession(). It is shared by birdService,
            // pictureManager, cacheCoordinator, specieManager, birdSaleManager, pairService,
            // birdFamilyService, birdMetadataBuilder and treatmentService.
            birdQueries = app.birds.query.BirdRepoFactory.provideBirdRepo(daoFactory, daoSession());
        }
        return birdQueries;
    }

    /**
     * Root of every DAO and repository in this component. All of them are created from this one
     * session, so they see the same entity session.
     */
    private synchronized com.telvelix.mybirds.model.entities.DaoSession daoSession() {
        if (daoSession == null) {
            daoSession = app.di.DaoSessionFactory.provideDaoSession(appModule);
        }
        return daoSession;
    }

    private synchronized com.telvelix.mybirds.model.entities.ContestDao contestDao() {
        if (contestDao == null) {
            // Passed to birdService and, separately, to contestExporter, which therefore reads
            // through the same DAO the bird service uses.
            contestDao = app.birds.query.ContestDaoFactory.provideContestDao(daoFactory, daoSession());
        }
        return contestDao;
    }

    private synchronized com.telvelix.mybirds.model.entities.NoteDao noteDao() {
        if (noteDao == null) {
            noteDao = app.birds.query.NoteDaoFactory.provideNoteDao(daoFactory, daoSession());
        }
        return noteDao;
    }

    private synchronized app.inject.ContactManager contactManager() {
        if (contactManager == null) {
            // Combines the stored contacts repository with a wrapper around the content resolver.
            // The same instance is later handed to birdSaleManager and to several screens.
            contactManager = app.inject.DriveFileRepositoryFactory.provideDriveFileRepository(serviceModule, contactRepository(), contactLookup());
        }
        return contactManager;
    }

    private synchronized app.birds.query.ContactRepository contactRepository() {
        if (contactRepository == null) {
            contactRepository = app.birds.query.ContactRepoFactory.provideContactRepo(daoFactory, daoSession());
        }
        return contactRepository;
    }

    private synchronized contacts.ContactLookup contactLookup() {
        if (contactLookup == null) {
            // Wraps the content resolver once. pictureManager calls contentResolver() too, and
            // because that value is cached both receive the same resolver.
            contactLookup = app.inject.ResolverWrapperFactory.provideResolverWrapper(serviceModule, contentResolver());
        }
        return contactLookup;
    }

    private synchronized android.content.ContentResolver contentResolver() {
        if (contentResolver == null) {
            // Comes from appModule, like context, so it follows whichever context the module
            // holds.
            contentResolver = app.di.ContentResolverFactory.provideContentResolver(appModule);
        }
        return contentResolver;
    }

    private synchronized app.inject.PictureManager pictureManager() {
        if (pictureManager == null) {
            // Needs cacheCoordinator, whose provider builds the egg, pair, clutch and specie
            // repositories if absent. A first call here from the backup screen therefore creates
            // them even when no bird screen has run.
            pictureManager = app.inject.StorageServiceFactory.provide(serviceModule, noteRepository(), contentResolver(), birdQueries(), cacheCoordinator(), context(), sharedPreferences());
        }
        return pictureManager;
    }

    private synchronized app.birds.query.NoteRepository noteRepository() {
        if (noteRepository == null) {
            // Built through the picture repository factory and then reused by both pictureManager
            // and cacheCoordinator.
            noteRepository = app.birds.query.PictureRepoFactory.providePictureRepo(daoFactory, daoSession());
        }
        return noteRepository;
    }

    private synchronized app.birds.query.CacheCoordinator cacheCoordinator() {
        if (cacheCoordinator == null) {
            // Takes six repositories. The ones built earlier (birdQueries, noteRepository) are
            // reused, while eggRepo, pairRepo, clutchRepository and specieRepository are created
            // here on first use if still null.
            cacheCoordinator = app.inject.DriveFileStoreFactory.provideDriveSyncer(serviceModule, birdQueries(), eggRepo(), pairRepo(), noteRepository(), clutchRepository(), specieRepository());
        }
        return cacheCoordinator;
    }

    private synchronized app.birds.query.EggRepo eggRepo() {
        if (eggRepo == null) {
            // Simple repositories from here to varietyRepository follow one pattern: a static
            // factory call with daoFactory and the cached daoSession(), executed once.
            eggRepo = app.birds.query.EggRepoFactory.provideEggRepo(daoFactory, daoSession());
        }
        return eggRepo;
    }

    private synchronized app.birds.query.PairRepo pairRepo() {
        if (pairRepo == null) {
            pairRepo = app.birds.query.PairRepoFactory.providePairRepo(daoFactory, daoSession());
        }
        return pairRepo;
    }

    private synchronized app.birds.query.ClutchRepository clutchRepository() {
        if (clutchRepository == null) {
            clutchRepository = app.birds.query.ClutchRepoFactory.provideClutchRepo(daoFactory, daoSession());
        }
        return clutchRepository;
    }

    private synchronized app.birds.query.SpecieRepository specieRepository() {
        if (specieRepository == null) {
            specieRepository = app.birds.query.SpecieRepoFactory.provideSpecieRepo(daoFactory, daoSession());
        }
        return specieRepository;
    }

    private synchronized android.content.SharedPreferences sharedPreferences() {
        if (sharedPreferences == null) {
            // One preferences object shared by the services, the list and picture fragments, and
            // filterHolder, settingsStore and statsSettings. A change made through any of them is
            // visible to the others.
            sharedPreferences = app.di.PreferencesFactory.providePreferences(appModule);
        }
        return sharedPreferences;
    }

    private synchronized dao.AttachmentStore attachmentStore() {
        if (attachmentStore == null) {
            // Calls daoFactory directly instead of a static factory class, but is cached the same
            // way. It is shared by birdService and treatmentService.
            attachmentStore = daoFactory.attachmentStore(daoSession());
        }
        return attachmentStore;
    }

    private synchronized app.inject.SpecieManager specieManager() {
        if (specieManager == null) {
            // Needs appHelper and cacheCoordinator besides the specie, mutation and variety
            // repositories. Specie, mutation, variety and preference screens all get this one
            // manager.
            specieManager = app.inject.ExportServiceFactory.provide(serviceModule, specieRepository(), birdQueries(), mutationRepo(), varietyRepository(), sharedPreferences(), appHelper(), cacheCoordinator());
        }
        return specieManager;
    }

    private synchronized app.birds.query.MutationRepo mutationRepo() {
        if (mutationRepo == null) {
            mutationRepo = app.birds.query.MutationRepoFactory.provideMutationRepo(daoFactory, daoSession());
        }
        return mutationRepo;
    }

    private synchronized app.birds.query.VarietyRepository varietyRepository() {
        if (varietyRepository == null) {
            varietyRepository = app.birds.query.VarietyRepoFactory.provideVarietyRepo(daoFactory, daoSession());
        }
        return varietyRepository;
    }

    private synchronized app.notes.FilterHolder filterHolder() {
        if (filterHolder == null) {
            // Built only from preferences. Bird, pair, expense and treatment lists and their
            // filter screens share this one holder, so a filter set on one screen is seen by the
            // others.
            filterHolder = app.inject.PreferencesRepositoryFactory.provide(serviceModule, sharedPreferences());
        }
        return filterHolder;
    }

    private synchronized app.inject.ExpenseService expenseService() {
        if (expenseService == null) {
            // Depends on birdSaleManager, which in turn needs birdQueries and contactManager.
            // Expense forms, charts, lists and load tasks all share this instance.
            expenseService = app.inject.SessionProviderFactory.provide(serviceModule, expenseRepo(), birdSaleManager());
        }
        return expenseService;
    }

    private synchronized app.birds.query.ExpenseRepo expenseRepo() {
        if (expenseRepo == null) {
            expenseRepo = app.birds.query.ExpenseRepoFactory.provideExpenseRepo(daoFactory, daoSession());
        }
        return expenseRepo;
    }

    private synchronized app.inject.BirdSaleManager birdSaleManager() {
        if (birdSaleManager == null) {
            // Uses the same contactManager instance as birdService. It fills the sell form's
            // injectBirdService slot and the base list's sale manager.
            birdSaleManager = app.inject.RecordRepositoryFactory.provide(serviceModule, birdQueries(), contactManager());
        }
        return birdSaleManager;
    }

    private synchronized app.inject.SettingsStore settingsStore() {
        if (settingsStore == null) {
            // Built from preferences alone. The detail, share and preferences screens use it under
            // different slot names.
            settingsStore = app.inject.BackupStoreFactory.provide(serviceModule, sharedPreferences());
        }
        return settingsStore;
    }

    private synchronized app.inject.EggManager eggManager() {
        if (eggManager == null) {
            // Needs birdService. A first call from a clutch or egg screen therefore builds the
            // whole bird chain described at birdService() before this manager exists.
            eggManager = app.inject.BackupRestorerFactory.provideBackupRestorer(serviceModule, clutchRepository(), eggRepo(), birdService(), sharedPreferences(), cacheCoordinator());
        }
        return eggManager;
    }

    private synchronized app.inject.PairService pairService() {
        if (pairService == null) {
            // Uses the repositories cached by cacheCoordinator and birdQueries, plus preferences.
            // It is handed to pair, clutch, specie, bird detail and chooser screens.
            pairService = app.inject.SyncRepositoryFactory.provide(serviceModule, pairRepo(), birdQueries(), clutchRepository(), eggRepo(), cacheCoordinator(), sharedPreferences());
        }
        return pairService;
    }

    private synchronized app.inject.NotificationPermission notificationPermission() {
        if (notificationPermission == null) {
            // Combines preferences with context. The clutch detail screen uses it as a permission
            // checker, and the preferences screen as a feature gate.
            notificationPermission = app.inject.ContextPreferencesFactory.provide(serviceModule, sharedPreferences(), context());
        }
        return notificationPermission;
    }

    /**
     * Uncached: HomeActivity gets a new ThemeHelper each time it is injected, built on the cached
     * context.
     */
    private app.support.ThemeHelper themeHelper() {
        return new app.support.ThemeHelper(context());
    }

    private synchronized app.inject.CategoryManager categoryManager() {
        if (categoryManager == null) {
            // Shares expenseRepo with expenseService, so categories and expenses read through one
            // repository instance.
            categoryManager = app.inject.StatsLoaderFactory.provideStatsLoader(serviceModule, categoryRepository(), expenseRepo());
        }
        return categoryManager;
    }

    private synchronized app.birds.query.CategoryRepository categoryRepository() {
        if (categoryRepository == null) {
            categoryRepository = app.birds.query.CategoryRepoFactory.provideCategoryRepo(daoFactory, daoSession());
        }
        return categoryRepository;
    }

    /**
     * A new presenter on each call. The type queries and counter it receives are cached, so every
     * TypeFormFragment gets its own presenter over shared services.
     */
    private mvp.TypeFormPresenter typeFormPresenter() {
        return new mvp.TypeFormPresenter(typeQueries(), typeCounter(), eventBus());
    }

    private synchronized service.TypeQueries typeQueries() {
        if (typeQueries == null) {
            // A view over typeService. The first call here builds typeService, which in turn
            // builds typeQuery, typeStore and countStore.
            typeQueries = repository.TypeQueriesProvider.provide(bindingFactory, typeService());
        }
        return typeQueries;
    }

    private synchronized Object typeService() {
        if (typeService == null) {
            // Argument order matters for construction: typeQuery() runs first, so typeStore() and
            // countStore() find it already cached rather than building it twice.
            typeService = repository.TypeServiceProvider.provide(bindingFactory, typeQuery(), typeStore(), countStore());
        }
        return typeService;
    }

    private synchronized dao.TypeQuery typeQuery() {
        if (typeQuery == null) {
            // The one type query from the session. Both typeStore and countStore are derived from
            // it instead of from daoSession directly.
            typeQuery = daoFactory.typeQuery(daoSession());
        }
        return typeQuery;
    }

    private synchronized dao.TypeStore typeStore() {
        if (typeStore == null) {
            // Built from the cached typeQuery, not the session, so it depends on typeQuery()
            // having succeeded.
            typeStore = daoFactory.typeStore(typeQuery());
        }
        return typeStore;
    }

    private synchronized dao.CountStore countStore() {
        if (countStore == null) {
            // Same pattern as typeStore: one store derived from the shared typeQuery.
            countStore = daoFactory.countStore(typeQuery());
        }
        return countStore;
    }

    private synchronized service.TypeCounter typeCounter() {
        if (typeCounter == null) {
            // A second view over the same typeService that typeQueries wraps. Counts and queries
            // therefore come from one service.
            typeCounter = repository.TypeCounterProvider.provide(bindingFactory, typeService());
        }
        return typeCounter;
    }

    private synchronized app.inject.BirdFamilyService birdFamilyService() {
        if (birdFamilyService == null) {
            // Needs only birdQueries and pairRepo. It fills kinship-checker and bird-repository
            // slots in pair forms, bird detail and the bird summary and pair lists.
            birdFamilyService = app.inject.BirdDaoFactory.provide(serviceModule, birdQueries(), pairRepo());
        }
        return birdFamilyService;
    }

    /**
     * Uncached, but wraps the shared appHelper. PairDetailFragment receives a new one on each
     * injection.
     */
    private formatters.SpeciesNameFormatter speciesNameFormatter() {
        return new formatters.SpeciesNameFormatter(appHelper());
    }

    private synchronized app.inject.BackupTipManager backupTipManager() {
        if (backupTipManager == null) {
            // Its first call also builds backupStatus and the whole birdService chain. The list
            // and chooser screens receive it as tip preferences, load state and syncer.
            backupTipManager = app.inject.BackupTipManagerFactory.provideBackupTipManager(serviceModule, sharedPreferences(), backupStatus(), birdService());
        }
        return backupTipManager;
    }

    private synchronized com.telvelix.dm_backupdrive.BackupStatus backupStatus() {
        if (backupStatus == null) {
            // Built from context only. Auto-backup, preferences and the backup tip manager share
            // this one status object.
            backupStatus = app.inject.BackupStatusFactory.provideBackupStatus(serviceModule, context());
        }
        return backupStatus;
    }

    private synchronized app.formatters.ListSorter listSorter() {
        if (listSorter == null) {
            // Built from appHelper and sectionFactory, the same pair mutationFormatter uses.
            // Specie list, specie chooser and specieExporter share it.
            listSorter = app.notes.ControllerFactory.provideController(componentModule, appHelper(), sectionFactory());
        }
        return listSorter;
    }

    /**
     * Uncached. EggsNotificationJobService receives one EggsHelper directly, and eggsChecker()
     * builds a second, separate one for the checker.
     */
    private eggs.EggsHelper eggsHelper() {
        return new eggs.EggsHelper(context());
    }

    private eggs.EggsChecker eggsChecker() {
        // Each call builds a new checker, while notificationScheduler inside it is the cached
        // shared instance.
        return new eggs.EggsChecker(context(), notificationScheduler(), eggsHelper());
    }

    private synchronized app.inject.NotificationScheduler notificationScheduler() {
        if (notificationScheduler == null) {
            // Built from pairSchedule and preferences. The sync receiver, the auto-backup service
            // and every eggsChecker share this one scheduler.
            notificationScheduler = app.inject.ProfileRepositoryFactory.provide(serviceModule, pairSchedule(), sharedPreferences());
        }
        return notificationScheduler;
    }

    private synchronized app.birds.query.PairSchedule pairSchedule() {
        if (pairSchedule == null) {
            // Created from the session on first use. Only notificationScheduler depends on it.
            pairSchedule = app.birds.query.PairScheduleFactory.providePairSchedule(daoFactory, daoSession());
        }
        return pairSchedule;
    }

    private com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailPresenter treatmentDetailPresenter() {
        // A new presenter per injection. Summaries, source and loader are cached views over one
        // treatmentService. The method reference is cast so it targets the ErrorHandler interface
        // the constructor expects.
        return new com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailPresenter(treatmentSummaries(), treatmentSource(), treatmentLoader(), (com.telvelix.dm_recyclerview.view.ErrorHandler) app.support.ErrorReporter::report, eventBus());
    }

    private synchronized service.TreatmentSummaries treatmentSummaries() {
        if (treatmentSummaries == null) {
            treatmentSummaries = repository.TreatmentSummariesProvider.provide(bindingFactory, treatmentService());
        }
        return treatmentSummaries;
    }

    private synchronized Object treatmentService() {
        if (treatmentService == null) {
            // Arguments run left to right: treatmentRepository() first, so treatmentStore() reuses
            // it. dateStore, the shared attachmentStore and birdQueries follow.
            treatmentService = repository.TreatmentServiceProvider.provide(bindingFactory, treatmentRepository(), treatmentStore(), dateStore(), attachmentStore(), birdQueries());
        }
        return treatmentService;
    }

    private synchronized dao.TreatmentRepository treatmentRepository() {
        if (treatmentRepository == null) {
            // Created from the session and reused by treatmentStore and treatmentExporter.
            treatmentRepository = daoFactory.treatmentRepo(daoSession());
        }
        return treatmentRepository;
    }

    private synchronized dao.TreatmentStore treatmentStore() {
        if (treatmentStore == null) {
            // Derived from treatmentRepository rather than from the session, the same pattern as
            // typeStore with typeQuery.
            treatmentStore = daoFactory.treatmentStore(treatmentRepository());
        }
        return treatmentStore;
    }

    private synchronized dao.DateStore dateStore() {
        if (dateStore == null) {
            // The session-backed date store consumed only by treatmentService.
            dateStore = daoFactory.dateStore(daoSession());
        }
        return dateStore;
    }

    private synchronized service.TreatmentSource treatmentSource() {
        if (treatmentSource == null) {
            // Used by both treatment presenters, the bird chooser (as injectBirdSource) and
            // treatmentExporter, all receiving this one instance.
            treatmentSource = repository.TreatmentSourceProvider.provide(bindingFactory, treatmentService());
        }
        return treatmentSource;
    }

    private synchronized service.TreatmentLoader treatmentLoader() {
        if (treatmentLoader == null) {
            // Built by the provider named TreatmentRepositoryProvider. Treatment lists and the
            // calendar use this loader as a repository, presenter and load use case.
            treatmentLoader = repository.TreatmentRepositoryProvider.provide(bindingFactory, treatmentService());
        }
        return treatmentLoader;
    }

    /**
     * Uncached: each treatment detail or form fragment injection creates its own Router.
     */
    private app.nav.Router router() {
        return new app.nav.Router();
    }

    private com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerPresenter treatmentFormCalendarPickerPresenter() {
        // A new picker presenter per fragment, sharing only the event bus.
        return new com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerPresenter(eventBus());
    }

    private com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormPresenter treatmentFormPresenter() {
        // Like the detail presenter, but with treatmentSaver in place of treatmentSummaries. It
        // uses the same error reference cast and the shared bus.
        return new com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormPresenter(treatmentSaver(), treatmentSource(), treatmentLoader(), (com.telvelix.dm_recyclerview.view.ErrorHandler) app.support.ErrorReporter::report, eventBus());
    }

    private synchronized service.TreatmentSaver treatmentSaver() {
        if (treatmentSaver == null) {
            // Built by DateRangeQueriesProvider over treatmentService. Only treatmentFormPresenter
            // uses it.
            treatmentSaver = repository.DateRangeQueriesProvider.provide(bindingFactory, treatmentService());
        }
        return treatmentSaver;
    }

    private synchronized service.TypeRepository typeRepository() {
        if (typeRepository == null) {
            // A third view over typeService. The item chooser and the type list read through it.
            typeRepository = repository.TypeRepositoryProvider.provide(bindingFactory, typeService());
        }
        return typeRepository;
    }

    private synchronized app.inject.StatsSettings statsSettings() {
        if (statsSettings == null) {
            // Reads eggRepo and specieRepository, which cacheCoordinator may have created already,
            // plus preferences. Only the stats screen uses it.
            statsSettings = app.inject.StatsSettingsFactory.provideStatsSettings(serviceModule, eggRepo(), specieRepository(), sharedPreferences());
        }
        return statsSettings;
    }

    /**
     * Uncached: each BootReceiver injection builds new BackgroundServices on the cached context.
     */
    private services.BackgroundServices backgroundServices() {
        return new services.BackgroundServices(context());
    }

    private synchronized app.inject.BirdMetadataBuilder birdMetadataBuilder() {
        if (birdMetadataBuilder == null) {
            // Built from birdQueries and pairRepo. Auto-backup, restore and backup screens share
            // it as their metadata provider.
            birdMetadataBuilder = app.inject.DriveSessionFactory.provideDriveSession(serviceModule, birdQueries(), pairRepo());
        }
        return birdMetadataBuilder;
    }

    private synchronized service.TreatmentDates treatmentDates() {
        if (treatmentDates == null) {
            // Maps treatment data for the calendar screen, from the same treatmentService as the
            // other treatment views.
            treatmentDates = repository.TreatmentDatesProvider.provide(bindingFactory, treatmentService());
        }
        return treatmentDates;
    }

    private synchronized app.report.ExportBundle exportBundle() {
        if (exportBundle == null) {
            // The first call builds all seven exporters in argument order, and with them most of
            // the graph: pairService, birdService, specieManager, listSorter, expenseService,
            // eggManager and the treatment chain.
            exportBundle = app.inject.StatsCalculatorFactory.provideStatsCalculator(serviceModule, pairExporter(), birdExporter(), contestExporter(), specieExporter(), expenseExporter(), eggExporter(), treatmentExporter());
        }
        return exportBundle;
    }

    private synchronized app.export.PairExporter pairExporter() {
        if (pairExporter == null) {
            // Pair export reads through pairService and formats with appHelper.
            pairExporter = app.inject.NoteRepositoryFactory.provide(serviceModule, pairService(), appHelper());
        }
        return pairExporter;
    }

    private synchronized app.export.BirdExporter birdExporter() {
        if (birdExporter == null) {
            // The bird exporter and the contest exporter below both take the cached birdService.
            birdExporter = app.inject.ContestServiceFactory.provide(serviceModule, birdService(), appHelper());
        }
        return birdExporter;
    }

    private synchronized app.export.ContestExporter contestExporter() {
        if (contestExporter == null) {
            // Gets contestDao directly as well as through birdService, reading contests from the
            // shared DAO.
            contestExporter = app.inject.ContestRepositoryFactory.provide(serviceModule, birdService(), contestDao());
        }
        return contestExporter;
    }

    private synchronized app.export.SpecieExporter specieExporter() {
        if (specieExporter == null) {
            // Combines specieManager with listSorter, the same pair the specie list screen
            // receives.
            specieExporter = app.inject.SpeciesRepositoryFactory.provide(serviceModule, specieManager(), listSorter());
        }
        return specieExporter;
    }

    private synchronized app.export.ExpenseExporter expenseExporter() {
        if (expenseExporter == null) {
            // Wraps expenseService alone, so it sees the same expense and sale data as the expense
            // screens.
            expenseExporter = app.inject.PictureStoreFactory.provide(serviceModule, expenseService());
        }
        return expenseExporter;
    }

    private synchronized app.export.EggExporter eggExporter() {
        if (eggExporter == null) {
            // Needs eggManager, whose first build also creates birdService if it is missing.
            eggExporter = app.inject.ImportServiceFactory.provide(serviceModule, appHelper(), eggManager());
        }
        return eggExporter;
    }

    private synchronized app.export.TreatmentExporter treatmentExporter() {
        if (treatmentExporter == null) {
            // Uses the raw treatmentRepository plus treatmentSource rather than treatmentService
            // itself.
            treatmentExporter = app.inject.StatisticsFactory.provideStatistics(serviceModule, treatmentRepository(), treatmentSource());
        }
        return treatmentExporter;
    }

    /**
     * The public typed injectors are called through inject(Object) or directly by callers of
     * AppComponent. Each one sets fields through its *Injector class, one call per field.
     */
    @Override
    public void injectBirdDetailFragment2(app.ui.fragments.BirdDetailFragment2 instance) {
        // Only the bus is set. This fragment's other dependencies, if any, are not provided here.
        app.ui.fragments.BirdDetailFragmentInjector.injectBusRegistry(instance, eventBus());
    }

    @Override
    public void injectBirdViewHolder(com.telvelix.mybirds.view.vh.BirdViewHolder instance) {
        // View holders mostly receive appHelper alone. Because it is cached, every holder of every
        // list shares one helper.
        com.telvelix.mybirds.view.vh.BirdViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectClutchViewHolder(com.telvelix.mybirds.view.vh.ClutchViewHolder instance) {
        com.telvelix.mybirds.view.vh.ClutchViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectExpenseViewHolder(com.telvelix.mybirds.view.vh.ExpenseViewHolder instance) {
        com.telvelix.mybirds.view.vh.ExpenseViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectPairDetailViewHolder(com.telvelix.mybirds.view.vh.PairDetailViewHolder instance) {
        // The only holder that gets two values: a new PairFormatter per holder, set before the
        // shared appHelper.
        com.telvelix.mybirds.view.vh.PairDetailViewHolderInjector.injectPairViewCommon(instance, pairFormatter());
        com.telvelix.mybirds.view.vh.PairDetailViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectEggViewHolder(com.telvelix.mybirds.view.vh.EggViewHolder instance) {
        com.telvelix.mybirds.view.vh.EggViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    /**
     * Intentionally empty body. The map entry still exists, so injecting a TypeViewHolder succeeds
     * and sets nothing.
     */
    @Override
    public void injectTypeViewHolder(com.telvelix.mybirds.arq.adapter.in.types.home.TypeViewHolder instance) {

    }

    @Override
    public void injectTreatmentViewHolder(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentViewHolder instance) {

    }

    @Override
    public void injectContestViewHolder(com.telvelix.mybirds.view.vh.ContestViewHolder instance) {
        com.telvelix.mybirds.view.vh.ContestViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectCategoryViewHolder(com.telvelix.mybirds.view.vh.CategoryViewHolder instance) {

    }

    @Override
    public void injectMutationViewHolder(com.telvelix.mybirds.view.vh.MutationViewHolder instance) {
        // Gets mutationFormatter, whose first construction may also build appHelper and
        // sectionFactory.
        com.telvelix.mybirds.view.vh.MutationViewHolderInjector.injectMutationViewCommon(instance, mutationFormatter());
    }

    @Override
    public void injectPairBirdViewHolder(com.telvelix.mybirds.view.vh.PairBirdViewHolder instance) {
        com.telvelix.mybirds.view.vh.PairBirdViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectHeaderColouredYearViewHolder(com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder instance) {

    }

    @Override
    public void injectBaseNoteViewHolder(com.telvelix.mybirds.view.vh.note.BaseNoteViewHolder instance) {
        // Set through NoteInjector.setDateFormatter, a different helper class and verb than the
        // other holders use, with the same shared appHelper.
        com.telvelix.mybirds.view.vh.note.NoteInjector.setDateFormatter(instance, appHelper());
    }

    @Override
    public void injectBirdFormBasicFragment(com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragment instance) {
        // The first call here can build birdService, specieManager and contactManager. Because
        // contactManager is cached, the one built inside birdService is the instance passed two
        // lines later.
        com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragmentInjector.injectSpecieSource(instance, specieManager());
        com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragmentInjector.injectContactManager(instance, contactManager());
        com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragmentInjector.injectStringResolver(instance, appHelper());
        com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectBirdFormOriginFragment(com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragment instance) {
        com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragmentInjector.injectContactManager(instance, contactManager());
        // appHelper fills the navigator slot here, the same object other screens use as a string
        // resolver.
        com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragmentInjector.injectNavigator(instance, appHelper());
    }

    @Override
    public void injectExpensesViewPagerFragment(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerFragment instance) {
        // The expense pager and the expense chart, list and load task all share the one
        // filterHolder, so filter changes propagate among them.
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerInjector.setFilterHolder(instance, filterHolder());
    }

    @Override
    public void injectExpenseFormFragment(com.telvelix.mybirds.view.expense.ExpenseFormFragment instance) {
        com.telvelix.mybirds.view.expense.ExpenseFormInjector.injectEventBus(instance, eventBus());
        // The injector name says repository, but the value is the cached expenseService.
        com.telvelix.mybirds.view.expense.ExpenseFormInjector.injectExpenseRepository(instance, expenseService());
    }

    @Override
    public void injectBirdDetailFragment(com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragment instance) {
        // Six fields, all shared singletons. settingsStore fills the settings provider slot, and
        // appHelper is set last.
        com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragmentInjector.injectContactManager(instance, contactManager());
        com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragmentInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragmentInjector.injectMutationFormatter(instance, mutationFormatter());
        com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragmentInjector.injectSettingsProvider(instance, settingsStore());
        com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragmentInjector.injectAppHelper(instance, appHelper());
    }

    @Override
    public void injectClutchDetailFragment(ui.clutch.ClutchDetailFragment instance) {
        // All four clutch detail dependencies are cached. eggManager's first build pulls in the
        // bird service chain.
        ui.clutch.ClutchFragmentInjector.setEggManager(instance, eggManager());
        ui.clutch.ClutchFragmentInjector.setPairService(instance, pairService());
        ui.clutch.ClutchFragmentInjector.setEventBus(instance, eventBus());
        ui.clutch.ClutchFragmentInjector.setPermissionChecker(instance, notificationPermission());
    }

    @Override
    public void injectClutchListFragment(app.clutch.ClutchListFragment instance) {
        // eggManager fills the clutch repository slot. The same manager serves the clutch form,
        // egg form, ring dialog, home activity and egg lists.
        app.clutch.ClutchListFragmentInjector.injectClutchRepository(instance, eggManager());
        app.clutch.ClutchListFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectClutchDialogFormFragment(com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment instance) {
        com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragmentInjector.injectClutchManager(instance, eggManager());
        com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragmentInjector.injectEventBus(instance, eventBus());
        // appHelper serves as the text formatter for the clutch form.
        com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragmentInjector.injectTextFormatter(instance, appHelper());
    }

    @Override
    public void injectHomeActivity(com.telvelix.mybirds.view.home.HomeActivity instance) {
        // Gets both a new ThemeHelper and a new SystemUtils (as the browser helper) on every
        // injection, alongside the shared egg manager and bus.
        com.telvelix.mybirds.view.home.HomeActivityInjector.injectEggService(instance, eggManager());
        com.telvelix.mybirds.view.home.HomeActivityInjector.injectThemeHelper(instance, themeHelper());
        com.telvelix.mybirds.view.home.HomeActivityInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.view.home.HomeActivityInjector.injectBrowserHelper(instance, systemUtils());
    }

    @Override
    public void injectExpensesChartFragment(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragment instance) {
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragmentInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragmentInjector.setExpenseRepository(instance, expenseService());
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragmentInjector.setFilterHolder(instance, filterHolder());
        // appHelper supplies chart preferences, alongside the shared bus, expense service and
        // filter holder.
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragmentInjector.setChartPreferences(instance, appHelper());
    }

    @Override
    public void injectEggFormFragment(com.telvelix.mybirds.view.egg.EggFormFragment instance) {
        com.telvelix.mybirds.view.egg.EggFormFragmentInjector.setEggService(instance, eggManager());
        com.telvelix.mybirds.view.egg.EggFormFragmentInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.egg.EggFormFragmentInjector.setTranslator(instance, appHelper());
    }

    @Override
    public void injectRingDialogFormFragment(com.telvelix.mybirds.view.egg.RingDialogFormFragment instance) {
        // birdService and eggManager together: ringing an egg can touch bird and egg data through
        // these shared services.
        com.telvelix.mybirds.view.egg.RingDialogFormFragmentInjector.setBirdService(instance, birdService());
        com.telvelix.mybirds.view.egg.RingDialogFormFragmentInjector.setEggManager(instance, eggManager());
        com.telvelix.mybirds.view.egg.RingDialogFormFragmentInjector.setEventBus(instance, eventBus());
    }

    @Override
    public void injectBirdFormGeneticFragment(com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragment instance) {
        com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectFilterBirdsFragment(com.telvelix.mybirds.view.home.filters.fragments.FilterBirdsFragment instance) {
        // Filter screens receive only filterHolder. The expense filter also gets categoryManager.
        com.telvelix.mybirds.view.home.filters.fragments.FilterBirdsFragmentInjector.setFilter(instance, filterHolder());
    }

    @Override
    public void injectFilterPairsFragment(com.telvelix.mybirds.view.home.filters.fragments.FilterPairsFragment instance) {
        com.telvelix.mybirds.view.home.filters.fragments.FilterPairsFragmentInjector.setFilter(instance, filterHolder());
    }

    @Override
    public void injectFilterExpensesFragment(com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment instance) {
        // categoryManager fills the expenses filter slot, and filterHolder fills the common filter
        // slot.
        com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragmentInjector.setExpensesFilter(instance, categoryManager());
        com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragmentInjector.setCommonFilter(instance, filterHolder());
    }

    @Override
    public void injectAbstractBirdsFilterTransactionsFragment(com.telvelix.mybirds.view.home.filters.fragments.AbstractBirdsFilterTransactionsFragment instance) {
        com.telvelix.mybirds.view.home.filters.fragments.AbstractBirdsFilterTransactionsFragmentInjector.setFilter(instance, filterHolder());
    }

    @Override
    public void injectSpecieDetailFragment(com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragment instance) {
        // Specie detail and the specie and variety dialogs share one specieManager, so a change
        // made in a dialog goes through the same manager the detail reads.
        com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragmentInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragmentInjector.setPairService(instance, pairService());
        com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragmentInjector.setSpecieManager(instance, specieManager());
        com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragmentInjector.setTextHelper(instance, appHelper());
    }

    @Override
    public void injectSpecieDialogFormFragment(com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment instance) {
        com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragmentInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragmentInjector.setSpecieService(instance, specieManager());
        com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragmentInjector.setTextHelper(instance, appHelper());
    }

    @Override
    public void injectVarietyDialogFormFragment(com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment instance) {
        com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragmentInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragmentInjector.setSpecieService(instance, specieManager());
        com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragmentInjector.setTextHelper(instance, appHelper());
    }

    @Override
    public void injectMutationFormFragment(com.telvelix.mybirds.view.specie.fragments.MutationFormFragment instance) {
        com.telvelix.mybirds.view.specie.fragments.MutationFormFragmentInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.specie.fragments.MutationFormFragmentInjector.setSpecieService(instance, specieManager());
    }

    @Override
    public void injectCategoryFormFragment(com.telvelix.mybirds.view.category.CategoryFormFragment instance) {
        com.telvelix.mybirds.view.category.CategoryFormFragmentInjector.injectCategoryManager(instance, categoryManager());
        com.telvelix.mybirds.view.category.CategoryFormFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectCategoryListFragment(lists.CategoryListFragment instance) {
        // The lists-package category fragment. The chooser-package class of the same name is
        // handled by the private overload further down.
        lists.CategoryListFragmentInjector.injectCategoryStore(instance, categoryManager());
        lists.CategoryListFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectTypeFormFragment(com.telvelix.mybirds.arq.adapter.in.types.form.TypeFormFragment instance) {
        // typeFormPresenter() builds a new presenter each time, so reinjecting a fragment replaces
        // its presenter rather than reusing the old one.
        com.telvelix.mybirds.arq.adapter.in.types.form.TypeFormFragmentInjector.injectPresenter(instance, typeFormPresenter());
    }

    @Override
    public void injectContestDetailFragment(com.telvelix.mybirds.view.birddetail.fragments.ContestDetailFragment instance) {
        com.telvelix.mybirds.view.birddetail.fragments.ContestDetailFragmentInjector.injectFormatter(instance, appHelper());
    }

    @Override
    public void injectPairDetailFragment(com.telvelix.mybirds.view.pair.PairDetailFragment instance) {
        // Pair detail and pair form both get pairService, birdService, birdFamilyService and
        // appHelper. Detail also gets a new SpeciesNameFormatter as its detail helper.
        com.telvelix.mybirds.view.pair.PairDetailFragmentInjector.injectPairService(instance, pairService());
        com.telvelix.mybirds.view.pair.PairDetailFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.pair.PairDetailFragmentInjector.injectLocalizer(instance, appHelper());
        com.telvelix.mybirds.view.pair.PairDetailFragmentInjector.injectKinshipChecker(instance, birdFamilyService());
        com.telvelix.mybirds.view.pair.PairDetailFragmentInjector.injectDetailHelper(instance, speciesNameFormatter());
        com.telvelix.mybirds.view.pair.PairDetailFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectPairFormFragment(com.telvelix.mybirds.view.pair.PairFormFragment instance) {
        com.telvelix.mybirds.view.pair.PairFormFragmentInjector.injectPairService(instance, pairService());
        com.telvelix.mybirds.view.pair.PairFormFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.pair.PairFormFragmentInjector.injectSpecieService(instance, specieManager());
        com.telvelix.mybirds.view.pair.PairFormFragmentInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.view.pair.PairFormFragmentInjector.injectKinshipChecker(instance, birdFamilyService());
        com.telvelix.mybirds.view.pair.PairFormFragmentInjector.injectLocalizer(instance, appHelper());
    }

    @Override
    public void injectSpecieDetailActivity(com.telvelix.mybirds.view.specie.activities.SpecieDetailActivity instance) {
        // Uses a class named SpecieDetailActivityHelper instead of an *Injector class. appHelper
        // goes into its presenter slot.
        com.telvelix.mybirds.view.specie.activities.SpecieDetailActivityHelper.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.specie.activities.SpecieDetailActivityHelper.setSpecieService(instance, specieManager());
        com.telvelix.mybirds.view.specie.activities.SpecieDetailActivityHelper.setPresenter(instance, appHelper());
    }

    @Override
    public void injectContestListFragment(app.fragments.ContestListFragment instance) {
        // Contests are listed through birdService, the same instance contestExporter wraps.
        app.fragments.ContestListFragmentInjector.setRepository(instance, birdService());
    }

    /**
     * Empty body. The activity is registered so that inject(Object) finds it.
     */
    @Override
    public void injectMutationActivity(com.telvelix.mybirds.view.specie.activities.MutationActivity instance) {

    }

    @Override
    public void injectBalanceLoadTask(com.telvelix.mybirds.view.home.rvfragments.BalanceLoadTask instance) {
        // BalanceFragmentInjector sets the expense service on the load task.
        com.telvelix.mybirds.view.home.rvfragments.BalanceFragmentInjector.setRepository(instance, expenseService());
    }

    @Override
    public void injectExpensesLoadTask(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesLoadTask instance) {
        // The expenses load task reads the same filterHolder as the expense pager, chart and list.
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesLoadTaskInjector.setRepository(instance, expenseService());
        com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesLoadTaskInjector.setFilterHolder(instance, filterHolder());
    }

    @Override
    public void injectFilterBirdsActivity(com.telvelix.mybirds.view.home.filters.activities.FilterBirdsActivity instance) {

    }

    @Override
    public void injectFilterPairsActivity(com.telvelix.mybirds.view.home.filters.activities.FilterPairsActivity instance) {

    }

    @Override
    public void injectBirdFormActivity(com.telvelix.mybirds.view.birdform.activities.BirdFormActivity instance) {
        com.telvelix.mybirds.view.birdform.activities.BirdFormActivityInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.birdform.activities.BirdFormActivityInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.view.birdform.activities.BirdFormActivityInjector.injectUiHelper(instance, appHelper());
    }

    @Override
    public void injectBirdDetailActivity(com.telvelix.mybirds.view.birddetail.BirdDetailActivity instance) {
        // Five shared services. pairService and birdFamilyService let the detail reach pairs and
        // family data without building new repositories.
        com.telvelix.mybirds.view.birddetail.BirdDetailActivityInjector.setBirdService(instance, birdService());
        com.telvelix.mybirds.view.birddetail.BirdDetailActivityInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.birddetail.BirdDetailActivityInjector.setBirdFamilyService(instance, birdFamilyService());
        com.telvelix.mybirds.view.birddetail.BirdDetailActivityInjector.setPairService(instance, pairService());
        com.telvelix.mybirds.view.birddetail.BirdDetailActivityInjector.setAppHelper(instance, appHelper());
    }

    @Override
    public void injectContestActivity(com.telvelix.mybirds.view.birdform.activities.ContestActivity instance) {

    }

    @Override
    public void injectPairFormActivity(com.telvelix.mybirds.view.pair.PairFormActivity instance) {

    }

    @Override
    public void injectPairDetailActivity(com.telvelix.mybirds.view.pair.PairDetailActivity instance) {
        // Pair detail activity and pair detail fragment receive the same pairService, localizer
        // and bus instances.
        com.telvelix.mybirds.view.pair.PairDetailActivityInjector.injectPairService(instance, pairService());
        com.telvelix.mybirds.view.pair.PairDetailActivityInjector.injectLocalizer(instance, appHelper());
        com.telvelix.mybirds.view.pair.PairDetailActivityInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectNoteActivity(com.telvelix.mybirds.view.birdform.activities.NoteActivity instance) {

    }

    @Override
    public void injectSellFormFragment(com.telvelix.mybirds.view.birddetail.fragments.SellFormFragment instance) {
        // The bird service slot receives birdSaleManager, not birdService. contactManager goes
        // into the contact repository slot.
        com.telvelix.mybirds.view.birddetail.fragments.SellFormFragmentInjector.injectBirdService(instance, birdSaleManager());
        com.telvelix.mybirds.view.birddetail.fragments.SellFormFragmentInjector.injectContactRepository(instance, contactManager());
        com.telvelix.mybirds.view.birddetail.fragments.SellFormFragmentInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.view.birddetail.fragments.SellFormFragmentInjector.injectAppHelper(instance, appHelper());
    }

    @Override
    public void injectExpenseListFragment(app.ui.lists.ExpenseListFragment instance) {
        // sectionFactory and sharedPreferences are set besides the expense service. The bus is set
        // last.
        app.ui.lists.ExpenseListFragmentInjector.injectExpenseService(instance, expenseService());
        app.ui.lists.ExpenseListFragmentInjector.injectSectionFactory(instance, sectionFactory());
        app.ui.lists.ExpenseListFragmentInjector.injectFilterHolder(instance, filterHolder());
        app.ui.lists.ExpenseListFragmentInjector.injectPreferences(instance, sharedPreferences());
        app.ui.lists.ExpenseListFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectShareTextFragment(com.telvelix.mybirds.view.share.ShareTextFragment instance) {
        // settingsStore is shared with the bird detail and preferences screens.
        com.telvelix.mybirds.view.share.ShareTextFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.share.ShareTextFragmentInjector.injectSettings(instance, settingsStore());
        com.telvelix.mybirds.view.share.ShareTextFragmentInjector.injectTextFormatter(instance, appHelper());
    }

    @Override
    public void injectPictureViewerFragment(com.telvelix.mybirds.view.imageviewer.PictureViewerFragment instance) {
        com.telvelix.mybirds.view.imageviewer.PictureViewerInjector.injectEventBus(instance, eventBus());
        // pictureManager serves the viewer. It is the same instance that backup and the
        // preferences rotation store use.
        com.telvelix.mybirds.view.imageviewer.PictureViewerInjector.injectPictureService(instance, pictureManager());
        com.telvelix.mybirds.view.imageviewer.PictureViewerInjector.injectDateFormatter(instance, appHelper());
    }

    @Override
    public void injectPictureViewerActivity(com.telvelix.mybirds.view.imageviewer.PictureViewerActivity instance) {

    }

    @Override
    public void injectPairChooserFragment(chooser.PairChooserFragment instance) {
        // sectionFactory serves as the pair filter. Only the pair repository slot gets
        // pairService.
        chooser.PairChooserInjector.injectPairFilter(instance, sectionFactory());
        chooser.PairChooserInjector.injectPairRepository(instance, pairService());
    }

    @Override
    public void injectBirdListFragment(lists.BirdListFragment instance) {
        // The bird list is the only list given backupTipManager as tip preferences. Its first use
        // builds backupStatus too.
        lists.BirdListFragmentInjector.injectBirdStore(instance, birdService());
        lists.BirdListFragmentInjector.injectEventBus(instance, eventBus());
        lists.BirdListFragmentInjector.injectFilterStore(instance, filterHolder());
        lists.BirdListFragmentInjector.injectHeaderFactory(instance, sectionFactory());
        lists.BirdListFragmentInjector.injectTipPreferences(instance, backupTipManager());
    }

    @Override
    public void injectSpecieListFragment(lists.SpecieListFragment instance) {
        lists.SpecieListFragmentInjector.injectEventBus(instance, eventBus());
        // specieManager and listSorter are set under names that suggest the opposite roles, store
        // and repository. Both are cached singletons.
        lists.SpecieListFragmentInjector.injectSpecieStore(instance, specieManager());
        lists.SpecieListFragmentInjector.injectSpecieRepository(instance, listSorter());
    }

    @Override
    public void injectSpecieChooserFragment(chooser.SpecieChooserFragment instance) {
        // The specie chooser gets five values. The specie repository slot receives specieManager,
        // and the specie service slot receives listSorter.
        chooser.SpecieChooserInjector.injectEventBus(instance, eventBus());
        chooser.SpecieChooserInjector.injectSpecieRepository(instance, specieManager());
        chooser.SpecieChooserInjector.injectSpecieService(instance, listSorter());
        chooser.SpecieChooserInjector.injectLoadState(instance, backupTipManager());
        chooser.SpecieChooserInjector.injectNameTranslator(instance, appHelper());
    }

    @Override
    public void injectEggStatusPickerFragment(chooser.EggStatusPickerFragment instance) {
        chooser.EggStatusPickerInjector.setLabeler(instance, appHelper());
    }

    @Override
    public void injectMutationChooserFragment(chooser.MutationChooserFragment instance) {
        chooser.MutationChooserInjector.injectEventBus(instance, eventBus());
        // mutationFormatter is set into the mutation service slot, and specieManager into the
        // mutation repository slot.
        chooser.MutationChooserInjector.injectMutationService(instance, mutationFormatter());
        chooser.MutationChooserInjector.injectMutationRepository(instance, specieManager());
        chooser.MutationChooserInjector.injectLoadState(instance, backupTipManager());
    }

    @Override
    public void injectColorPickerFragment(colors.ColorPickerFragment instance) {
        // Uses ColorFragmentBinder.bindEventBus. Only the bus is needed.
        colors.ColorFragmentBinder.bindEventBus(instance, eventBus());
    }

    @Override
    public void injectVarietyPickerFragment(chooser.VarietyPickerFragment instance) {
        // backupTipManager fills the syncer slot for the variety picker.
        chooser.VarietyPickerInjector.setRepository(instance, specieManager());
        chooser.VarietyPickerInjector.setSyncer(instance, backupTipManager());
        chooser.VarietyPickerInjector.setEventBus(instance, eventBus());
    }

    @Override
    public void injectEggsNotificationJobService(com.telvelix.mybirds.notifications.eggs.EggsNotificationJobService instance) {
        // The helper set here and the one inside eggsChecker() are two separate EggsHelper
        // objects, because neither provider caches.
        com.telvelix.mybirds.notifications.eggs.EggsNotificationJobServiceInjector.setEggsHelper(instance, eggsHelper());
        com.telvelix.mybirds.notifications.eggs.EggsNotificationJobServiceInjector.setEggsChecker(instance, eggsChecker());
    }

    @Override
    public void injectTreatmentsViewPagerFragment(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerFragment instance) {
        // The treatments pager shares filterHolder with the treatments list and filter fragment.
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerInjector.injectFilterHolder(instance, filterHolder());
    }

    @Override
    public void injectBirdSummaryFragment(app.ui.fragments.BirdSummaryFragment instance) {
        app.ui.fragments.BirdSummaryFragmentInjector.injectBusRegistry(instance, eventBus());
        // birdFamilyService fills the bird repository slot, both here and in the bird pair list.
        app.ui.fragments.BirdSummaryFragmentInjector.injectBirdRepository(instance, birdFamilyService());
        app.ui.fragments.BirdSummaryFragmentInjector.injectStringResolver(instance, appHelper());
    }

    @Override
    public void injectAbstractClutchSummaryViewHolder(com.telvelix.mybirds.view.vh.AbstractClutchSummaryViewHolder instance) {
        com.telvelix.mybirds.view.vh.AbstractClutchSummaryViewHolderInjector.injectViewUtils(instance, appHelper());
    }

    @Override
    public void injectNoteEditListFragment(app.fragments.NoteEditListFragment instance) {
        // The note, contest edit and picture lists use appHelper as a focus helper.
        app.fragments.NoteEditListFragmentInjector.setFocusHelper(instance, appHelper());
    }

    @Override
    public void injectPictureList(app.fragments.PictureListFragment instance) {
        // The picture list gets five fields, including the shared preferences and pictureManager.
        app.fragments.PictureListFragmentInjector.setRepository(instance, birdService());
        app.fragments.PictureListFragmentInjector.setEventBus(instance, eventBus());
        app.fragments.PictureListFragmentInjector.setPictureManager(instance, pictureManager());
        app.fragments.PictureListFragmentInjector.setPreferences(instance, sharedPreferences());
        app.fragments.PictureListFragmentInjector.setFocusHelper(instance, appHelper());
    }

    @Override
    public void injectContestEditListFragment(app.fragments.ContestEditListFragment instance) {
        app.fragments.ContestEditListFragmentInjector.setFocusHelper(instance, appHelper());
    }

    @Override
    public void injectStatusPickerFragment(chooser.StatusPickerFragment instance) {
        // Both status pickers only need appHelper as a labeler.
        chooser.StatusPickerInjector.setLabeler(instance, appHelper());
    }

    @Override
    public void injectTreatmentDetailFragment(com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailFragment instance) {
        // Each injection creates both a new TreatmentDetailPresenter and a new Router.
        com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailFragmentInjector.injectPresenter(instance, treatmentDetailPresenter());
        com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailFragmentInjector.injectRouter(instance, router());
    }

    @Override
    public void injectEditableListFragment(app.notes.EditableListFragment instance) {
        // NoteFragmentInjector sets birdService as the repository for any EditableListFragment
        // subclass without its own entry.
        app.notes.NoteFragmentInjector.injectRepository(instance, birdService());
    }

    /**
     * Empty body. This registration makes every unregistered BaseDialogFragment subclass resolve
     * here without error.
     */
    @Override
    public void injectBaseDialogFragment(app.dialogs.BaseDialogFragment instance) {

    }

    @Override
    public void injectBaseListFragment(lists.BaseListFragment instance) {
        // Fallback for list subclasses without an entry. Those get sale manager, bus, filters,
        // section factory and preferences, but no bird service.
        lists.BaseListFragmentInjector.injectBirdSaleManager(instance, birdSaleManager());
        lists.BaseListFragmentInjector.injectEventBus(instance, eventBus());
        lists.BaseListFragmentInjector.injectFilterStore(instance, filterHolder());
        lists.BaseListFragmentInjector.injectHeaderFactory(instance, sectionFactory());
        lists.BaseListFragmentInjector.injectPreferences(instance, sharedPreferences());
    }

    @Override
    public void injectBaseEggListFragment(lists.BaseEggListFragment instance) {
        // Fallback for egg lists. Only the egg store (eggManager) and the bus are set.
        lists.BaseEggListFragmentInjector.injectEggStore(instance, eggManager());
        lists.BaseEggListFragmentInjector.injectEventBus(instance, eventBus());
    }

    @Override
    public void injectTreatmentsFilterActivity(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterActivity instance) {

    }

    @Override
    public void injectTreatmentsFilterFragment(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterFragment instance) {
        // Only the filter holder is set on the treatments filter fragment.
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterInjector.injectFilterHolder(instance, filterHolder());
    }

    @Override
    public void injectDatePickerFragment(app.dialogs.DatePickerFragment instance) {

    }

    @Override
    public void injectTreatmentFormCalendarPickerFragment(com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerFragment instance) {
        // A new calendar picker presenter per fragment.
        com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerInjector.setPresenter(instance, treatmentFormCalendarPickerPresenter());
    }

    @Override
    public void injectTreatmentFormFragment(com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragment instance) {
        // The form gets a new presenter and a new Router, the latter in the helper slot.
        com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragmentInjector.setPresenter(instance, treatmentFormPresenter());
        com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragmentInjector.setHelper(instance, router());
    }

    @Override
    public void injectItemChooserFragment(com.telvelix.mybirds.view.choosers.ItemChooserFragment instance) {
        // Generic item chooser backed by typeRepository.
        com.telvelix.mybirds.view.choosers.ItemChooserFragmentInjector.injectTypeRepository(instance, typeRepository());
    }

    @Override
    public void injectBirdChooserFragment(com.telvelix.mybirds.view.choosers.BirdChooserFragment instance) {
        // The bird chooser gets appHelper, birdService, pairService and sectionFactory as its bird
        // filter.
        com.telvelix.mybirds.view.choosers.BirdChooserFragmentInjector.injectAppHelper(instance, appHelper());
        com.telvelix.mybirds.view.choosers.BirdChooserFragmentInjector.injectBirdService(instance, birdService());
        com.telvelix.mybirds.view.choosers.BirdChooserFragmentInjector.injectPairService(instance, pairService());
        com.telvelix.mybirds.view.choosers.BirdChooserFragmentInjector.injectBirdFilter(instance, sectionFactory());
    }

    @Override
    public void injectContactChooserFragment(com.telvelix.mybirds.view.choosers.ContactChooserFragment instance) {
        // The contact chooser uses the same contactManager as bird forms and the sell form.
        com.telvelix.mybirds.view.choosers.ContactChooserFragmentInjector.injectContactManager(instance, contactManager());
        com.telvelix.mybirds.view.choosers.ContactChooserFragmentInjector.injectContactFilter(instance, sectionFactory());
    }

    @Override
    public void injectStatsFragment(com.telvelix.mybirds.view.home.stats.StatsFragment instance) {
        // statsSettings' first build reads the egg and specie repositories.
        com.telvelix.mybirds.view.home.stats.StatsFragmentInjector.setStatsSettings(instance, statsSettings());
        com.telvelix.mybirds.view.home.stats.StatsFragmentInjector.setAppHelper(instance, appHelper());
    }

    @Override
    public void injectBootReceiver(com.telvelix.mybirds.BootReceiver instance) {
        // The boot receiver gets fresh BackgroundServices on every injection.
        com.telvelix.mybirds.BootReceiverInjector.setBackgroundServices(instance, backgroundServices());
    }

    @Override
    public void injectSyncPictureExceptionReceiver(com.telvelix.mybirds.notifications.backup.SyncPictureExceptionReceiver instance) {
        // The notificationScheduler fills the sync service slot.
        com.telvelix.mybirds.notifications.backup.SyncPictureExceptionReceiverInjector.setSyncService(instance, notificationScheduler());
    }

    @Override
    public void injectAutoBackupJobIntentService(com.telvelix.mybirds.AutoBackupJobIntentService instance) {
        // The auto-backup service receives five shared objects, including the raw context and
        // pictureManager as its backup file provider.
        com.telvelix.mybirds.AutoBackupJobIntentServiceInjector.setMetadataProvider(instance, birdMetadataBuilder());
        com.telvelix.mybirds.AutoBackupJobIntentServiceInjector.setBackupStatus(instance, backupStatus());
        com.telvelix.mybirds.AutoBackupJobIntentServiceInjector.setContext(instance, context());
        com.telvelix.mybirds.AutoBackupJobIntentServiceInjector.setQuotaNotifier(instance, notificationScheduler());
        com.telvelix.mybirds.AutoBackupJobIntentServiceInjector.setBackupFileProvider(instance, pictureManager());
    }

    @Override
    public void injectTreatmentListFragment(app.ui.fragments.TreatmentListFragment instance) {
        // The treatment list gets the bus, sectionFactory as mapper, and treatmentLoader.
        app.ui.fragments.TreatmentListFragmentInjector.injectBusRegistry(instance, eventBus());
        app.ui.fragments.TreatmentListFragmentInjector.injectTreatmentMapper(instance, sectionFactory());
        app.ui.fragments.TreatmentListFragmentInjector.injectTreatmentRepository(instance, treatmentLoader());
    }

    @Override
    public void injectBirdPairListFragment(app.ui.fragments.BirdPairListFragment instance) {
        // The bird pair list gets the same three values as the bird summary fragment.
        app.ui.fragments.BirdPairListFragmentInjector.injectBusRegistry(instance, eventBus());
        app.ui.fragments.BirdPairListFragmentInjector.injectBirdRepository(instance, birdFamilyService());
        app.ui.fragments.BirdPairListFragmentInjector.injectStringResolver(instance, appHelper());
    }

    @Override
    public void injectBirdPairsFragment(app.ui.fragments.BirdPairsFragment instance) {
        // The bird pairs fragment gets five values, with pairService in the pairing repository
        // slot.
        app.ui.fragments.BirdPairsFragmentInjector.injectBirdService(instance, birdService());
        app.ui.fragments.BirdPairsFragmentInjector.injectBusRegistry(instance, eventBus());
        app.ui.fragments.BirdPairsFragmentInjector.injectBirdFamilyService(instance, birdFamilyService());
        app.ui.fragments.BirdPairsFragmentInjector.injectPairingRepository(instance, pairService());
        app.ui.fragments.BirdPairsFragmentInjector.injectStringResolver(instance, appHelper());
    }

    @Override
    public void injectTypeListFragment(com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragment instance) {
        // The type list shares typeRepository with the item chooser.
        com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragmentInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragmentInjector.injectRepository(instance, typeRepository());
    }

    @Override
    public void injectHomePreferencesFragment(com.telvelix.mybirds.view.home.preferences.HomePreferencesFragment instance) {
        // The widest injector: ten shared services under setting-specific names. Its first call
        // may build nearly every service singleton in the component.
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setBackupStatus(instance, backupStatus());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setBirdService(instance, birdService());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setEggsStore(instance, eggManager());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setEventBus(instance, eventBus());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setAppSettings(instance, filterHolder());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setFeatureGate(instance, notificationPermission());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setRotationStore(instance, pictureManager());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setThemeStore(instance, settingsStore());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setSpecieSelection(instance, specieManager());
        com.telvelix.mybirds.view.home.preferences.HomePreferencesInjector.setNameResolver(instance, appHelper());
    }

    @Override
    public void injectTreatmentsCalendarFragment(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarFragment instance) {
        // The calendar gets treatmentLoader as its presenter and treatmentDates as its calendar
        // mapper.
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarInjector.injectPresenter(instance, treatmentLoader());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarInjector.injectCalendarMapper(instance, treatmentDates());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarInjector.injectFormatter(instance, appHelper());
    }

    @Override
    public void injectTreatmentsListFragment(com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListFragment instance) {
        // The treatments list shares filterHolder, sectionFactory and treatmentLoader with the
        // other treatment screens.
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListInjector.injectEventBus(instance, eventBus());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListInjector.injectFilterHolder(instance, filterHolder());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListInjector.injectListMapper(instance, sectionFactory());
        com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListInjector.injectLoadUseCase(instance, treatmentLoader());
    }

    private void injectMutationListFragment(app.ui.lists.MutationListFragment instance) {
        app.ui.lists.MutationListFragmentInjector.injectEventBus(instance, eventBus());
        app.ui.lists.MutationListFragmentInjector.injectMutationMapper(instance, mutationFormatter());
        app.ui.lists.MutationListFragmentInjector.injectMutationRepository(instance, specieManager());
    }

    /**
     * The variety list uses the same specieManager as the variety picker and dialog.
     */
    private void injectVarietyListFragment(app.ui.lists.VarietyListFragment instance) {
        app.ui.lists.VarietyListFragmentInjector.injectEventBus(instance, eventBus());
        app.ui.lists.VarietyListFragmentInjector.injectVarietyRepository(instance, specieManager());
    }

    private void injectAppRestoreIntroFragment(app.restore.AppRestoreIntroFragment instance) {
        // Gets a fresh SystemUtils.
        app.restore.RestoreIntroInjector.setSystemUtils(instance, systemUtils());
    }

    private void injectBackupRestoreFragment(app.restore.BackupRestoreFragment instance) {
        // cacheCoordinator serves as the restore progress controller, so restore works on the same
        // cached repositories as the rest of the app.
        app.restore.RestoreFragmentInjector.setMetadataProvider(instance, birdMetadataBuilder());
        app.restore.RestoreFragmentInjector.setProgressController(instance, cacheCoordinator());
        app.restore.RestoreFragmentInjector.setEventBus(instance, eventBus());
    }

    private void injectNotesFragment(notes.NotesFragment instance) {
        // The notes fragment gets birdService as its repository, plus the bus.
        notes.NotesFragmentInjector.injectRepository(instance, birdService());
        notes.NotesFragmentInjector.injectEventBus(instance, eventBus());
    }

    private void injectChooserBirdsFragment(choosers.ChooserBirdsFragment instance) {
        // treatmentSource supplies the birds shown by this chooser.
        choosers.ChooserBirdsFragmentInjector.injectBirdSource(instance, treatmentSource());
        choosers.ChooserBirdsFragmentInjector.injectEventBus(instance, eventBus());
    }

    private void injectGallerySelectionFragment(gallery.GallerySelectionFragment instance) {
        // The gallery uses birdService, pictureManager and appHelper as its image loader.
        gallery.GalleryFragmentInjector.setBirdService(instance, birdService());
        gallery.GalleryFragmentInjector.setPictureStore(instance, pictureManager());
        gallery.GalleryFragmentInjector.setImageLoader(instance, appHelper());
    }

    /**
     * The chooser-package overload. It uses CategoryListInjector and the same categoryManager as
     * the lists-package fragment.
     */
    private void injectCategoryListFragment(chooser.CategoryListFragment instance) {
        chooser.CategoryListInjector.setCategoryRepository(instance, categoryManager());
        chooser.CategoryListInjector.setEventBus(instance, eventBus());
    }

    private void injectPairListFragment(lists.PairListFragment instance) {
        // The pair list gets four values, including sectionFactory as its header builder.
        lists.PairListInjector.setPairService(instance, pairService());
        lists.PairListInjector.setHeaderBuilder(instance, sectionFactory());
        lists.PairListInjector.setFilterStore(instance, filterHolder());
        lists.PairListInjector.setEventBus(instance, eventBus());
    }

    private void injectBackupFragment(backup.BackupFragment instance) {
        // The backup screen shares pictureManager and birdMetadataBuilder with the auto-backup
        // service.
        backup.BackupFragmentInjector.setBackupFileProvider(instance, pictureManager());
        backup.BackupFragmentInjector.setMetadataProvider(instance, birdMetadataBuilder());
        backup.BackupFragmentInjector.setEventBus(instance, eventBus());
    }

    private void injectSpreadsheetFragment(spreadsheets.SpreadsheetFragment instance) {
        // The spreadsheet screen gets exportBundle, whose first build creates every exporter and
        // the services behind them.
        spreadsheets.SpreadsheetFragmentInjector.injectExportBundle(instance, exportBundle());
    }

}
