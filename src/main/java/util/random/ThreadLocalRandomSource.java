/*
 * Backs BaseRandom with a per-thread Random, so each thread draws from its own generator instance.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalRandomSource extends BaseRandom {

    private final RandomThreadLocal threadLocal = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        return threadLocal.get();
    }

}
