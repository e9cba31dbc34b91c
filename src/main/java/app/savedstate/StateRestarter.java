/*
 * Connects a SavedStateRegistry to an owner's lifecycle and forwards restore and save bundles to
 * it. attach has to run while the lifecycle is still INITIALIZED. It registers a Recreator and
 * attaches the registry. performRestore attaches first if needed and must run before the owner
 * reaches STARTED. performSave can be called at any time.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class StateRestarter {
  private final SavedStateRegistryOwner owner;
  private final SavedStateRegistry savedStateRegistryController;
  /**
   * Set by attach, so it records that attach has run, not that any state was restored.
   */
  private boolean restored;

  private StateRestarter(SavedStateRegistryOwner owner) {
    this.owner = owner;
    savedStateRegistryController = new SavedStateRegistry();
  }

  public static StateRestarter create(SavedStateRegistryOwner owner) {
    return Companion.create(owner);
  }

  public SavedStateRegistry getSavedStateRegistryController() {
    return savedStateRegistryController;
  }

  public void attach() {
    Lifecycle lifecycle = owner.getLifecycle();
    // Any other state throws, so attach must be called before the owner's lifecycle moves past
    // INITIALIZED.
    if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    lifecycle.addObserver(new Recreator(owner));
    savedStateRegistryController.performAttach$savedstate_release(lifecycle);
    restored = true;
  }

  public void performRestore(Bundle savedState) {
    // Skips a second attach when one already ran. Calling attach twice would register a second
    // Recreator.
    if (!restored) {
      attach();
    }

    Lifecycle lifecycle = owner.getLifecycle();
    // Restoring in STARTED or later throws. CREATED is still allowed.
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      throw new IllegalStateException(
          "performRestore cannot be called when owner is " + lifecycle.getCurrentState());
    }
    savedStateRegistryController.performRestore$savedstate_release(savedState);
  }

  public void performSave(Bundle outBundle) {
    savedStateRegistryController.performSave(outBundle);
  }

  public static final class Companion {
    private Companion() {
    }

    public StateRestarter create(SavedStateRegistryOwner owner) {
      return new StateRestarter(owner);
    }
  }

  public static final Companion Companion = new Companion();
}
