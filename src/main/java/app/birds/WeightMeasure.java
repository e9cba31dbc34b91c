/*
 * Immutable value of a count and a BigDecimal total, compared, hashed and printed through one
 * array of those two fields.
 */
package app.birds;

import app.di.HashUtil;
import app.di.ToStringHelper;

import java.math.BigDecimal;
import java.util.Arrays;

import app.value.ValueBase;

public final class WeightMeasure extends ValueBase {

    private final long count;
    private final BigDecimal total;

    public WeightMeasure(long count, BigDecimal total) {
        this.count = count;
        this.total = total;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public long getCount() {
        return count;
    }

    public final boolean equals(Object param) {
        return isEqualTo(param);
    }

    public final int hashCode() {
        // Built from the same array as equality, so equal values always give equal hashes.
        return HashUtil.hash(WeightMeasure.class, valueArray());
    }

    public final String toString() {
        return ToStringHelper.format(valueArray(), WeightMeasure.class, "a;b");
    }

    /**
     * Null or any other class is unequal. Otherwise the fields compare pairwise, so a total of 2.0
     * differs from 2.00 because BigDecimal.equals checks scale.
     */
    private boolean isEqualTo(Object param) {
        if (param == null)
            return false;
        Class cls;
        cls = param.getClass();
        if (WeightMeasure.class != cls)
            return false;
        return Arrays.equals(valueArray(), ((WeightMeasure) param).valueArray());
    }

    private Object[] valueArray() {
        return new Object[] { count, total };
    }
}
