package accessibility;

import android.view.View;

/** An interface that is notified of an AccessibilityNode action being called. */
public interface AccessibilityActionHandler {
  /** Represents an action performed on a node. */
  abstract class NodeAction {}

  abstract class ScrollAction extends NodeAction {}

  abstract class FocusAction extends NodeAction {}

  abstract class DialogAction extends NodeAction {}

  abstract class ContextAction extends NodeAction {}

  abstract class GestureAction extends NodeAction {}

  abstract class CustomAction extends NodeAction {}

  abstract class BasicAction extends NodeAction {}

  /** Called when an action is performed on a node. */
  boolean performAction(View view, NodeAction nodeAction);
}
