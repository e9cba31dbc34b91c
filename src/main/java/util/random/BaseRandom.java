/*
 * Implements both RandomProvider methods by forwarding to the java.util.Random that getRandom
 * returns, fetched anew on every call.
 */
package util.random;

import java.util.Random;

public abstract class BaseRandom extends RandomProvider {
    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBelow(int to) {
        // Random.nextInt(to) returns 0 through to - 1 and throws IllegalArgumentException when to
        // is not positive.
        return getRandom().nextInt(to);
    }

    public abstract Random getRandom();
}
