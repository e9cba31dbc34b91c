/*
 * Gives each thread its own java.util.Random, built with the no-argument constructor the first
 * time that thread calls get.
 */
package util.random;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    RandomThreadLocal() {
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
