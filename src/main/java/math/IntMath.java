/*
 * Clamps an int into [min, max]; for example, clamp(12, 0, 10) returns 10 and clamp(-3, 0, 10)
 * returns 0.
 */
package math;

import com.google.common.base.Preconditions;

/**
 * A class for {@code int} math.
 */
public abstract class IntMath extends MathBase {
  public static int clamp(int value, int min, int max) {
    Preconditions.checkArgument(min <= max, "min (%s) must be less than or equal to max (%s)", min, max);
    return Math.min(Math.max(value, min), max);
  }
}
