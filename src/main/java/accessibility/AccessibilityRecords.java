/*
 * Thin static pass-throughs that set the scroll limits and the source of a platform
 * AccessibilityRecord, adding no checks or logic of their own.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/** Higher level helper to work with AccessibilityRecords. */
public abstract class AccessibilityRecords {

  public static void setMaxScrollX(AccessibilityRecord record, int x) {
    record.setMaxScrollX(x);
  }

  public static void setMaxScrollY(AccessibilityRecord record, int y) {
    record.setMaxScrollY(y);
  }

  /**
   * virtualDescendantId names a virtual child inside root, not a separate View object.
   */
  public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
    record.setSource(root, virtualDescendantId);
  }
}
