/*
 * Collects class-to-function initializers in registration order and turns them into a
 * ViewModelFactoryChain. Since that chain keeps the last match, a later addInitializer for the
 * same class wins.
 */
package viewmodel;

import androidx.lifecycle.ViewModelProvider;

import contracts.Titled;

import functions.OneArgFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mapping.ClassMapping;
import typecast.StackTraces;

public final class ViewModelInitializerBuilder {
    private final List initializers = new ArrayList<>();

    public final  void addInitializer(final Titled  MODELCLASS,
                                                 final OneArgFunction initializer) {
        StackTraces.checkNotNull(MODELCLASS, "clazz");
        StackTraces.checkNotNull(initializer, "initializer");
        initializers.add(new ViewModelInitializer(ClassMapping.getJavaClass(MODELCLASS), initializer));
    }

    public final ViewModelProvider.Factory build() {
        // The factory gets its own array, so initializers added after build do not reach it.
        return new ViewModelFactoryChain(Arrays.copyOf((ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]), initializers.size()));
    }

}
