/*
 * A ViewModelProvider.Factory that builds a view model by scanning a fixed array of initializers.
 * It looks for entries whose class equals the requested one and runs their functions with the
 * given extras. The single-argument create forwards to the Factory interface's default create.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryChain implements ViewModelProvider.Factory {

    private final ViewModelInitializer[] initializers;

    public ViewModelFactoryChain(final ViewModelInitializer... initializers) {
        Intrinsics.checkNotNull(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public  ViewModel create(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNull(modelClass, "modelClass");
        Intrinsics.checkNotNull(extras, "extras");
        ViewModel viewModel = null;
        // The last initializer registered for the class decides the result.
        for (ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.getClazz(), modelClass)) {
                final Object value = initializer.getInitializer().invoke(extras);
                // A later match whose function returns something other than a ViewModel resets the
                // result to null, discarding an earlier match.
                viewModel = value instanceof ViewModel ? (ViewModel)value : null;
            }
        }

        // Reached when no entry matched or when the last match produced no ViewModel.
        if (viewModel == null) throw new IllegalArgumentException(
                "No initializer set for given class " + modelClass.getName());

        return viewModel;
    }
}
