package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

/** Writer for anything related to a node's content change delay. */
public abstract class NodeContentChangeDelay {

  public static void setMinContentChangeDuration(AccessibilityNodeInfo node, Duration duration) {
    node.setMinDurationBetweenContentChanges(duration);
  }
}
