/*
 * Stream filter keeping Expense2 entries whose year equals the stored year, delegating the check
 * to MonthSectionProvider.isYear.
 */
package summaries;

import app.birds.Expense2;

public final class MonthPredicate implements java.util.function.Predicate {
    public final int year;

    public MonthPredicate(int year) {
        this.year = year;
    }

    @Override
    public final boolean test(Object obj) {
        return MonthSectionProvider.isYear(this.year, (Expense2) obj);
    }
}
