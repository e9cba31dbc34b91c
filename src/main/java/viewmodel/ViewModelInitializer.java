/*
 * Immutable pair of a view model class and the function that builds it from CreationExtras.
 * ViewModelFactoryChain compares getClazz with the requested class and, on a match, invokes
 * getInitializer.
 */
package viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelInitializer {
    private final Class clazz;
    private final Function1 initializer;

    public ViewModelInitializer(final Class MODELCLASS,
                                final Function1 initializer) {
        Intrinsics.checkNotNull(MODELCLASS, "clazz");
        Intrinsics.checkNotNull(initializer, "initializer");
        clazz = MODELCLASS;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return clazz;
    }


    public final Function1 getInitializer() {
        return initializer;
    }
}
