package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

/** Reader for anything related to a node's content change delay. */
public abstract class NodeContentChangeDelayReader {

  public static Duration getMinContentChangeDuration(AccessibilityNodeInfo node) {
    return node.getMinDurationBetweenContentChanges();
  }
}
