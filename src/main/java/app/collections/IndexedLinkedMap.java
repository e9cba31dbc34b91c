/*
 * Keeps a HashMap from each key to its list node beside LinkedListMap's list, so findNode is a
 * hash lookup instead of a walk from head. put and remove update list and index together, and
 * every inherited path that calls findNode goes through the index.
 */
package app.collections;

import java.util.HashMap;
import java.util.Map;

public class IndexedLinkedMap extends LinkedListMap {
  private final HashMap index = new HashMap();

  @Override
  protected LinkedListMap.Node findNode(Object key) {
    return (LinkedListMap.Node) this.index.get(key);
  }

  public boolean contains(Object key) {
    return this.index.containsKey(key);
  }

  @Override
  public Object put(Object key, Object value) {
    LinkedListMap.Node node = this.findNode(key);
    if (node != null) {
      return node.value;
    } else {
      this.index.put(key, this.appendNode(key, value));
      return null;
    }
  }

  @Override
  public Object remove(Object key) {
    // Must run before the index entry is dropped, because super.remove finds the node through the
    // overridden findNode.
    Object value = super.remove(key);
    this.index.remove(key);
    return value;
  }

  // Returns the entry that precedes the given key, or null if the key is absent.
  public Map.Entry getEntry(Object key) {
    return this.contains(key) ? ((LinkedListMap.Node) this.index.get(key)).previous : null;
  }
}
