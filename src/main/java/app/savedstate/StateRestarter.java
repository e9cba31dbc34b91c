package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryController;

public final class StateRestarter {
  private final ViewStyler owner;
  private final a_2 savedStateRegistryController;
  private boolean restored;

  private StateRestarter(ViewStyler owner) {
    this.owner = owner;
    savedStateRegistryController = new a_2();
  }

  public static StateRestarter create(ViewStyler owner) {
    return Companion.create(owner);
  }

  public a_2 getSavedStateRegistryController() {
    return savedStateRegistryController;
  }

  public void attach() {
    Lifecycle lifecycle = owner.getLifecycle();
    if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    lifecycle.addObserver(new Recreator(owner));
    savedStateRegistryController.e(lifecycle);
    restored = true;
  }

  public void performRestore(Bundle savedState) {
    if (!restored) {
      attach();
    }

    Lifecycle lifecycle = owner.getLifecycle();
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      throw new IllegalStateException(
          "performRestore cannot be called when owner is " + lifecycle.getCurrentState());
    }
    savedStateRegistryController.f(savedState);
  }

  public void performSave(Bundle outBundle) {
    savedStateRegistryController.g(outBundle);
  }

  public static final class Companion {
    private Companion() {
    }

    public StateRestarter create(ViewStyler owner) {
      return new StateRestarter(owner);
    }
  }

  public static final Companion Companion = new Companion();
}
