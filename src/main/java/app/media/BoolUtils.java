package app.media;

/**
 * Null-safe tests of a Boolean, as in {@link BooleanUtils}.
 */
public abstract class BoolUtils {

    public static boolean isTrue(Boolean value) {
        return BooleanUtils.isTrue(value);
    }

    public static boolean isFalse(Boolean value) {
        return BooleanUtils.isFalse(value);
    }
}
