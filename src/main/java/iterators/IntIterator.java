/*
 * Iterator over ints: next boxes the value from the subclass's nextInt, and remove always throws.
 */
package iterators;

import java.util.Iterator;

public abstract class IntIterator implements Iterator {
    public Integer next() {
        return nextInt();
    }

    public abstract int nextInt();

    public void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
