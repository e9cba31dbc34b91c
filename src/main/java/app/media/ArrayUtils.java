package app.media;

/**
 * Array conversions.
 */
public abstract class ArrayUtils {

    /**
     * Each element as text (a missing one stays null), e.g. for SQL selection arguments.
     */
    public static String[] toStringArray(Object[] values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] == null ? null : String.valueOf(values[i]);
        }
        return result;
    }
}
