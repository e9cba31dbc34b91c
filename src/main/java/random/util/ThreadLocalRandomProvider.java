package random.util;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import util.random.BaseRandom;

/**
 * Provides the {@link Random} of the current thread.
 */
public final class ThreadLocalRandomProvider extends BaseRandom {

    @Override
    public Random getRandom() {
        ThreadLocalRandom tlr = ThreadLocalRandom.current();
        return tlr;
    }

}
