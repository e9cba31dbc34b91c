/*
 * Declares the injection entry points for the many types imported above: one catch-all method that
 * takes any Object, plus one void method per concrete or base type, each named after the type it
 * takes. No method returns anything, so whatever a call supplies can only reach the caller through
 * the target object passed in. Callers choose the entry point by method name. The compiler checks
 * only that the argument is the declared parameter type or a subclass of it.
 */
package app.di;

import com.telvelix.mybirds.AutoBackupJobIntentService;
import com.telvelix.mybirds.BootReceiver;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentViewHolder;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsCalendarFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterActivity;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsFilterFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsListFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.pickers.dates.TreatmentFormCalendarPickerFragment;
import com.telvelix.mybirds.arq.adapter.in.types.form.TypeFormFragment;
import com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragment;
import com.telvelix.mybirds.arq.adapter.in.types.home.TypeViewHolder;
import com.telvelix.mybirds.notifications.backup.SyncPictureExceptionReceiver;
import com.telvelix.mybirds.notifications.eggs.EggsNotificationJobService;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragment;
import com.telvelix.mybirds.view.birddetail.fragments.ContestDetailFragment;
import com.telvelix.mybirds.view.birddetail.fragments.SellFormFragment;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;
import com.telvelix.mybirds.view.birdform.activities.ContestActivity;
import com.telvelix.mybirds.view.birdform.activities.NoteActivity;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragment;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragment;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragment;
import com.telvelix.mybirds.view.category.CategoryFormFragment;
import lists.CategoryListFragment;
import com.telvelix.mybirds.view.choosers.ItemChooserFragment;
import com.telvelix.mybirds.view.egg.EggFormFragment;
import com.telvelix.mybirds.view.egg.RingDialogFormFragment;
import com.telvelix.mybirds.view.expense.ExpenseFormFragment;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.home.filters.activities.FilterBirdsActivity;
import com.telvelix.mybirds.view.home.filters.activities.FilterPairsActivity;
import com.telvelix.mybirds.view.home.filters.fragments.AbstractBirdsFilterTransactionsFragment;
import com.telvelix.mybirds.view.home.filters.fragments.FilterBirdsFragment;
import com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment;
import com.telvelix.mybirds.view.home.filters.fragments.FilterPairsFragment;
import com.telvelix.mybirds.view.home.preferences.HomePreferencesFragment;
import com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesChartFragment;
import com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerFragment;
import com.telvelix.mybirds.view.home.stats.StatsFragment;
import com.telvelix.mybirds.view.imageviewer.PictureViewerActivity;
import com.telvelix.mybirds.view.imageviewer.PictureViewerFragment;
import com.telvelix.mybirds.view.pair.PairDetailActivity;
import com.telvelix.mybirds.view.pair.PairDetailFragment;
import com.telvelix.mybirds.view.pair.PairFormActivity;
import com.telvelix.mybirds.view.pair.PairFormFragment;
import com.telvelix.mybirds.view.pair.clutch.ClutchDialogFormFragment;
import com.telvelix.mybirds.view.share.ShareTextFragment;
import com.telvelix.mybirds.view.specie.activities.MutationActivity;
import com.telvelix.mybirds.view.specie.activities.SpecieDetailActivity;
import com.telvelix.mybirds.view.specie.fragments.MutationFormFragment;
import com.telvelix.mybirds.view.specie.fragments.SpecieDetailFragment;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.SpecieDialogFormFragment;
import com.telvelix.mybirds.view.specie.fragments.formdialogs.VarietyDialogFormFragment;
import com.telvelix.mybirds.view.vh.AbstractClutchSummaryViewHolder;
import com.telvelix.mybirds.view.vh.BirdViewHolder;
import com.telvelix.mybirds.view.vh.CategoryViewHolder;
import com.telvelix.mybirds.view.vh.ClutchViewHolder;
import com.telvelix.mybirds.view.vh.ContestViewHolder;
import com.telvelix.mybirds.view.vh.EggViewHolder;
import com.telvelix.mybirds.view.vh.ExpenseViewHolder;
import com.telvelix.mybirds.view.vh.MutationViewHolder;
import com.telvelix.mybirds.view.vh.PairBirdViewHolder;
import com.telvelix.mybirds.view.vh.PairDetailViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder;
import com.telvelix.mybirds.view.vh.note.BaseNoteViewHolder;

import com.telvelix.mybirds.view.choosers.BirdChooserFragment;
import app.ui.fragments.BirdPairsFragment;
import lists.BirdListFragment;
import ui.clutch.ClutchDetailFragment;
import app.clutch.ClutchListFragment;
import com.telvelix.mybirds.view.choosers.ContactChooserFragment;
import app.dialogs.BaseDialogFragment;
import app.ui.fragments.BirdPairListFragment;
import app.ui.fragments.BirdSummaryFragment;
import app.ui.fragments.TreatmentListFragment;
import lists.BaseEggListFragment;
import lists.BaseListFragment;
import app.fragments.ContestEditListFragment;
import app.fragments.ContestListFragment;
import app.notes.EditableListFragment;
import app.ui.lists.ExpenseListFragment;
import app.ui.fragments.BirdDetailFragment2;
import app.fragments.NoteEditListFragment;
import app.fragments.PictureListFragment;
import chooser.PairChooserFragment;
import app.dialogs.DatePickerFragment;
import chooser.EggStatusPickerFragment;
import chooser.StatusPickerFragment;
import colors.ColorPickerFragment;
import chooser.MutationChooserFragment;
import chooser.SpecieChooserFragment;
import lists.SpecieListFragment;
import chooser.VarietyPickerFragment;

/**
 * Every member returns void and takes exactly one argument, so adding a new target type means
 * adding one more method here whose parameter is that type.
 */
@SuppressWarnings("unused")
public interface AppComponent {

    /**
     * Injects any target that has an injectXxx method below (the call sites pass themselves).
     */
    void inject(Object target);

    /**
     * BirdDetailFragment2 comes from app.ui.fragments and is a different type from the
     * BirdDetailFragment imported from view.birddetail.fragments, which has its own method further
     * down; passing one to the other's method does not compile unless one of them extends the
     * other.
     */
    void injectBirdDetailFragment2(BirdDetailFragment2 birdDetailFragment2);

    // per adapters
    @SuppressWarnings("UnusedReturnValue")
    void injectBirdViewHolder(BirdViewHolder birdViewHolder);
    /**
     * Each view holder type has its own method, and a holder object fits only a method whose
     * parameter type it matches or extends, so neighbouring holder methods cannot stand in for one
     * another.
     */
    @SuppressWarnings("UnusedReturnValue")
    void injectClutchViewHolder(ClutchViewHolder clutchViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectExpenseViewHolder(ExpenseViewHolder expenseViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectPairDetailViewHolder(PairDetailViewHolder pairDetailViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectEggViewHolder(EggViewHolder eggViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectTypeViewHolder(TypeViewHolder typeViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectTreatmentViewHolder(TreatmentViewHolder treatmentViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectContestViewHolder(ContestViewHolder contestViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectCategoryViewHolder(CategoryViewHolder categoryViewHolder);
    @SuppressWarnings("UnusedReturnValue")
    void injectMutationViewHolder(MutationViewHolder injectMutationViewHolder);

    @SuppressWarnings("UnusedReturnValue")
    void injectPairBirdViewHolder(PairBirdViewHolder pairBirdViewHolder);

    @SuppressWarnings("UnusedReturnValue")
    void injectHeaderColouredYearViewHolder(HeaderColouredYearViewHolder headerColouredYearViewHolder);

    /**
     * The parameter is a base-named holder type, so an instance of any subclass also fits here.
     */
    void injectBaseNoteViewHolder(BaseNoteViewHolder baseNoteViewHolder);

    // per fragment
    @SuppressWarnings("UnusedReturnValue")
    void injectBirdFormBasicFragment(BirdFormBasicFragment birdFormFragment);

    /**
     * The bird form is split over three fragment types, basic above, origin here and genetic
     * further down, and each has its own method matching its type.
     */
    @SuppressWarnings("UnusedReturnValue")
    void injectBirdFormOriginFragment(BirdFormOriginFragment birdFormOriginFragment);

    @SuppressWarnings("UnusedReturnValue")
    void injectExpensesViewPagerFragment(ExpensesViewPagerFragment expensesViewPagerFragment);

    void injectExpenseFormFragment(ExpenseFormFragment expenseFormFragment);

    void injectBirdDetailFragment(BirdDetailFragment birdDetailFragment);

    void injectClutchDetailFragment(ClutchDetailFragment clutchDetailFragment);

    void injectClutchListFragment(ClutchListFragment clutchListFragment);

    void injectClutchDialogFormFragment(ClutchDialogFormFragment clutchDialogFormFragment);

    void injectHomeActivity(HomeActivity homeActivity);

    void injectExpensesChartFragment(ExpensesChartFragment expensesChartFragment);

    void injectEggFormFragment(EggFormFragment eggFormFragment);

    void injectRingDialogFormFragment(RingDialogFormFragment ringDialogFormFragment);

    void injectBirdFormGeneticFragment(BirdFormGeneticFragment birdFormGeneticFragment);

    void injectFilterBirdsFragment(FilterBirdsFragment filterBirdsFragment);

    void injectFilterPairsFragment(FilterPairsFragment filterPairsFragment);

    void injectFilterExpensesFragment(FilterExpensesFragment filterExpensesFragment);

    /**
     * This method takes an abstract base type, so any concrete subclass can be passed; the filter
     * fragments declared just above also have their own methods, and those are separate entry
     * points from this one.
     */
    void injectAbstractBirdsFilterTransactionsFragment(AbstractBirdsFilterTransactionsFragment abstractBirdsFilterTransactionsFragment);

    void injectSpecieDetailFragment(SpecieDetailFragment specieDetailFragment);

    void injectSpecieDialogFormFragment(SpecieDialogFormFragment specieDialogFormFragment);

    void injectVarietyDialogFormFragment(VarietyDialogFormFragment varietyDialogFormFragment);

    void injectMutationFormFragment(MutationFormFragment mutationFormFragment);

    void injectCategoryFormFragment(CategoryFormFragment categoryFormFragment);

    void injectCategoryListFragment(CategoryListFragment categoryListFragment);

    void injectTypeFormFragment(TypeFormFragment typeFormFragment);

    void injectContestDetailFragment(ContestDetailFragment contestDetailFragment);

    void injectPairDetailFragment(PairDetailFragment pairDetailFragment);

    void injectPairFormFragment(PairFormFragment pairFormFragment);


    void injectSpecieDetailActivity(SpecieDetailActivity specieDetailActivity);

    void injectContestListFragment(ContestListFragment contestListFragment);

    void injectMutationActivity(MutationActivity mutationActivity);

    /**
     * This parameter type and the one below are written with full package names instead of
     * imports, so moving those classes means editing these two declarations directly.
     */
    void injectBalanceLoadTask(com.telvelix.mybirds.view.home.rvfragments.BalanceLoadTask balanceLoadTask);

    void injectExpensesLoadTask(com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesLoadTask expensesLoadTask);


    /**
     * Activity types each get their own method, separate from the fragment methods; an activity
     * and fragments that share a name stem, such as BirdFormActivity and the BirdForm fragments,
     * are still different entry points.
     */
    void injectFilterBirdsActivity(FilterBirdsActivity filterBirdsActivity);

    void injectFilterPairsActivity(FilterPairsActivity filterPairsActivity);

    void injectBirdFormActivity(BirdFormActivity birdFormActivity);

    void injectBirdDetailActivity(BirdDetailActivity birdDetailActivity);

    void injectContestActivity(ContestActivity contestActivity);

    void injectPairFormActivity(PairFormActivity pairFormActivity);

    void injectPairDetailActivity(PairDetailActivity pairDetailActivity);

    void injectNoteActivity(NoteActivity noteActivity);

    void injectSellFormFragment(SellFormFragment sellFormFragment);

    void injectExpenseListFragment(ExpenseListFragment expenseListFragment);


    void injectShareTextFragment(ShareTextFragment shareTextFragment);

    void injectPictureViewerFragment(PictureViewerFragment pictureViewerFragment);

    void injectPictureViewerActivity(PictureViewerActivity pictureViewerActivity);

    /**
     * PairChooserFragment and the specie, egg status, status, mutation and variety choosers come
     * from the chooser package, and the colour picker from colors. The item, bird and contact
     * choosers further down come from view.choosers, and each of these has its own method.
     */
    void injectPairChooserFragment(PairChooserFragment pairChooserFragment);

    void injectBirdListFragment(BirdListFragment birdListFragment);

    void injectSpecieListFragment(SpecieListFragment specieListFragment);

    void injectSpecieChooserFragment(SpecieChooserFragment specieChooserFragment);

    void injectEggStatusPickerFragment(EggStatusPickerFragment eggStatusPickerFragment);

    void injectMutationChooserFragment(MutationChooserFragment mutationChooserFragment);

    void injectColorPickerFragment(ColorPickerFragment colorPickerFragment);

    void injectVarietyPickerFragment(VarietyPickerFragment varietyPickerFragment);

    /**
     * A service type is accepted here too; the interface does not separate background entry points
     * from the fragments and activities.
     */
    void injectEggsNotificationJobService(EggsNotificationJobService eggsNotificationJobService);

    void injectTreatmentsViewPagerFragment(TreatmentsViewPagerFragment treatmentsViewPagerFragment);


    void injectBirdSummaryFragment(BirdSummaryFragment birdSummaryFragment);

    /**
     * AbstractClutchSummaryViewHolder and ClutchViewHolder each have their own method; an instance
     * passed here is typed as the abstract holder.
     */
    void injectAbstractClutchSummaryViewHolder(AbstractClutchSummaryViewHolder abstractClutchSummaryViewHolder);

    void injectNoteEditListFragment(NoteEditListFragment noteEditListFragment);
    /**
     * Unlike its neighbours, this method's name drops the Fragment suffix, yet it takes a
     * PictureListFragment; callers must use this exact name.
     */
    void injectPictureList(PictureListFragment pictureListFragment);
    void injectContestEditListFragment(ContestEditListFragment contestEditListFragment);

    void injectStatusPickerFragment(StatusPickerFragment statusPickerFragment);


    void injectTreatmentDetailFragment(TreatmentDetailFragment treatmentDetailFragment);

    /**
     * EditableListFragment from app.notes has its own method next to the note and contest
     * edit-list fragments above, and any subclass of it can be passed here as well.
     */
    void injectEditableListFragment(EditableListFragment editableListFragment);


    /**
     * BaseDialogFragment here and BaseListFragment and BaseEggListFragment below are base types,
     * so a subclass instance fits these methods as well as any method declared for its own type.
     */
    void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);



    void injectBaseListFragment(BaseListFragment fragment);

    void injectBaseEggListFragment(BaseEggListFragment fragment);

    void injectTreatmentsFilterActivity(TreatmentsFilterActivity treatmentsFilterActivity);

    void injectTreatmentsFilterFragment(TreatmentsFilterFragment treatmentsFilterFragment);


    void injectDatePickerFragment(DatePickerFragment datePickerFragment);

    /**
     * The parameter is named treatmentFormFragment, but its type is
     * TreatmentFormCalendarPickerFragment; the type, not the name, decides which objects fit.
     */
    void injectTreatmentFormCalendarPickerFragment(TreatmentFormCalendarPickerFragment treatmentFormFragment);

    void injectTreatmentFormFragment(TreatmentFormFragment treatmentFormFragment);


    /**
     * The item, bird and contact choosers here come from view.choosers, unlike the chooser-package
     * types higher up.
     */
    void injectItemChooserFragment(ItemChooserFragment itemChooserFragment);

    void injectBirdChooserFragment(BirdChooserFragment birdChooserFragment);

    void injectContactChooserFragment(ContactChooserFragment contactChooserFragment);

    void injectStatsFragment(StatsFragment statsFragment);

    /**
     * A receiver, another receiver and a job intent service are injected through this same
     * interface as the UI types.
     */
    void injectBootReceiver(BootReceiver bootReceiver);
    void injectSyncPictureExceptionReceiver(SyncPictureExceptionReceiver syncPictureExceptionReceiver);
    void injectAutoBackupJobIntentService(AutoBackupJobIntentService autoBackupJobIntentService);


    /**
     * TreatmentListFragment from app.ui.fragments differs from TreatmentsListFragment, the last
     * entry, imported from arq.adapter.in.treatments.home; the method names differ by one letter,
     * so check the parameter type when calling.
     */
    void injectTreatmentListFragment(TreatmentListFragment treatmentListFragment);

    void injectBirdPairListFragment(BirdPairListFragment birdPairListFragment);

    void injectBirdPairsFragment(BirdPairsFragment birdPairsFragment);

    void injectTypeListFragment(TypeListFragment typeListFragment);

    void injectHomePreferencesFragment(HomePreferencesFragment homePreferencesFragment);

    void injectTreatmentsCalendarFragment(TreatmentsCalendarFragment treatmentsCalendarFragment);

    void injectTreatmentsListFragment(TreatmentsListFragment treatmentsListFragment);

}
