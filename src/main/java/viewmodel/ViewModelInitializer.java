/*
 * Immutable pair of a view model class and the function that builds it from CreationExtras.
 * ViewModelFactoryChain compares getClazz with the requested class and, on a match, invokes
 * getInitializer.
 */
package viewmodel;

import functions.OneArgFunction;
import typecast.StackTraces;

public final class ViewModelInitializer {
    private final Class clazz;
    private final OneArgFunction initializer;

    public ViewModelInitializer(final Class MODELCLASS,
                                final OneArgFunction initializer) {
        StackTraces.checkNotNull(MODELCLASS, "clazz");
        StackTraces.checkNotNull(initializer, "initializer");
        clazz = MODELCLASS;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return clazz;
    }


    public final OneArgFunction getInitializer() {
        return initializer;
    }
}
