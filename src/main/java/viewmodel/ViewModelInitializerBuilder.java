/*
 * Collects class-to-function initializers in registration order and turns them into a
 * ViewModelFactoryChain. Since that chain keeps the last match, a later addInitializer for the
 * same class wins.
 */
package viewmodel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelInitializerBuilder {
    private final List initializers = new ArrayList<>();

    public final  void addInitializer(final KClass  MODELCLASS,
                                                 final Function1 initializer) {
        Intrinsics.checkNotNull(MODELCLASS, "clazz");
        Intrinsics.checkNotNull(initializer, "initializer");
        initializers.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(MODELCLASS), initializer));
    }

    public final ViewModelProvider.Factory build() {
        // The factory gets its own array, so initializers added after build do not reach it.
        return new ViewModelFactoryChain(Arrays.copyOf((ViewModelInitializer[]) initializers.toArray(new ViewModelInitializer[0]), initializers.size()));
    }

}
