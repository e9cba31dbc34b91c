/*
 * Adds two BigDecimal values; it is the reduction step when summing a year's expense totals.
 */
package summaries;

import java.math.BigDecimal;

public final class BigDecimalSum implements java.util.function.BinaryOperator {
    public BigDecimalSum() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((BigDecimal) obj).add((BigDecimal) obj2);
    }
}
