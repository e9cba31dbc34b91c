/*
 * Multiplies the element-wise array hash by 31 and adds the class hash, so wrappers of different
 * classes holding equal values usually hash differently.
 */
package app.di;

import java.util.Arrays;

public abstract class HashUtil {

    @SuppressWarnings("SameParameterValue")
    public static int hash(Class<?> valueClass, Object[] values) {
        return Arrays.hashCode(values) * 31 + valueClass.hashCode();
    }
}
