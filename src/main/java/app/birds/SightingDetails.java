package app.birds;

import app.di.HashUtil;
import app.di.ToStringHelper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import app.value.ValueBase;

public final class SightingDetails extends ValueBase {

    private final long sightingId;
    private final BigDecimal weight;
    private final List tags;

    public SightingDetails(long sightingId, BigDecimal weight, List list) {
        this.sightingId = sightingId;
        this.weight = weight;
        this.tags = list;
    }

    public List getTags() {
        return this.tags;
    }

    public BigDecimal getWeight() {
        return this.weight;
    }

    public long getSightingId() {
        return this.sightingId;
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
        return new Object[] { sightingId, weight, tags };
    }
}
