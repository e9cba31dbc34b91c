/*
 * Builds the sectioned lists shown on the app's screens: each method pairs a header provider with
 * a SectionBuilder, or a Grouper for treatments, and passes it the lists to section. Month-based
 * lists go through MonthSectionProvider, with a PeriodSource choosing the date that groups an item
 * and the plural resource that labels the summary. The context and AppHelper given at construction
 * are shared by every provider built here. Each call creates a new builder and provider, so no
 * state carries over between calls.
 */
package summaries;

import android.content.Context;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsHeaderProvider;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Specie;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

import helpers.AppHelper;
import sections.SectionBuilder;
import grouping.Grouper;
import app.birds.Expense2;
import app.birds.SightingDetails;
import app.birds.WeightMeasure;

/**
 * Creates the section headers of the lists.
 */
public class SectionFactory {

    private final Context context;
    /**
     * Passed to MonthSectionProvider as the formatter of every amount.
     */
    private final AppHelper dataSource;

    public SectionFactory(Context context, AppHelper dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    public List yearSections(long count, List<Bird> byBirdId, List<Bird> byYears) {
        return new SectionBuilder(new YearHeaderProvider(count, context))
                .buildFrom(byBirdId, byYears);
    }

    public List contactSections(List<Contact> byId, List<Contact> byName) {
        return new SectionBuilder(new ContactHeaderProvider()).buildFrom(byId, byName);
    }

    public List expenseSections(SightingDetails sightingDetails,
                                String currencyCode,
                                List<Expense2> sortedByCreation,
                                List<Expense> sortedByValue) {
        // Expenses are grouped by creation date, and the summary uses the months plural resource.
        final MonthSectionProvider.PeriodSource dateSource = new MonthSectionProvider.PeriodSource() {
            @Override
            public Date dateOf(Object item) {
                // The cast requires the sectioned items to be Expense instances, while the totals
                // list holds Expense2.
                return ((Expense) item).getCreation();
            }

            @Override
            public int quantityResId() {
                return R.plurals.months;
            }
        };

        // The count is narrowed to int for WeightMeasure; the total is taken from sightingDetails
        // unchanged.
        WeightMeasure measure = new WeightMeasure((int) sightingDetails.getCount(), sightingDetails.getTotal());
        // The sectioned items come from sightingDetails.getExpenses(); sortedByCreation serves
        // only as the per-month totals list.
        return new SectionBuilder(new MonthSectionProvider(dateSource, measure, dataSource, currencyCode, context, sortedByCreation)).
                buildFrom(sightingDetails.getExpenses(), sortedByValue);
    }

    public List mutationSections(List<Mutation> byMutation) {
        // build takes one list, unlike the buildFrom calls that take two.
        return new SectionBuilder(new MutationHeaderProvider()).build(byMutation);
    }

    public List pairSections(long count, List<Pair> byStatusAndBirth,
                             List<Pair> byRing) {
        return new SectionBuilder(new PairHeaderProvider(count, context)).buildFrom(byStatusAndBirth, byRing);
    }

    public List creationSections(WeightMeasure year,
                                 List<Bird> createdAndByRing,
                                 List<Bird> createdAndByBirth,
                                 List<Expense2> birthAndByRing,
                                 String currencyCode) {
        // Same month sectioning as sales and purchases, with each bird dated by the function
        // object passed in.
        return buildSections(year, createdAndByRing, createdAndByBirth, birthAndByRing, currencyCode, new CreationDateFunction());
    }

    public List ringingSections(WeightMeasure yearMonth, List<Bird> sortedByRingingDate, List<Bird> sortedByDateOfBirth, List<Expense2> sortedByStatus,
                                String currencyCode) {
        return buildSections(yearMonth, sortedByRingingDate, sortedByDateOfBirth, sortedByStatus, currencyCode, new RingingDateFunction());
    }

    /**
     * Sections a page of sold birds by the month of their sale, each month with its total.
     *
     * @param summary birds sold and their total, shown at the top of the first page.
     * @param birds   the page, sorted by sale date.
     * @param shown   rows the list shows already.
     * @param totals  total of each month.
     */
    public List buildSaleList(WeightMeasure summary, List<Bird> birds, List shown, List<Expense2> totals, String currencyCode) {
        // Bird::getSellDate dates each bird; shown goes where buildSections takes its second bird
        // list.
        return buildSections(summary, birds, shown, totals, currencyCode, Bird::getSellDate);
    }

    /**
     * Sections a page of bought birds by the month of their purchase, each month with its total.
     */
    public List buildPurchaseList(WeightMeasure summary, List<Bird> birds, List shown, List<Expense2> totals, String currencyCode) {
        return buildSections(summary, birds, shown, totals, currencyCode, Bird::getBuyDate);
    }

    /**
     * Groups the birds by the year and month of the date returned by {@code dateFn}.
     */
    private List buildSections(WeightMeasure yearMonth, List<Bird> sortedByRingingDate,
                               List<Bird> sortedByDateOfBirth,
                               List<Expense2> sortedByStatus,
                               String currencyCode,
                               Function<Bird, Date> dateFn) {
        // Only the date function differs between creation, ringing, sale and purchase lists; all
        // share the bird-year plural for the summary.
        final MonthSectionProvider.PeriodSource dateSource = new MonthSectionProvider.PeriodSource() {
            @Override
            public Date dateOf(Object bird) {
                // The cast requires every sectioned item to be a Bird.
                return dateFn.apply((Bird) bird);
            }

            @Override
            public int quantityResId() {
                return R.plurals.count_year_bird;
            }
        };

        return
                new SectionBuilder(new MonthSectionProvider(dateSource, yearMonth, dataSource, currencyCode, context, sortedByStatus)).
                        buildFrom(sortedByRingingDate, sortedByDateOfBirth);
    }

    public List specieSections(List<Specie> sortedByName) {
        return new SectionBuilder(new SpecieHeaderProvider())
                .build(sortedByName);
    }

    public List countHeaderSections(List<Specie> sortedByName) {
        // The results count is the size of the list given, so it counts only the species it holds.
        return new SectionBuilder(new CountHeaderProvider(context, sortedByName.size()))
                .build(sortedByName);
    }

    public List treatmentSections(long count, List sortedRingingId,
                                  List sortedTreatmentId) {
        // Treatments use Grouper.groupContinuing instead of SectionBuilder, with a provider from
        // another package.
        return new Grouper(new TreatmentsHeaderProvider(count, context))
                .groupContinuing(sortedRingingId, sortedTreatmentId);
    }
}
