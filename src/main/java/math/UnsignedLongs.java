/*
 * Treats long values as unsigned 64-bit numbers for comparison, division and text output.
 * compareUnsigned flips the sign bit so that a signed Longs.compare gives unsigned order.
 * divideUnsigned uses that comparison to correct its quotient, and toUnsignedString uses
 * divideUnsigned for odd radixes. Non-negative inputs take the plain signed paths; only negative
 * inputs, which stand for values of 2^63 and above, need special handling.
 */
package math;

import com.google.common.base.Preconditions;

/**
 * Static utility methods pertaining to {@code long} primitives that interpret values as unsigned
 * (that is, any negative value {@code x} is treated as the positive value {@code 2^64 + x}).
 */
public abstract class UnsignedLongs {

  /**
   * Compares the two specified {@code long} values, treating them as unsigned values between {@code
   * 0} and {@code 2^64 - 1} inclusive.
   *
   * @param a the first unsigned {@code long} to compare
   * @param b the second unsigned {@code long} to compare
   * @return a negative value if {@code a} is less than {@code b}; a positive value if {@code a} is
   *     greater than {@code b}; or zero if they are equal
   */
  public static int compareUnsigned(long a, long b) {
    return Longs.compare(flipSign(a), flipSign(b));
  }

  /**
   * Flips the sign bit, so that a signed comparison of the results orders the original values as
   * unsigned.
   */
  private static long flipSign(long value) {
    // For example, 0 becomes Long.MIN_VALUE and -1 becomes Long.MAX_VALUE, so -1 (2^64 - 1
    // unsigned) sorts above 0.
    return value ^ Long.MIN_VALUE;
  }

  /**
   * Returns dividend / divisor, where the dividend and divisor are treated as unsigned 64-bit
   * quantities.
   *
   * @param dividend the dividend (numerator)
   * @param divisor the divisor (denominator)
   * @throws java.lang.ArithmeticException if divisor is 0
   */
  public static long divideUnsigned(long dividend, long divisor) {
    if (divisor < 0) {
      // The divisor is at least 2^63, so the quotient is 0 or 1.
      if (compareUnsigned(dividend, divisor) < 0) {
        return 0;
      } else {
        return 1;
      }
    } else if (dividend >= 0) { // both inputs in unsigned range
      return dividend / divisor;
    } else {
      // Divide the dividend shifted down by one, then correct the quotient with the remainder.
      long quotient = ((dividend >>> 1) / divisor) << 1;
      long rem = dividend - quotient * divisor;
      // For dividend -2 (2^64 - 2) and divisor 3, the doubled shifted quotient is
      // 6148914691236517204 and the remainder is 2, which is below 3, so no correction is added.
      return quotient + (compareUnsigned(rem, divisor) >= 0 ? 1 : 0);
    }
  }

  /**
   * Returns a string representation of x, where x is treated as unsigned.
   */
  public static String toUnsignedString(long x) {
    return toUnsignedString(x, 10);
  }

  /**
   * Returns a string representation of x for the given radix, where x is treated as unsigned.
   *
   * @param radix the radix to use for string formatting
   */
  public static String toUnsignedString(long x, int radix) {
    Preconditions.checkArgument(radix >= Character.MIN_RADIX && radix <= Character.MAX_RADIX,
        "radix (%s) must be between Character.MIN_RADIX and Character.MAX_RADIX", radix);

    if (x == 0) {
      // Simply return since x is already zero, which would not enter the do while loop below.
      return "0";
    } else if (x > 0) {
      // A positive value reads the same signed or unsigned.
      return Long.toString(x, radix);
    }

    // 64 chars suffice because radix 2 needs one per bit, the most digits any radix can produce.
    char[] buf = new char[64];
    int next = 64;
    int mask = radix - 1;
    if ((radix & mask) == 0) {
      // Radix is a power of two so the digits are taken straight from the bits.
      int shift = Integer.numberOfTrailingZeros(radix);
      // With radix 16, mask is 15 and shift is 4, so -1 yields sixteen 'f' digits.
      do {
        buf[--next] = Character.forDigit(((int) x) & mask, radix);
        x = x >>> shift;
      } while (x != 0);
    } else {
      long q;
      if ((radix & 1) == 0) {
        // Even radix: halving both operands keeps the dividend non-negative.
        q = (x >>> 1) / (radix >>> 1);
      } else {
        q = divideUnsigned(x, radix);
      }
      // With radix 10 and x = -1, q is 1844674407370955161 and r is 5, so the last digit is 5 and
      // q supplies the rest, giving 18446744073709551615.
      long r = x - (q * radix);
      buf[--next] = Character.forDigit((int) r, radix);
      // The quotient is non-negative, so signed arithmetic handles the remaining digits.
      for (; q > 0; q /= radix) {
        buf[--next] = Character.forDigit((int) (q % radix), radix);
      }
    }

    // Digits were written from the end of the buffer backwards, so the text starts at next.
    return new String(buf, next, 64 - next);
  }
}
