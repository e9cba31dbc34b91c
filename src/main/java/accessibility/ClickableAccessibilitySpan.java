package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Clickable span that forwards a click to its host as an action carrying the span id. */
public final class ClickableAccessibilitySpan extends ClickableSpan {

  private final int spanId;
  private final AccessibilityNodeInfoCompat host;
  private final int actionId;

  public ClickableAccessibilitySpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
    this.spanId = spanId;
    this.host = host;
    this.actionId = actionId;
  }

  @Override
  public void onClick(View view) {
    Bundle args = new Bundle();
    args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    host.performAction(actionId, args);
  }
}
