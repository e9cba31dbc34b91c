package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ComputedIterator implements Iterator {
    protected Object value = null;
    protected boolean ready;
    protected boolean computed;

    @Override
    public boolean hasNext() {
        if (!computed) {
            computeNext();
            computed = true;
        }

        return ready;
    }

    @Override
    public Object next() {
        if (!computed) {
            hasNext();
        }

        if (!ready) {
            throw new NoSuchElementException();
        }

        Object answer = value;
        computeNext();
        if (!ready) {
            value = null;
        }
        return answer;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }

    /**
     * Computes the next element: stores it into value and sets ready
     * when one exists, clears ready when there are no more elements.
     */
    protected abstract void computeNext();
}
