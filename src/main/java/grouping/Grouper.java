/*
 * Builds a display list by inserting the strategy's extra items wherever the key changes between
 * consecutive items. Each groupContinuing call replaces the groups list. With no previous page it
 * takes lastKey from the first item and adds the optional header and leading items. Otherwise it
 * takes lastKey from the end of the previous page, so a continued page opens a group only when the
 * key really changes.
 */
package grouping;

import java.util.Optional;

import java.util.LinkedList;
import java.util.List;

import item.FooterItem;
import listdata.HeaderItem;

public class Grouper {

  private final GroupingStrategy keyer;
  private List groups;
  private Object lastKey;

  public Grouper(GroupingStrategy keyer) {
    this.keyer = keyer;
  }

  public static void addToGroup(Grouper grouper, HeaderItem item) {
    grouper.addItem(item);
  }

  private void startGroups(Object firstItem) {
    Optional optionalHeader = keyer.headerConsumer();
    if (optionalHeader.isPresent()) {
      // GroupConsumer appends the header to groups, so groups must already be the fresh list made
      // in groupContinuing.
      optionalHeader.ifPresent(new GroupConsumer(this));
    }
    lastKey = keyer.keyOf(firstItem);
    groups.addAll(keyer.extraItems(firstItem, null));
  }

  /**
   * Example: keys A, A, B with lastKey A give A1, A2, then the items from extraItems(B, A), then
   * B.
   */
  private void appendGroups(List result, Object lastKey, List current) {
    Object key = lastKey;
    for (Object o : current) {
      final Object newKey = keyer.keyOf(o);
      if (!newKey.equals(key)) {
        result.addAll(keyer.extraItems(o, key));
        key = newKey;
      }
      result.add(o);
    }
  }

  private void addItem(HeaderItem item) {
    groups.add(item);
  }

  private void seedLastKey(List previous) {

    // previous must end with a keyed item, or with one footer right after a keyed item; otherwise
    // get receives a negative index.
    int index = previous.size();
    index--;

    // a trailing footer carries no key, use the item before it
    if (previous.get(index) instanceof FooterItem) {
      index--;
    }

    Object last = previous.get(index);
    lastKey = keyer.keyOf(last);
  }

  public final List group(List items) {
    return groupContinuing(items, null);
  }

  public final List groupContinuing(List current, List previous) {

    groups = new LinkedList();
    if (current.isEmpty()) {
      return groups;
    }

    if (previous == null || previous.isEmpty()) {
      startGroups(current.get(0));
    } else {
      seedLastKey(previous);
    }
    appendGroups(groups, lastKey, current);
    return groups;
  }
}
