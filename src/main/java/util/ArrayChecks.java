package util;

/**
 * Null-safe checks on arrays.
 */
public abstract class ArrayChecks {

  public static boolean isEmpty(final Object[] array) {
    return array == null || array.length == 0;
  }
}
