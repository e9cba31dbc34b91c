/*
 * Strategy used by Grouper: item keys, extra items at key changes, and an optional header.
 */
package grouping;

import java.util.Optional;

import java.util.List;

public interface GroupingStrategy {

  Object keyOf(Object o);

  List extraItems(Object before, Object last);

  Optional headerConsumer();
}
