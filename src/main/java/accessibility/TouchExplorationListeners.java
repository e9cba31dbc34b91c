package accessibility;

import android.view.accessibility.AccessibilityManager;

/** Factory to create and handle a TouchExplorationStateChangeListener. */
public abstract class TouchExplorationListeners {

  /**
   * Adds the specified listener for TouchExploration state change.
   *
   * @param accessibilityManager An instance of {@link AccessibilityManager}
   * @param listener The listener to add.
   * @return Whether the listener has been added.
   */
  public static boolean addTouchExplorationListener(
      AccessibilityManager accessibilityManager, TouchExplorationListener listener) {
    TouchExplorationListenerWrapper wrapper = new TouchExplorationListenerWrapper(listener);
    return accessibilityManager.addTouchExplorationStateChangeListener(wrapper);
  }
  /**
   * Removes the specified listener for TouchExploration state change.
   *
   * @param accessibilityManager An instance of {@link AccessibilityManager}
   * @param listener The listener to remove.
   * @return Whether the listener has been removed.
   */
  public static boolean removeTouchExplorationListener(
      AccessibilityManager accessibilityManager, TouchExplorationListener listener) {
    TouchExplorationListenerWrapper wrapper = new TouchExplorationListenerWrapper(listener);
    return accessibilityManager.removeTouchExplorationStateChangeListener(wrapper);
  }

  /**
   * Listener that can be registered in {@link #addTouchExplorationListener(AccessibilityManager,
   * TouchExplorationListener)} to be notified when touch exploration state changes.
   */
  public interface TouchExplorationListener {
    /**
     * Called when the touch exploration state changes.
     *
     * @param enabled The new state of TouchExploration.
     */
    void onTouchExplorationStateChanged(boolean enabled);
  }

  /**
   * Adapts a TouchExplorationListener to the platform listener; equality follows the wrapped
   * listener so that a new wrapper can remove an earlier one.
   */
  private static final class TouchExplorationListenerWrapper
      implements AccessibilityManager.TouchExplorationStateChangeListener {
    final TouchExplorationListener listener;

    TouchExplorationListenerWrapper(TouchExplorationListener listener) {
      this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      if (!(o instanceof TouchExplorationListenerWrapper)) {
        return false;
      }

      TouchExplorationListenerWrapper that = (TouchExplorationListenerWrapper) o;

      return listener.equals(that.listener);
    }

    @Override
    public int hashCode() {
      return listener.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
      listener.onTouchExplorationStateChanged(enabled);
    }
  }
}
