/*
 * Immutable value of a count, a BigDecimal total and a list of expenses. Its equality, hash and
 * text all come from one field array built by valueArray.
 */
package app.birds;

import app.di.HashUtil;
import app.di.ToStringHelper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import app.value.ValueBase;

public final class SightingDetails extends ValueBase {

    private final long count;
    private final BigDecimal total;
    /**
     * Stored as given, not copied, so edits to the caller's list change this value and its hash.
     */
    private final List expenses;

    public SightingDetails(long count, BigDecimal total, List expenses) {
        this.count = count;
        this.total = total;
        this.expenses = expenses;
    }

    public List getExpenses() {
        return this.expenses;
    }

    public BigDecimal getTotal() {
        return this.total;
    }

    public long getCount() {
        return this.count;
    }

    public final boolean equals(Object param) {
        return isEqualTo(param);
    }

    public final int hashCode() {
        return HashUtil.hash(SightingDetails.class, valueArray());
    }

    public final String toString() {
        return ToStringHelper.format(valueArray(), SightingDetails.class, "a;b;c");
    }

    /**
     * Requires the exact same class, then compares element by element. The count is boxed to Long,
     * and the total uses BigDecimal.equals, where 1.0 and 1.00 differ.
     */
    private boolean isEqualTo(Object param) {
        if (param == null)
            return false;
        Class cls;
        cls = param.getClass();
        if (SightingDetails.class != cls)
            return false;
        return Arrays.equals(valueArray(), ((SightingDetails) param).valueArray());
    }

    private Object[] valueArray() {
        return new Object[] { count, total, expenses };
    }
}
