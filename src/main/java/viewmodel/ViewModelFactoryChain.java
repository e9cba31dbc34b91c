/*
 * A ViewModelProvider.Factory that builds a view model by scanning a fixed array of initializers.
 * It looks for entries whose class equals the requested one and runs their functions with the
 * given extras. The single-argument create forwards to H_2.a with this factory.
 */
package viewmodel;

import androidx.lifecycle.H_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import typecast.StackTraces;

public final class ViewModelFactoryChain implements ViewModelProvider.Factory {

    private final ViewModelInitializer[] initializers;

    public ViewModelFactoryChain(final ViewModelInitializer... initializers) {
        StackTraces.checkNotNull(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return H_2.a(this, modelClass);
    }

    @Override
    public  ViewModel create(Class modelClass, CreationExtras extras) {
        StackTraces.checkNotNull(modelClass, "modelClass");
        StackTraces.checkNotNull(extras, "extras");
        ViewModel viewModel = null;
        // The last initializer registered for the class decides the result.
        for (ViewModelInitializer initializer : initializers) {
            if (StackTraces.areEqual(initializer.getClazz(), modelClass)) {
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
