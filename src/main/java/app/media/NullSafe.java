package app.media;

import java.util.Objects;

/**
 * Comparisons where null is a value like any other.
 */
public abstract class NullSafe {

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
