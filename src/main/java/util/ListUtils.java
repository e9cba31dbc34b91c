/*
 * Tests any object for emptiness in a null-tolerant way by dispatching on its runtime type, and
 * provides a shared serializable marker object for null.
 */
package util;

import java.util.Optional;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public abstract class ListUtils {

  public static final NullObject NULL_OBJECT = new NullObject();

  public static boolean isArray(Object obj) {
    return obj != null && obj.getClass().isArray();
  }

  /**
   * Null counts as empty. Strings, arrays of any component type, collections, maps and j$
   * optionals are judged by size or presence, checked in that order. Any other object, such as an
   * Integer, is never empty.
   */
  public static boolean isEmpty(Object obj) {
    if (obj == null) {
      return true;
    }
    if (obj instanceof CharSequence) {
      return ((CharSequence) obj).length() == 0;
    }
    if (isArray(obj)) {
      return Array.getLength(obj) == 0;
    }
    if (obj instanceof Collection<?>) {
      return ((Collection<?>) obj).isEmpty();
    }
    if (obj instanceof Map<?, ?>) {
      return ((Map<?, ?>) obj).isEmpty();
    }
    if (obj instanceof Optional<?>) {
      return !((Optional<?>) obj).isPresent();
    }
    return false;
  }

  public static boolean isNotEmpty(Object array) {
    return !isEmpty(array);
  }

  public static class NullObject implements Serializable {

    /**
     * The constructor is package-private, so code outside util must use the shared NULL_OBJECT
     * instance.
     */
    NullObject() {
    }
  }
}
