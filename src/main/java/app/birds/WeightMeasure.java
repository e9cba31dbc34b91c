package app.birds;

import app.di.HashUtil;
import app.di.ToStringHelper;

import java.math.BigDecimal;
import java.util.Arrays;

import app.value.ValueBase;

public final class WeightMeasure extends ValueBase {

    private final long measureId;
    private final BigDecimal value;

    public WeightMeasure(long id, BigDecimal value) {
        this.measureId = id;
        this.value = value;
    }

    public BigDecimal getValue() {
        return value;
    }

    public long getMeasureId() {
        return measureId;
    }

    public final boolean equals(Object param) {
        return isEqualTo(param);
    }

    public final int hashCode() {
        return HashUtil.hash(WeightMeasure.class, valueArray());
    }

    public final String toString() {
        return ToStringHelper.format(valueArray(), WeightMeasure.class, "a;b");
    }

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
        return new Object[] { measureId, value };
    }
}
