/*
 * Stream filter keeping Expense2 entries whose month and year both equal the stored values,
 * delegating to MonthSectionProvider.isYearMonth; it is used to find a single month's total.
 */
package summaries;

import app.birds.Expense2;

public final class YearMonthPredicate implements java.util.function.Predicate {
    public final int month;
    public final int year;

    public YearMonthPredicate(int month, int year) {
        this.month = month;
        this.year = year;
    }

    @Override
    public final boolean test(Object obj) {
        return MonthSectionProvider.isYearMonth(this.month, this.year, (Expense2) obj);
    }
}
