package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

/** Reader for anything related to a node's content change delay. */
public abstract class NodeContentChangeDelayReader {

  public static Duration getMinContentChangeDuration(AccessibilityNodeInfo node) {
    return TimeConversions.convert(node.getMinDurationBetweenContentChanges());
  }
}
