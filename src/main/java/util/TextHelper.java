/*
 * Provides null-safe checks on character sequences for emptiness, whitespace-only content and
 * all-digit content. Each negated helper simply inverts its positive counterpart. length() treats
 * null as zero, which lets isBlank skip its own null check.
 */
package util;

import java.util.regex.Pattern;

public abstract class TextHelper {

  private static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

  /**
   * Returns true as soon as one element is null or zero-length. An argument array that ArrayChecks
   * reports empty gives false, so isNoneEmpty() with no arguments is true.
   */
  public static boolean isAnyEmpty(CharSequence... cs) {
    if (ArrayChecks.isEmpty(cs)) {
      return false;
    }
    for (final CharSequence cSeq : cs) {
      if (isEmpty(cSeq)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Null, "" and " \t" are all blank. "a " is not, because the scan stops at the first character
   * that is not whitespace.
   */
  public static boolean isBlank(final CharSequence cs) {
    final int strLen = length(cs);
    if (strLen == 0) {
      return true;
    }
    for (int i = 0; i < strLen; i++) {
      if (!Character.isWhitespace(cs.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static boolean isEmpty(final CharSequence cs) {
    return cs == null || cs.length() == 0;
  }

  public static boolean isNoneEmpty(CharSequence... css) {
    return !isAnyEmpty(css);
  }

  public static boolean isNotBlank(final CharSequence cs) {
    return !isBlank(cs);
  }

  /**
   * True when the text holds a character that is not whitespace, like isNotBlank.
   */
  public static boolean hasText(final CharSequence cs) {
    return isNotBlank(cs);
  }

  public static boolean isNotEmpty(final CharSequence cs) {
    return !isEmpty(cs);
  }

  /**
   * Signs and decimal points fail, so "-1" and "1.5" give false, as do null and "".
   * Character.isDigit also accepts digits outside ASCII.
   */
  public static boolean isNumeric(final CharSequence cs) {
    if (isEmpty(cs)) {
      return false;
    }
    final int sz = cs.length();
    for (int i = 0; i < sz; i++) {
      if (!Character.isDigit(cs.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static int length(final CharSequence cs) {
    return cs == null ? 0 : cs.length();
  }
}
