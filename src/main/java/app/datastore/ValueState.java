/*
 * Holds a stored value together with the hash it had when stored, so later code can detect that
 * the object was changed in place.
 */
package app.datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ValueState extends State {

    private final Object value;
    private final int expectedHash;

    public ValueState(Object obj, int i) {
        super((DefaultConstructorMarker) null);
        this.value = obj;
        this.expectedHash = i;
    }

    /**
     * Recomputes the hash, using 0 for null, and throws IllegalStateException when it differs. For
     * example, stored 42 and now 43 throws, while now 42 returns.
     */
    public final void verifyUnmutated() {
        Object obj = this.value;
        int hashCode = obj == null ? 0 : obj.hashCode();
        int i = this.expectedHash;
        if (hashCode == i) {
            return;
        }
        throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
    }

    public final Object getValue() {
        return this.value;
    }
}
