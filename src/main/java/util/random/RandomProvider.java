/*
 * Abstract source of random ints with shared static access. getDefault returns a single delegate
 * built from random.util.ThreadLocalRandomProvider. DEFAULT is a serializable forwarder whose
 * methods call that delegate each time.
 */
package util.random;

import java.io.Serializable;

public abstract class RandomProvider {

    public static final Default DEFAULT = new Default();

    public static final RandomProvider getDefault() {
        return delegate;
    }

    /**
     * This field is initialized after DEFAULT in textual order. Default looks the delegate up only
     * when one of its methods runs, not at construction, so the order causes no problem.
     */
    private static final RandomProvider delegate = new random.util.ThreadLocalRandomProvider();

    public static final class Default extends RandomProvider implements Serializable {
        private Default() {
        }

        @Override
        public int nextInt() {
            return getDefault().nextInt();
        }

        @Override
        public int nextIntBelow(int to) {
            return getDefault().nextIntBelow(to);
        }
    }

    public abstract int nextInt();

    public abstract int nextIntBelow(int to);
}
