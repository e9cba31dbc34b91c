package app.media;

/**
 * Null-safe tests of a Boolean: null is neither true nor false.
 */
public abstract class BooleanUtils {

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }
}
