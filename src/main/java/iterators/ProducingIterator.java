package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ProducingIterator implements Iterator {
    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        return produceValue();
    }

    /**
     * Returns the next element; called by next() only after hasNext() returned true.
     */
    public abstract Object produceValue();

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
