/*
 * Calling the empty initialize() forces this class to load, which runs the static block that reads
 * Unbinder.EMPTY.
 */
package app.bootstrap;

import butterknife.Unbinder;

public abstract class BindingInitializer {

    static {
        Unbinder noOp = Unbinder.EMPTY;
    }

    public static void initialize() {
    }

}
