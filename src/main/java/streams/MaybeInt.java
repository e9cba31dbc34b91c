/*
 * An int that may be absent; Maybe.mapToInt produces it, and it is read through isPresent and
 * getAsInt.
 */
package streams;

import java.util.NoSuchElementException;

/**
 * An int that may be absent.
 */
public final class MaybeInt {

    /**
     * The shared empty instance; its value 0 is never returned because present is false.
     */
    private static final MaybeInt EMPTY = new MaybeInt(false, 0);

    /**
     * A separate flag is needed because every int, 0 included, is a valid value.
     */
    private final boolean present;
    private final int value;

    private MaybeInt(boolean present, int value) {
        this.present = present;
        this.value = value;
    }

    /**
     * Package-private factories, so only code in this package creates instances.
     */
    static MaybeInt empty() {
        return EMPTY;
    }

    static MaybeInt of(int value) {
        return new MaybeInt(true, value);
    }

    public boolean isPresent() {
        return present;
    }

    public int getAsInt() {
        // Reading an absent value throws rather than returning the stored 0.
        if (!present) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }
}
