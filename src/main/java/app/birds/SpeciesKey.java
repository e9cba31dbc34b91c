/*
 * Immutable key of a species id and name. Equality, hash and text all derive from the same
 * two-field array, so two keys match only when both id and name are equal.
 */
package app.birds;

import app.di.HashUtil;
import app.di.ToStringHelper;

import java.util.Arrays;

import app.value.ValueBase;

public final class SpeciesKey extends ValueBase {

    private final Long identifier;
    private final String name;

    public SpeciesKey(Long id, String name) {
        this.identifier = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public final boolean equals(Object param) {
        return isEqualTo(param);
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(SpeciesKey.class, valueArray());
    }

    @Override
    public final String toString() {
        return ToStringHelper.format(valueArray(), SpeciesKey.class, "a;b");
    }

    private boolean isEqualTo(Object param) {
        if (param == null)
            return false;
        Class cls;
        cls = param.getClass();
        if (SpeciesKey.class != cls)
            return false;
        // Arrays.equals compares each pair with equals and lets a null match only a null, so (1,
        // null) equals (1, null) but differs from (2, null).
        return Arrays.equals(valueArray(), ((SpeciesKey) param).valueArray());
    }

    private Object[] valueArray() {
        return new Object[] { identifier, name };
    }
}
