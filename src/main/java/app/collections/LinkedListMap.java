/*
 * Stores key-value entries in a doubly linked list in insertion order and hands out iterators that
 * keep working through removals. Every iterator is held in a weak map, and remove tells each one
 * about the node before unlinking it, so the iterator can move off that node. Ascending and
 * descending iterators share a base that walks between fixed start and end nodes; the live
 * iterator follows a cursor from head.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class LinkedListMap implements Iterable {
  // Open iterators, notified whenever a node is removed.
  private final WeakHashMap iterators = new WeakHashMap();
  private Node tail;
  private int size = 0;
  Node head;

  public Entry first() {
    return this.head;
  }

  /**
   * Walks from head comparing node.key.equals(key); returns null when nothing matches, including
   * on an empty list.
   */
  protected Node findNode(Object key) {
    Node node;
    for (node = this.head; node != null && !node.key.equals(key); node = node.next) {
      ;
    }

    return node;
  }

  public LinkedListMap.LiveEntryIterator liveIterator() {
    LinkedListMap.LiveEntryIterator iterator = this.new LiveEntryIterator();
    this.iterators.put(iterator, Boolean.valueOf(false));
    return iterator;
  }

  public Iterator descendingIterator() {
    LinkedListMap.DescendingIterator iterator = new LinkedListMap.DescendingIterator(this.tail, this.head);
    this.iterators.put(iterator, Boolean.valueOf(false));
    return iterator;
  }

  public Entry last() {
    return this.tail;
  }

  @Override
  public boolean equals(Object that) {
    boolean result;
    if (that == this) {
      result = true;
    } else if (!(that instanceof LinkedListMap)) {
      result = false;
    } else {
      LinkedListMap other = (LinkedListMap) that;
      // Equality depends on order: sizes must match, then entries are compared pair by pair in
      // list order, so {a=1,b=2} and {b=2,a=1} differ.
      if (this.size() != other.size()) {
        result = false;
      } else {
        Iterator thisIterator = this.iterator();
        Iterator thatIterator = other.iterator();

        Entry entry;
        Object entry1;
        do {
          if (!thisIterator.hasNext() || !thatIterator.hasNext()) {
            return !thisIterator.hasNext() && !thatIterator.hasNext();
          }

          entry = (Entry) thisIterator.next();
          entry1 = thatIterator.next();
        } while ((entry != null || entry1 == null) && (entry == null || entry.equals(entry1)));

        result = false;
      }
    }

    return result;
  }

  LinkedListMap.Node appendNode(Object key, Object value) {
    LinkedListMap.Node appended = new LinkedListMap.Node(key, value);
    ++this.size;

    // The first node on an empty list becomes both head and tail.
    if (this.tail == null) {
      this.tail = this.head = appended;
    } else {
      this.tail.next = appended;
      appended.previous = this.tail;
      this.tail = appended;
    }

    return appended;
  }

  /**
   * An existing key keeps its value: put("a",1) then put("a",2) returns 1 and the entry stays a=1;
   * a value is stored only for an absent key.
   */
  public Object put(Object key, Object value) {
    LinkedListMap.Node node = this.findNode(key);
    if (node != null) {
      return node.value;
    } else {
      this.appendNode(key, value);
      return null;
    }
  }

  @Override
  public int hashCode() {
    // Sums entry hashes, so the result ignores order; maps that equals treats as equal hold the
    // same entries and so get the same hash.
    int result = 0;

    Entry e;
    for (Iterator iterator = this.iterator(); iterator.hasNext(); result += e.hashCode()) {
      e = (Entry) iterator.next();
    }

    return result;
  }

  public Object remove(Object key) {
    LinkedListMap.Node node = this.findNode(key);
    if (node == null) {
      return null;
    } else {
      --this.size;
      // Listeners are told before unlinking, while node.previous and node.next still point at its
      // neighbours, which their cursor moves rely on.
      if (!this.iterators.isEmpty()) {
        Iterator listeners = this.iterators.keySet().iterator();

        while (listeners.hasNext()) {
          LinkedListMap.NodeRemovalListener iterator = (NodeRemovalListener) listeners.next();
          iterator.onNodeRemoved(node);
        }
      }

      if (node.previous != null) {
        node.previous.next = node.next;
      } else {
        this.head = node.next;
      }

      if (node.next != null) {
        node.next.previous = node.previous;
      } else {
        this.tail = node.previous;
      }

      node.next = node.previous = null;
      return node.value;
    }
  }

  @Override
  public Iterator iterator() {
    // Each call, including those made by equals, hashCode and toString, adds the new iterator to
    // the weak map, where remove notifies it until it is garbage collected.
    LinkedListMap.AscendingIterator iterator = new LinkedListMap.AscendingIterator(this.head, this.tail);
    this.iterators.put(iterator, false);
    return iterator;
  }

  public int size() {
    return this.size;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    Iterator iterator = this.iterator();

    while (iterator.hasNext()) {
      Entry e = (Entry) iterator.next();
      builder.append(e.toString());

      if (iterator.hasNext()) {
        builder.append(", ");
      }
    }

    builder.append("]");
    return builder.toString();
  }

  /**
   * Follows a cursor from head; started means the next call returns head. It rereads links at each
   * step, so entries appended after creation are visited too.
   */
  public class LiveEntryIterator extends LinkedListMap.NodeRemovalListener implements Iterator {
    private boolean started = true;
    private LinkedListMap.Node cursor;

    LiveEntryIterator() {
    }

    @Override
    void onNodeRemoved(LinkedListMap.Node node) {
      // When the cursor's node is removed it steps back one node so next() returns that node's
      // successor: with a,b,c and the cursor on b, removing b moves it to a, whose next becomes c.
      // If the head was removed, started is set so next() returns the new head.
      if (node == this.cursor) {
        this.cursor = this.cursor.previous;
        this.started = this.cursor == null;
      }
    }

    @Override
    public Entry next() {
      if (this.started) {
        this.started = false;
        this.cursor = LinkedListMap.this.head;
      } else {
        this.cursor = this.cursor != null ? this.cursor.next : null;
      }

      return cursor;
    }

    @Override
    public boolean hasNext() {
      return this.started ? LinkedListMap.this.head != null : this.cursor != null && this.cursor.next != null;
    }

  }

  static class AscendingIterator extends LinkedListMap.BaseEntryIterator {

    AscendingIterator(LinkedListMap.Node last, LinkedListMap.Node first) {
      super(last, first);
    }

    @Override
    LinkedListMap.Node prevOf(LinkedListMap.Node node) {
      return node.previous;
    }

    @Override
    LinkedListMap.Node nextOf(LinkedListMap.Node node) {
      return node.next;
    }
  }

  private static class DescendingIterator extends LinkedListMap.BaseEntryIterator {

    DescendingIterator(LinkedListMap.Node last, LinkedListMap.Node first) {
      super(last, first);
    }

    @Override
    LinkedListMap.Node prevOf(LinkedListMap.Node node) {
      return node.next;
    }

    @Override
    LinkedListMap.Node nextOf(LinkedListMap.Node node) {
      return node.previous;
    }
  }

  public abstract static class NodeRemovalListener {

    abstract void onNodeRemoved(LinkedListMap.Node node);
  }

  /**
   * next is the node to return next and end the last node to return; the constructor's first
   * argument becomes next and the second end. end is fixed at creation, so nodes appended later
   * lie past it and are not visited.
   */
  private abstract static class BaseEntryIterator extends LinkedListMap.NodeRemovalListener implements Iterator {
    LinkedListMap.Node end;
    LinkedListMap.Node next;

    BaseEntryIterator(LinkedListMap.Node last, LinkedListMap.Node first) {
      this.end = first;
      this.next = last;
    }

    abstract LinkedListMap.Node prevOf(LinkedListMap.Node node);

    abstract LinkedListMap.Node nextOf(LinkedListMap.Node node);

    private LinkedListMap.Node advance() {
      return this.next == this.end || this.end == null ? null : this.nextOf(this.next);
    }

    // Keeps the iteration bounds valid when the node they point to is unlinked.
    @Override
    public void onNodeRemoved(LinkedListMap.Node node) {
      if (this.end == node && node == this.next) {
        this.next = this.end = null;
      }

      // With links still intact, a removed end moves one step back: ascending over a,b,c, removing
      // c makes b the end.
      if (this.end == node) {
        this.end = this.prevOf(this.end);
      }

      // A removed next node is skipped by stepping to its neighbour in walking direction.
      if (this.next == node) {
        this.next = this.advance();
      }

    }

    @Override
    public Entry next() {
      LinkedListMap.Node current = this.next;
      this.next = this.advance();
      return current;
    }

    @Override
    public boolean hasNext() {
      return this.next != null;
    }

  }

  /**
   * setValue always throws; equals matches only other Node instances with equal key and value, and
   * hashCode is the key hash XOR the value hash.
   */
  static class Node implements Entry {
    final Object key;
    final Object value;
    LinkedListMap.Node next;
    LinkedListMap.Node previous;

    Node(Object key, Object value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object o) {
      boolean result;
      if (o == this) {
        result = true;
      } else if (!(o instanceof LinkedListMap.Node)) {
        result = false;
      } else {
        LinkedListMap.Node node = (LinkedListMap.Node) o;
        result = this.key.equals(node.key) && this.value.equals(node.value);
      }

      return result;
    }

    @Override
    public Object getKey() {
      return this.key;
    }

    @Override
    public Object getValue() {
      return this.value;
    }

    @Override
    public int hashCode() {
      return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public Object setValue(Object object) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
      return this.key + "=" + this.value;
    }
  }
}
