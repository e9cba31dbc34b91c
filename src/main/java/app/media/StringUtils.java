/*
 * Compares ignoring case: two nulls are equal, one null is not.
 */
package app.media;

public abstract class StringUtils {

    public static boolean equalsIgnoreCaseOrBothNull(String str1, String str2) {
        return str1 == null && str2 == null || str1 != null && str1.equalsIgnoreCase(str2);
    }
}
