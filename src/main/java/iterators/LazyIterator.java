/*
 * Wraps an Iterable and calls its iterator() only on the first hasNext, next or remove. Every
 * later call goes to that same iterator, so building the wrapper does not touch the source.
 */
package iterators;

import java.util.Iterator;

public class LazyIterator implements Iterator {
    private final Iterable iterable;
    /**
     * Null until the first call, and never replaced afterwards.
     */
    private Iterator iterator;

    public LazyIterator(Iterable iterable) {
        this.iterable = iterable;
    }

    private void ensureIterator() {
        if (iterator != null) {
            return;
        }

        this.iterator = iterable.iterator();
    }

    @Override
    public boolean hasNext() {
        this.ensureIterator();
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        this.ensureIterator();
        return this.iterator.next();
    }

    @Override
    public void remove() {
        this.ensureIterator();
        this.iterator.remove();
    }
}
