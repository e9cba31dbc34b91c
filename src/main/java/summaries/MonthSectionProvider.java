/*
 * Builds month headers for dated lists, each month header carrying a formatted amount taken from a
 * list of precomputed Expense2 totals. A PeriodSource supplies each item's date and the plural
 * resource for the summary, so the same provider serves expenses and birds. When monthKey is null
 * or belongs to another year, a year header with that year's summed total comes before the month
 * header. The results header joins the period's count and total into one string.
 */
package summaries;

import android.content.Context;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;

import java.util.Objects;
import java.util.Optional;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import helpers.AppHelper;
import sections.HeaderProvider;
import app.birds.Expense2;
import app.birds.WeightMeasure;
import app.media.DateUtils;

/**
 * Headers grouping items by year and month, each one with its formatted total.
 */
class MonthSectionProvider implements HeaderProvider<Object, MonthSectionProvider.MonthKey> {

    /**
     * Holds the overall count and total shown only in the results header.
     */
    private final WeightMeasure period;
    private final Context context;
    private final AppHelper formatter;
    private final String pattern;
    private final PeriodSource dateSource;
    /**
     * Per-month totals; a month's amount is read from here, not summed from the listed items, and
     * a year's total is the sum of its entries here.
     */
    private final List<Expense2> items;

    MonthSectionProvider(final PeriodSource dateSource, final WeightMeasure period, final AppHelper formatter, final String pattern,
                           final Context context, final List<Expense2> items) {
        this.dateSource = dateSource;
        this.period = period;
        this.formatter = formatter;
        this.pattern = pattern;
        this.context = context;
        this.items = items;
    }

    interface PeriodSource {

        int quantityResId();

        Date dateOf(Object obj);
    }

    @Override
    public MonthKey getGroup(final Object obj) {
        // Date.getMonth is zero-based, so January gives 0; the key only needs to match between
        // items of the same month and year.
        return new MonthKey(dateSource.dateOf(obj).getMonth(), DateUtils.getYear(dateSource.dateOf(obj)));
    }

    @Override
    public List<HeaderTitleAndCount> createHeaders(final Object obj, final MonthKey monthKey) {
        List<HeaderTitleAndCount> headers = new ArrayList<>();
        Date dateOf = dateSource.dateOf(obj);
        int year = DateUtils.getYear(dateOf);
        // With a key in the item's year only the month header is added, e.g. an April item after a
        // March key of the same year adds just the April header.
        if (monthKey != null && monthKey.year == year) {
            headers.add(new HeaderTitleAndCount(monthName(dateOf), this.amountForMonth(DateUtils.getMonth(dateOf), year)));
        } else {
            headers.add(new HeaderTitleAndCount(yearText(dateOf), totalForYear(year)));
            headers.add(new HeaderTitleAndCount(monthName(dateOf), amountForMonth(DateUtils.getMonth(dateOf), year)));
        }
        return headers;
    }

    private String monthName(final Date date) {
        // Month names use the default locale, since SimpleDateFormat is built without one.
        return new SimpleDateFormat("MMMM").format(date);
    }

    private String yearText(final Date date) {
        return String.valueOf(DateUtils.getYear(date));
    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        // The count is cast to int to pick the plural form but passed unconverted as the format
        // argument.
        String quantity = context.getResources().getQuantityString(dateSource.quantityResId(), (int) period.getCount(), period.getCount());
        String amount = formatter.formatAmount(period.getTotal(), pattern);
        return Optional.of(new HeaderResults(context.getString(R.string.section_productivity_year, quantity, amount)));
    }

    /**
     * Month and year both enter equals and hashCode, so the same month in two years forms two
     * groups.
     */
    static class MonthKey {
        final int month;
        final int year;

        MonthKey(int month, int year) {
            this.month = month;
            this.year = year;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            MonthKey monthKey = (MonthKey) obj;
            return month == monthKey.month && year == monthKey.year;
        }

        @Override
        public int hashCode() {
            return Objects.hash(month, year);
        }
    }

    public static boolean isYearMonth(int month, int year, Expense2 expense) {
        return expense.getMonth() == month && expense.getYear() == year;
    }

    private String amountForMonth(int month, int year) {
        // Uses the first total matching month and year; get() throws when none matches, so every
        // month among the items needs an entry in items.
        BigDecimal amount = ((Expense2) items.stream()
                .filter(new YearMonthPredicate(month, year))
                .findFirst()
                .get())
                .getAmount();
        return formatter.formatAmount(amount, pattern);
    }

    private String totalForYear(int year) {
        // Starts from zero and adds each entry of the year, e.g. entries of 10 and 15 give 25, and
        // a year with no entries gives 0.
        BigDecimal totalYear = (BigDecimal) this.items.stream()
                 .filter(new MonthPredicate(year))
                 .map(new AmountMapper())
                 .reduce(BigDecimal.ZERO, new BigDecimalSum());
        return this.formatter.formatAmount(totalYear, this.pattern);
    }

    public static boolean isYear(int year, Expense2 expense) {
        return expense.getYear() == year;
    }
}
