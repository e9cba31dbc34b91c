/*
 * Compares two longs as signed values and returns -1, 0 or 1.
 */
package math;

/**
 * Static utility methods pertaining to {@code long} primitives.
 */
public abstract class Longs {

  public static int compare(long a, long b) {
    return (a < b) ? -1 : ((a > b) ? 1 : 0);
  }
}
