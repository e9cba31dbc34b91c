/*
 * Strategy used by Grouper: item keys, extra items at key changes, and an optional header.
 * Each of the three is also known under a second name, and each name defaults to the other, so an
 * implementation gives one of the two.
 */
package grouping;

import java.util.Optional;

import java.util.List;

public interface GroupingStrategy {

  default Object keyOf(Object o) {
    return resolveDate(o);
  }

  default List extraItems(Object before, Object last) {
    return warningsFor(before, last);
  }

  default Optional headerConsumer() {
    return getHeader();
  }

  default Object resolveDate(Object o) {
    return keyOf(o);
  }

  default List warningsFor(Object before, Object last) {
    return extraItems(before, last);
  }

  default Optional getHeader() {
    return headerConsumer();
  }
}
